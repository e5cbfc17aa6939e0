/*
 * Creates a Huawei push helper a only when i.a(context) returns 2, passing itself as the owner so
 * that a holds this c. For any other result, or a null context, b stays null. The Activity methods
 * and a(Context, int, int) have native bodies, so how they use fields a and b is not shown. A
 * thirteen-entry table z is built at class initialization, before the constructor reads z[1] and
 * z[12].
 */
package cn.jpush.android.stats;

import android.app.Activity;
import android.content.Context;

import com.ali.fixHelper;

public final class c {
    private static String[] z = null;
    /**
     * Activity field; no code shown here assigns it.
     */
    protected Activity a;
    /**
     * Package-private and null unless i.a(context) returned 2; callers must allow for null.
     */
    a b;

    static {
        fixHelper.fixfunc(new int[]{4112, 4113, 4114});
        __clinit__();
    }

    public c(Context context) {
        // For a null context, z[1] and z[12] go to cn.jpush.android.d.e.h, and the constructor
        // returns before calling i.a, leaving b null.
        if (context == null) {
            cn.jpush.android.d.e.h(z[1], z[12]);
            return;
        }
        // Only a result of 2 creates an a. A result of 0 or 1, for example, falls to default and
        // returns with b still null.
        switch (i.a(context)) {
            case 2:
                // Passing this stores this c in the new a's b field, linking the two objects both
                // ways.
                this.b = new a(context, this);
                return;
            default:
                return;
        }
    }

    public final native void a(Activity activity);

    public final native void b(Activity activity);

    public final native void a(Context context, int platform, int errCode);

    // Fills z by XOR-decoding each masked string with a key that repeats every five characters.
    static void __clinit__() {
        // Thirteen slots are filled in order: step -1 writes index 0, steps 0 to 10 each write the
        // next index, and step 11 writes index 12 and assigns z.
        String[] decoded = new String[13];
        int index = 0;
        String encoded = "";
        int step = -1;
        next: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            // A string of zero or one character starts directly in the XOR loop; a longer one
            // starts at the length check.
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready != 0) {
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        switch (step) {
                            case 0:
                                decoded[index] = value;
                                index = 2;
                                encoded = "";
                                step = 1;
                                continue next;
                            case 1:
                                decoded[index] = value;
                                index = 3;
                                encoded = "";
                                step = 2;
                                continue next;
                            case 2:
                                decoded[index] = value;
                                index = 4;
                                encoded = "";
                                step = 3;
                                continue next;
                            case 3:
                                decoded[index] = value;
                                index = 5;
                                encoded = "";
                                step = 4;
                                continue next;
                            case 4:
                                decoded[index] = value;
                                index = 6;
                                encoded = "";
                                step = 5;
                                continue next;
                            case 5:
                                decoded[index] = value;
                                index = 7;
                                encoded = "";
                                step = 6;
                                continue next;
                            case 6:
                                decoded[index] = value;
                                index = 8;
                                encoded = "";
                                step = 7;
                                continue next;
                            case 7:
                                decoded[index] = value;
                                index = 9;
                                encoded = "";
                                step = 8;
                                continue next;
                            case 8:
                                decoded[index] = value;
                                index = 10;
                                encoded = "";
                                step = 9;
                                continue next;
                            case 9:
                                decoded[index] = value;
                                index = 11;
                                encoded = "";
                                step = 10;
                                continue next;
                            case 10:
                                decoded[index] = value;
                                index = 12;
                                encoded = "";
                                step = 11;
                                continue next;
                            case 11:
                                decoded[index] = value;
                                // z is assigned only after the twelfth index has been written.
                                z = decoded;
                                return;
                            default:
                                decoded[index] = value;
                                index = 1;
                                encoded = "";
                                step = 0;
                                continue next;
                        }
                    }
                    ready = 0;
                    continue;
                }
                int keyPos = pos;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[pos];
                    int key;
                    // Keys cycle 66, 127, 61, 76, 69 by position mod 5. For example, position 3
                    // uses 76 and position 5 wraps back to 66.
                    switch (keyPos % 5) {
                        case 0:
                            key = 66;
                            break;
                        case 1:
                            key = 127;
                            break;
                        case 2:
                            key = 61;
                            break;
                        case 3:
                            key = 76;
                            break;
                        default:
                            key = 69;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // Leaving after one character lets the length check decide between the next
                    // position and storing the string.
                    if (length != 0) {
                        ready = 1;
                        break;
                    }
                    buffer = chars;
                    keyPos = pos;
                    pos = length;
                }
            }
        }
    }
}
