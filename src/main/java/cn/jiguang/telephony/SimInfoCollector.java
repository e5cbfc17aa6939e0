/*
 * Collector whose a and b are native, with private static helpers that read SIM and telephony
 * values through TelephonyManager and reflection. Every reflective helper looks up a class or
 * method whose name comes from the strings table, and logs through Logger with strings[2] as the
 * tag. Each helper catches every Throwable and hands back a default instead of throwing. The table
 * is built by initStrings in the static block after fixHelper.fixfunc, so helpers that index
 * strings depend on class initialisation having completed.
 */
package cn.jiguang.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jiguang.device.telephony.SimInfo;
import cn.jiguang.log.Logger;

import com.ali.fixHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class SimInfoCollector extends InfoCollector {

    /**
     * Decoded name table read by every helper below; indices 0 to 10 are used here, as class,
     * method and log-message text.
     */
    private static String[] strings = null;

    @Override
    public final native boolean b(Context context);

    @Override
    public final native ArrayList<SimInfo> a(Context context);

    static {
        // fixfunc runs before initStrings, so strings is still null during this call.
        fixHelper.fixfunc(new int[]{2497, 2498});
        initStrings();
    }

    /**
     * Calls a static method that takes an int and returns an int array. The class name comes from
     * strings[6] and the method name from strings[3]. If the array has at least one element, the
     * first replaces value. For example, a result of {3, 5} makes the method return 3. An empty
     * array returns the input unchanged, and so does any failure: a missing class or method, a
     * null array, or a wrong return type.
     */
    private static int lookupIntArray(int value) {
        try {
            Class<?> clazz = Class.forName(strings[6]);
            Method method = clazz.getDeclaredMethod(strings[3], new Class[]{Integer.TYPE});
            // Needed because getDeclaredMethod also returns non-public methods, which invoke would
            // otherwise refuse.
            method.setAccessible(true);
            // null receiver: the target is treated as static; an instance method here makes invoke
            // throw, which the catch turns into the unchanged input.
            int[] values = (int[]) method.invoke(null, new Object[]{Integer.valueOf(value)});
            // A null result throws on .length and is handled by the catch below, returning the
            // input.
            if (values.length > 0) {
                Logger.debug(strings[2], strings[4] + values[0]);
                value = values[0];
            }
        } catch (Throwable t) {
            Logger.warn(strings[2], strings[5] + t);
        }
        return value;
    }

    /**
     * Like lookupIntArray, but calls the method named by strings[10], which returns a single int.
     * arg is the argument passed in; fallback is what comes back if anything fails. So
     * lookupInt(-1, 0) gives -1 when the call throws or yields null, and otherwise the value for
     * argument 0.
     */
    private static int lookupInt(int fallback, int arg) {
        try {
            Class<?> clazz = Class.forName(strings[6]);
            Method method = clazz.getDeclaredMethod(strings[10], new Class[]{Integer.TYPE});
            method.setAccessible(true);
            // Unboxing a null result throws here, so a null answer also ends in the fallback.
            int i = ((Integer) method.invoke(null, new Object[]{Integer.valueOf(arg)})).intValue();
            Logger.debug(strings[2], strings[9] + i);
            // Assigned only after the call and the log both succeed.
            fallback = i;
        } catch (Throwable t) {
            Logger.warn(strings[2], strings[5] + t);
        }
        return fallback;
    }

    /**
     * Calls a public no-argument method, named by strings[1], on the manager's runtime class and
     * returns its Integer result. Any failure gives -1, including a null manager, a missing
     * method, a non-Integer or null result, or an exception in the call itself.
     */
    private static int readIntMethod(TelephonyManager manager) {
        int i;
        try {
            // getMethod finds only public methods, including inherited ones, so it works on
            // subclasses of TelephonyManager too.
            Method method = manager.getClass().getMethod(strings[1], new Class[0]);
            i = ((Integer) method.invoke(manager, new Object[0])).intValue();
        } catch (Throwable t) {
            Logger.warn(strings[2], strings[0] + t);
            i = -1;
        }
        return i;
    }

    /**
     * Returns null only when manager is null. Otherwise it returns a SimInfo even if reading
     * failed. The getters run in a fixed order, and if one throws, for example a SecurityException
     * without phone-state permission, the fields read before it keep their values. The later
     * fields keep SimInfo's defaults, so callers can receive a partly filled object.
     */
    private static SimInfo collectSimInfo(TelephonyManager manager) {
        SimInfo info = null;
        if (manager == null) {
            Logger.warn(strings[2], strings[7]);
        } else {
            // Created before any getter runs, so a failing getter cannot make the method return
            // null.
            info = new SimInfo();
            try {
                info.deviceId = manager.getDeviceId();
                info.subscriberId = manager.getSubscriberId();
                info.networkOperatorName = manager.getNetworkOperatorName();
                info.simOperatorName = manager.getSimOperatorName();
                info.phoneType = manager.getPhoneType();
                info.simSerialNumber = manager.getSimSerialNumber();
            } catch (Throwable t) {
                Logger.warn(strings[2], strings[8] + t);
            }
        }
        return info;
    }

    /**
     * Builds the table of names and messages used above. Each literal is copied to a char array,
     * every character is XORed with the key for its position mod 5, and the result is interned.
     * The result goes into the slot chosen by state, which counts up from -1. Case 25 stores the
     * last string and is the only place strings is assigned.
     */
    static void initStrings() {

        String[] decoded = new String[27];
        int index = 0;
        String encoded = "";
        int state = -1;

        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int N = chars.length;
            int curr_bits = 0;
            int ready;
            // Decides the entry point: two or more characters start at the completion test, fewer
            // start with the XOR of position 0. In both cases every character is XORed once.
            if (N <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }

            while (true) {
                if (ready != 0) {
                    // All characters have been XORed once curr_bits reaches N.
                    if (N <= curr_bits) {
                        // Interned so repeated names share a single String with other interned
                        // copies.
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
                                decoded[index] = result;
                                encoded = "";
                                index = 21;
                                state = 20;
                                continue outer;
                            }
                            case 20: {
                                decoded[index] = result;
                                encoded = "";
                                index = 22;
                                state = 21;
                                continue outer;
                            }
                            case 21: {
                                decoded[index] = result;
                                encoded = "";
                                index = 23;
                                state = 22;
                                continue outer;
                            }
                            case 22: {
                                decoded[index] = result;
                                encoded = "";
                                index = 24;
                                state = 23;
                                continue outer;
                            }
                            case 23: {
                                decoded[index] = result;
                                encoded = "";
                                index = 25;
                                state = 24;
                                continue outer;
                            }
                            case 24: {
                                decoded[index] = result;
                                encoded = "";
                                index = 26;
                                state = 25;
                                continue outer;
                            }
                            case 25: {
                                // Only exit: stores the last result and makes the table visible to
                                // the helpers.
                                decoded[index] = result;
                                strings = decoded;
                                return;
                            }
                        }
                    }
                    // Loop back to XOR the character at curr_bits.
                    ready = 0;
                    continue;
                }
                int prev_bits = curr_bits;
                char[] prev_chars = chars;

                while (true) {

                    char c = prev_chars[curr_bits];
                    int key;
                    // Position mod 5 picks the key, so the key sequence repeats every five
                    // characters. A 12-character literal uses cases 0 to 4 twice, then 0 and 1.
                    switch (prev_bits % 5) {
                        case 0: {
                            key = 105;
                            break;
                        }
                        case 1: {
                            key = 48;
                            break;
                        }
                        case 2: {
                            key = 60;
                            break;
                        }
                        case 3: {
                            key = 74;
                            break;
                        }
                        default: {
                            key = 79;
                        }
                    }
                    // Overwrites the character in place; chars is the same array that becomes the
                    // interned result.
                    prev_chars[curr_bits] = (char) (c ^ key);
                    // Advances to the next position before the completion check sees it.
                    curr_bits = prev_bits + 1;
                    // A character was just read from chars, so N is positive and control returns
                    // to the check each time.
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
