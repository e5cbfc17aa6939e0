/*
 * Collector with final native a and b, plus a private helper that reflects over every field
 * declared by TelephonyManager. The helper picks out fields whose type name equals strings[0] and
 * reads their values from the given manager. For each such field whose value is not null, it
 * records a running counter. Any failure replaces the result with the fixed list [0, 1]. The
 * strings table it reads is built by initStrings in the static block, after fixHelper.fixfunc.
 */
package cn.jiguang.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.device.telephony.SimInfo;
import cn.jiguang.log.Logger;

import com.ali.fixHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TelephonyFieldScanner extends InfoCollector {

    /**
     * Decoded table used by scanFieldIndexes: strings[0] is the type name to match, strings[1] the
     * log tag, and strings[2] and strings[3] message text.
     */
    private static String[] strings = null;

    static {
        // fixfunc is called before initStrings, while strings is still null.
        fixHelper.fixfunc(new int[]{2523, 2524});
        initStrings();
    }

    @Override
    public final native boolean b(Context context);

    @Override
    public final native ArrayList<SimInfo> a(Context context);

    /**
     * Returns a list of counters, not field positions. Each matching field with a non-null value
     * adds the current count, then the count goes up. Suppose the only matching fields are the 4th
     * and the 9th declared: if both hold values the result is [0, 1], and if only the 9th does it
     * is [0]. With no matching non-null fields the list is empty. Declared-field order comes from
     * reflection and is not fixed by the language.
     */
    private static ArrayList<Integer> scanFieldIndexes(TelephonyManager manager) {
        ArrayList<Integer> indexes = new ArrayList<>();
        try {
            int i = 0;
            // Uses TelephonyManager.class rather than manager.getClass(), so fields added by a
            // subclass are not scanned.
            Field[] fields = TelephonyManager.class.getDeclaredFields();
            int k = fields.length;
            int j = 0;
            while (j < k) {
                Field field = fields[j];
                // Required to read private fields; if the runtime refuses, the exception goes to
                // the catch and the fallback list is returned.
                field.setAccessible(true);
                // Matches on the exact class name of the field's declared type, so subtypes or
                // primitive wrappers of a matching type are not counted.
                if (TextUtils.equals(field.getType().getName(), strings[0])) {
                    // Static fields ignore the receiver. An instance field read with a null
                    // manager throws, so a null manager with any matching instance field yields
                    // the fallback.
                    Object value = field.get(manager);
                    // Logs each matching field's name and value, null or not, at warn level.
                    Logger.warn(strings[1], field.getName() + strings[2] + value);
                    // Null values are logged but neither recorded nor counted, so the counter only
                    // reflects non-null matches.
                    if (value != null) {
                        indexes.add(Integer.valueOf(i));
                        i++;
                    }
                }
                j++;
            }
        } catch (Throwable t) {
            Logger.warn(strings[1], strings[3] + t);
            // Drops any counters added before the failure so the caller always gets the same
            // two-element fallback [0, 1] on error.
            indexes.clear();
            indexes.add(Integer.valueOf(0));
            indexes.add(Integer.valueOf(1));
        }
        return indexes;
    }

    /**
     * Same in-place decoding loop as the other collectors, with its own five keys and states -1 to
     * 19. Each state stores the current result in its slot and sets up the next. The last state
     * assigns the array to strings and returns, so strings is either null or the finished table.
     */
    static void initStrings() {

        String[] decoded = new String[21];
        int index = 0;
        String encoded = "";
        int state = -1;

        outer:
        while (true) {
            // Decodes a fresh char array each pass; the literal itself stays unchanged.
            char[] chars = encoded.toCharArray();
            int N = chars.length;
            int curr_bits = 0;
            int ready;
            // Strings of two or more characters begin with the completion check, shorter ones with
            // the XOR of position 0. Each character is XORed once either way.
            if (N <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }

            while (true) {
                if (ready != 0) {
                    // Done once all N characters have been XORed.
                    if (N <= curr_bits) {
                        // Interning lets this entry share an instance with equal strings interned
                        // elsewhere.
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
                            case 10: {
                                decoded[index] = result;
                                encoded = "";
                                index = 12;
                                state = 11;
                                continue outer;
                            }
                            case 11: {
                                decoded[index] = result;
                                encoded = "";
                                index = 13;
                                state = 12;
                                continue outer;
                            }
                            case 12: {
                                decoded[index] = result;
                                encoded = "";
                                index = 14;
                                state = 13;
                                continue outer;
                            }
                            case 13: {
                                decoded[index] = result;
                                encoded = "";
                                index = 15;
                                state = 14;
                                continue outer;
                            }
                            case 14: {
                                decoded[index] = result;
                                encoded = "";
                                index = 16;
                                state = 15;
                                continue outer;
                            }
                            case 15: {
                                decoded[index] = result;
                                encoded = "";
                                index = 17;
                                state = 16;
                                continue outer;
                            }
                            case 16: {
                                decoded[index] = result;
                                encoded = "";
                                index = 18;
                                state = 17;
                                continue outer;
                            }
                            case 17: {
                                decoded[index] = result;
                                encoded = "";
                                index = 19;
                                state = 18;
                                continue outer;
                            }
                            case 18: {
                                decoded[index] = result;
                                encoded = "";
                                index = 20;
                                state = 19;
                                continue outer;
                            }
                            case 19: {
                                // Final state: stores slot 19 and publishes the table, the only
                                // exit from the loop.
                                decoded[index] = result;
                                strings = decoded;
                                return;
                            }
                        }
                    }
                    // Go back and XOR the character at curr_bits.
                    ready = 0;
                    continue;
                }
                int prev_bits = curr_bits;
                char[] prev_chars = chars;

                while (true) {

                    char c = prev_chars[curr_bits];
                    int key;
                    // Key depends on position mod 5. For example, positions 0, 5 and 10 share the
                    // case 0 key, and positions 4 and 9 use the default key.
                    switch (prev_bits % 5) {
                        case 0: {
                            key = 9;
                            break;
                        }
                        case 1: {
                            key = 84;
                            break;
                        }
                        case 2: {
                            key = 76;
                            break;
                        }
                        case 3: {
                            key = 72;
                            break;
                        }
                        default: {
                            key = 70;
                        }
                    }
                    // XOR is self-inverse, so the same keys map decoded text back to the encoded
                    // literal.
                    prev_chars[curr_bits] = (char) (c ^ key);
                    curr_bits = prev_bits + 1;
                    // A character has just been read from chars, so N is positive and control
                    // returns to the check after each character.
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
