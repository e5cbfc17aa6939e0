/*
 * Implements the a, b and c hooks of e on top of an a instance created without an owning c. When
 * context is null, the constructor passes z[1] and z[3] to cn.jpush.android.d.e.h and still goes
 * on to build the a. The overriding hooks have native bodies, and d stays as inherited from e. A
 * four-entry table z is built at class initialization, before the constructor reads it.
 */
package cn.jpush.android.stats;

import android.content.Context;

import com.ali.fixHelper;

public final class b extends e {
    private static String[] z = null;
    /**
     * Created in the constructor with a null owner, so its own b field holds no c to call back
     * into.
     */
    private a a;

    static {
        fixHelper.fixfunc(new int[]{4366, 4367, 4368});
        __clinit__();
    }

    protected b(Context context) {
        // No return follows, so a null context still reaches new a(null, null); any Throwable from
        // building the client there is caught inside a.
        if (context == null) {
            cn.jpush.android.d.e.h(z[1], z[3]);
        }
        this.a = new a(context, null);
    }

    @Override
    protected final native void a(Context context);

    @Override
    protected final native void b(Context context);

    @Override
    protected final native String c(Context context);

    // Fills z by XOR-decoding each masked string with a key that repeats every five characters.
    static void __clinit__() {
        // Four slots are filled in order: step -1 writes index 0, step 0 writes index 1, step 1
        // writes index 2, and step 2 writes index 3 and assigns z. table and decoded always refer
        // to the same array.
        String[] decoded = new String[4];
        String encoded = "";
        int step = -1;
        String[] table = decoded;
        int index = 0;
        next: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int ready;
            // A string of zero or one character skips the first length check; for a longer one,
            // the check sees pos below length and clears ready, which sends position 0 to the XOR
            // loop.
            if (length <= 1) {
                pos = 0;
                ready = 0;
            } else {
                pos = 0;
                ready = 1;
            }
            while (true) {
                if (ready != 0) {
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        switch (step) {
                            case 0:
                                decoded[index] = value;
                                encoded = "";
                                index = 2;
                                decoded = table;
                                step = 1;
                                continue next;
                            case 1:
                                decoded[index] = value;
                                index = 3;
                                decoded = table;
                                encoded = "";
                                step = 2;
                                continue next;
                            case 2:
                                decoded[index] = value;
                                z = table;
                                return;
                            default:
                                decoded[index] = value;
                                encoded = "";
                                index = 1;
                                decoded = table;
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
                    // Keys by position mod 5 are 18, 34, 29, 7, 125, so position 4 uses 125 and
                    // position 5 wraps back to 18.
                    switch (keyPos % 5) {
                        case 0:
                            key = 18;
                            break;
                        case 1:
                            key = 34;
                            break;
                        case 2:
                            key = 29;
                            break;
                        case 3:
                            key = 7;
                            break;
                        default:
                            key = 125;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // After each character, the outer loop decides whether another position
                    // remains or the string is finished.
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
