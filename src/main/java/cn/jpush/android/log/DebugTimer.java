/*
 * Times a span of wall-clock milliseconds between construction and a native report call. It
 * records label, message and start time only when JCoreInterface says debug mode is on. Class load
 * calls fixHelper.fixfunc and then initStrings, which builds a three-entry STRINGS table by XORing
 * each character with a position-based key. STRINGS stays null until the last entry is written.
 */
package cn.jpush.android.log;

import cn.jiguang.api.JCoreInterface;

import com.ali.fixHelper;

public final class DebugTimer {
    private static String[] STRINGS = null;
    private String label;
    private String message;
    private long startTime;
    private boolean stopped = false;

    static {
        fixHelper.fixfunc(new int[]{2667, 1});
        initStrings();
    }

    public DebugTimer(String label, String message) {
        // Outside debug mode the fields keep their defaults: label and message are null and
        // startTime is 0.
        if (JCoreInterface.getDebugMode()) {
            this.label = label;
            this.message = message;
            // The start is wall-clock time, so the measured span shifts if the system clock is
            // changed while timing.
            startTime = System.currentTimeMillis();
        }
    }

    // Decodes the obfuscated string table.
    static void initStrings() {
        String[] strings = new String[3];
        String encoded = "";
        int stage = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index;
            int checkDone;
            // A one-character array skips the completion check and goes straight to the XOR step
            // at index 0. Longer arrays start with the check, which finds index 0 below length and
            // clears the flag.
            if (length <= 1) {
                index = 0;
                checkDone = 0;
            } else {
                index = 0;
                checkDone = 1;
            }
            while (true) {
                if (checkDone != 0) {
                    if (length <= index) {
                        String value = new String(chars).intern();
                        // stage drives the order. From -1, the default branch stores slot 0 and
                        // moves to stage 0. Stage 0 stores slot 1 and moves to stage 1. Stage 1
                        // stores slot 2 and publishes the full table.
                        switch (stage) {
                            case 0:
                                strings[slot] = value;
                                encoded = "";
                                slot = 2;
                                stage = 1;
                                continue outer;
                            case 1:
                                strings[slot] = value;
                                STRINGS = strings;
                                return;
                            default:
                                strings[slot] = value;
                                encoded = "";
                                slot = 1;
                                stage = 0;
                                continue outer;
                        }
                    }
                    // Clearing the flag makes the next pass XOR the character at index.
                    checkDone = 0;
                    continue;
                }
                int position = index;
                char[] buffer = chars;
                while (true) {
                    char current = buffer[index];
                    int key;
                    // The key repeats every five positions: 120, 114, 61, 2, then 12. For example,
                    // position 4 gives 4 % 5 = 4 and takes the default 12.
                    switch (position % 5) {
                        case 0:
                            key = 120;
                            break;
                        case 1:
                            key = 114;
                            break;
                        case 2:
                            key = 61;
                            break;
                        case 3:
                            key = 2;
                            break;
                        default:
                            key = 12;
                            break;
                    }
                    buffer[index] = (char) (key ^ current);
                    index = position + 1;
                    // Setting the flag again makes the next pass test whether all length
                    // characters are done.
                    if (length != 0) {
                        checkDone = 1;
                        break;
                    }
                    buffer = chars;
                    position = index;
                    index = length;
                }
            }
        }
    }

    public final native void report();
}
