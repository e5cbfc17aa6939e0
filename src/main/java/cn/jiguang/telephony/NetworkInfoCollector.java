/*
 * Collector whose a and b are final native methods with no Java body. Loading the class first
 * calls fixHelper.fixfunc with this class's two ids and then runs initStrings, which rebuilds a
 * private table of strings from encoded literals. Each literal is XORed character by character
 * with a five-key cycle, interned, and stored in the next slot in order. The strings field stays
 * null until initStrings has stored its last string, so the table is only usable after the static
 * block has finished.
 */
package cn.jiguang.telephony;

import android.content.Context;

import cn.jiguang.device.telephony.SimInfo;

import com.ali.fixHelper;

import java.util.ArrayList;

public class NetworkInfoCollector extends InfoCollector {

    /**
     * Table filled once during class loading; initStrings assigns it only in its final state, so a
     * failure part way through leaves it null.
     */
    private static String[] strings = null;

    @Override
    public final native ArrayList<SimInfo> a(Context context);

    @Override
    public final native boolean b(Context context);

    static {
        // This call comes first, so fixfunc runs while strings is still null.
        fixHelper.fixfunc(new int[]{2841, 2842});
        initStrings();
    }

    /**
     * Each pass of the outer loop decodes one literal in place and stores it. state starts at -1
     * and picks both the slot for the current result and the state for the next pass, so slots
     * fill as 0, 1, 2 and so on. The only exit is the final state, which publishes the array.
     */
    static void initStrings() {

        String[] decoded = new String[12];
        int index = 0;
        String encoded = "";
        // -1 matches the default case, so the first result goes to slot 0 and state then rises by
        // one per string.
        int state = -1;

        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int N = chars.length;
            int curr_bits = 0;
            int ready;
            // With two or more characters, the loop checks for completion before the first XOR.
            // With fewer characters, it XORs position 0 first. Either way each character is XORed
            // exactly once, and the result is stored only after position N-1.
            if (N <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }

            while (true) {
                if (ready != 0) {
                    // curr_bits counts the characters already XORed; once it reaches N the array
                    // holds the decoded text.
                    if (N <= curr_bits) {
                        // Interning lets equal decoded strings share one instance with any other
                        // interned copy in the process.
                        String result = (new String(chars)).intern();
                        switch (state) {
                            default: {
                                decoded[index] = result;
                                encoded = "";
                                index = 1;
                                state = 0;
                                continue outer;
                            }
                            case 0: {
                                decoded[index] = result;
                                encoded = "";
                                index = 2;
                                state = 1;
                                continue outer;
                            }
                            case 1: {
                                decoded[index] = result;
                                encoded = "";
                                index = 3;
                                state = 2;
                                continue outer;
                            }
                            case 2: {
                                decoded[index] = result;
                                encoded = "";
                                index = 4;
                                state = 3;
                                continue outer;
                            }
                            case 3: {
                                decoded[index] = result;
                                encoded = "";
                                index = 5;
                                state = 4;
                                continue outer;
                            }
                            case 4: {
                                decoded[index] = result;
                                encoded = "";
                                index = 6;
                                state = 5;
                                continue outer;
                            }
                            case 5: {
                                decoded[index] = result;
                                encoded = "";
                                index = 7;
                                state = 6;
                                continue outer;
                            }
                            case 6: {
                                decoded[index] = result;
                                encoded = "";
                                index = 8;
                                state = 7;
                                continue outer;
                            }
                            case 7: {
                                decoded[index] = result;
                                encoded = "";
                                index = 9;
                                state = 8;
                                continue outer;
                            }
                            case 8: {
                                decoded[index] = result;
                                encoded = "";
                                index = 10;
                                state = 9;
                                continue outer;
                            }
                            case 9: {
                                decoded[index] = result;
                                encoded = "";
                                index = 11;
                                state = 10;
                                continue outer;
                            }
                            // Final state: stores the last result, publishes the whole array to
                            // strings and returns, the only way out of the outer loop.
                            case 10: {
                                decoded[index] = result;
                                strings = decoded;
                                return;
                            }
                        }
                    }
                    // Not finished yet: fall through to the XOR step for the character at
                    // curr_bits, then come back here.
                    ready = 0;
                    continue;
                }
                int prev_bits = curr_bits;
                char[] prev_chars = chars;

                while (true) {

                    char c = prev_chars[curr_bits];
                    int key;
                    // The key depends only on position mod 5. A 7-character literal, for example,
                    // uses the keys of cases 0, 1, 2, 3, 4, 0, 1 in turn.
                    switch (prev_bits % 5) {
                        case 0: {
                            key = 36;
                            break;
                        }
                        case 1: {
                            key = 63;
                            break;
                        }
                        case 2: {
                            key = 103;
                            break;
                        }
                        case 3: {
                            key = 59;
                            break;
                        }
                        default: {
                            key = 96;
                        }
                    }
                    // XOR with the same key undoes itself, so running these keys over the decoded
                    // text gives back the encoded form.
                    prev_chars[curr_bits] = (char) (c ^ key);
                    curr_bits = prev_bits + 1;
                    // Reaching here means chars[curr_bits] existed, so N is positive. Control
                    // therefore returns to the completion check after every single character.
                    if (N != 0) {
                        ready = 1;
                        break;
                    }
                    prev_chars = chars;
                    prev_bits = curr_bits;
                    curr_bits = N;
                }
            }
        }
    }

}
