/*
 * Looks up two values through i.a(context, key), with keys taken from the string table, and keeps
 * them in fields a and b. It then passes a message built from both values to
 * cn.jpush.android.d.e.c. It extends e and overrides all four hooks, whose bodies are native. A
 * ten-entry table z is built at class initialization, so the constructor can read z[0] and z[4]
 * through z[8].
 */
package cn.jpush.android.stats;

import android.content.Context;

import com.ali.fixHelper;

public final class d extends e {
    private static String[] z = null;
    /**
     * The value that i.a returns for key z[7]; it may be null, which the message renders as the
     * text "null".
     */
    private String a;
    /**
     * The value that i.a returns for key z[4]; a null here is also rendered as "null" in the
     * message.
     */
    private String b;

    static {
        fixHelper.fixfunc(new int[]{4091, 4092, 4093, 4094});
        __clinit__();
    }

    public d(Context context) {
        // No return follows, so both i.a lookups still run with a null context.
        if (context == null) {
            cn.jpush.android.d.e.h(z[0], z[6]);
        }
        this.a = i.a(context, z[7]);
        this.b = i.a(context, z[4]);
        // The message is z[5], then a, then z[8], then b. String.valueOf turns a null field into
        // "null", so the message is built even when a lookup gave nothing.
        cn.jpush.android.d.e.c(z[0],
                new StringBuilder(z[5]).append(String.valueOf(this.a)).append(z[8]).append(String.valueOf(this.b)).toString());
    }

    @Override
    protected final native void a(Context context);

    @Override
    protected final native void b(Context context);

    @Override
    protected final native String c(Context context);

    @Override
    protected final native void d(Context context);

    // Fills z by XOR-decoding each masked string with a key that repeats every five characters.
    static void __clinit__() {
        // Ten slots are filled in order: step -1 writes index 0, steps 0 to 7 write indexes 1 to
        // 8, and step 8 writes index 9 and assigns z.
        String[] decoded = new String[10];
        int index = 0;
        String encoded = "";
        int step = -1;
        next: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            // A string of zero or one character starts in the XOR loop; a longer one starts at the
            // length check.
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
                                // z is assigned only after the last slot is written.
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
                    // Keys cycle 4, 107, 77, 83, 109 by position mod 5. For example, position 7
                    // gives 7 % 5 = 2, so that character is XORed with 77.
                    switch (keyPos % 5) {
                        case 0:
                            key = 4;
                            break;
                        case 1:
                            key = 107;
                            break;
                        case 2:
                            key = 77;
                            break;
                        case 3:
                            key = 83;
                            break;
                        default:
                            key = 109;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // Returning to the length check after each character means every position is
                    // XORed exactly once.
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
