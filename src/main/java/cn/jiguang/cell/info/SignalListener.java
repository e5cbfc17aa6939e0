/*
 * Receives signal strength updates as a PhoneStateListener and keeps a reference to the
 * CellCollector it reports to. The body of its single callback is native, and its static block
 * registers that body before decoding the class's two-entry string table.
 */
package cn.jiguang.cell.info;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.ali.fixHelper;

final class SignalListener extends PhoneStateListener {
    /**
     * Set once in the constructor; the native callback gets its collector through this field.
     */
    final CellCollector owner;

    static {
        // Registers the bodies of the native methods below
        fixHelper.fixfunc(new int[]{477, 1});
        // Registration runs before decoding, matching the order in CellCollector. The string field
        // stays null until __clinit__ returns.
        __clinit__();
    }

    public SignalListener(CellCollector owner) {
        this.owner = owner;
    }

    @Override
    public final native void onSignalStrengthsChanged(SignalStrength paramSignalStrength);

    private static String[] strings = null;

    // Decodes the class's string table
    static void __clinit__() {
        final String[] STRINGS = new String[2];
        String input = "";
        // With mode -1 the default branch stores entry 0 first; case 0 then stores entry 1 and
        // publishes the table. That gives exactly two passes.
        int mode = -1;
        String[] decoded = STRINGS;
        int index = 0;
        l1: while (true) {
            char[] chars = input.toCharArray();
            int len = chars.length;
            int pos;
            int flag;
            if (len <= 1) {
                pos = 0;
                flag = 0;
            } else {
                pos = 0;
                flag = 1;
            }
            while (true) {
                if (flag != 0) {
                    // Completion is checked after each single-character step. Once pos reaches the
                    // length, all characters have been transformed.
                    if (len <= pos) {
                        String result = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                decoded[index] = result;
                                strings = decoded;
                                return;
                            default:
                                decoded[index] = result;
                                input = "";
                                index = 1;
                                decoded = STRINGS;
                                mode = 0;
                                continue l1;
                        }
                    }
                    flag = 0;
                    continue;
                }
                // Uses the same per-position XOR scheme as CellCollector, with its own five keys
                // cycling by position modulo 5.
                int k = pos;
                char[] chars1 = chars;
                while (true) {
                    char ch = chars1[pos];
                    int key;
                    switch (k % 5) {
                        case 0:
                            key = 89;
                            break;
                        case 1:
                            key = 103;
                            break;
                        case 2:
                            key = 126;
                            break;
                        case 3:
                            key = 96;
                            break;
                        default:
                            key = 38;
                            break;
                    }
                    chars1[pos] = (char) (key ^ ch);
                    pos = k + 1;
                    if (len != 0) {
                        flag = 1;
                        break;
                    }
                    chars1 = chars;
                    k = pos;
                    pos = len;
                }
            }
        }
    }
}
