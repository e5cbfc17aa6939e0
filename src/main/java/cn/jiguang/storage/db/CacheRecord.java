/*
 * Holds one cached row as five text fields and six integer fields, all starting empty or zero.
 * Static initialization first passes a fixed id list to fixHelper.fixfunc, then fills an
 * eleven-entry string table by XOR decoding. Every accessor and toString is declared native, so
 * the Java side only declares overloads: five String getters and setters, six int setters (a to f)
 * and six int getters (f to k), matching the field counts. StorageDbHelper.cursorToRecord fills an
 * instance through these setters.
 */
package cn.jiguang.storage.db;

import com.ali.fixHelper;

public final class CacheRecord {
    /**
     * Filled once by __clinit__ with eleven entries and stays null until static initialization
     * finishes.
     */
    private static String[] strings = null;
    /**
     * The text fields default to empty strings rather than null, so a fresh record holds no null
     * text.
     */
    private String key = "";
    private String value = "";
    private String category = "";
    private String source = "";
    private String detail = "";
    /**
     * The integer fields all default to zero.
     */
    private int status = 0;
    private int attempts = 0;
    private int priority = 0;
    private int flags = 0;
    private int sequence = 0;
    private int timestamp = 0;

    static {
        // Binds the hot-fix bodies of the native methods below.
        fixHelper.fixfunc(new int[]{5608, 5609, 5610, 5611, 5612, 5613, 5614, 5615, 5616, 5617, 5618, 5619, 5620, 5621,
                5622, 5623, 5624, 5625, 5626, 5627, 5628, 5629, 5630});
        // Runs second in the static block, after fixfunc, so strings is set before any instance
        // can exist.
        __clinit__();
    }

    // Decodes the obfuscated string table.
    static void __clinit__() {
        // Eleven slots: the default branch fills slot 0 and cases 0 to 9 fill slots 1 to 10, with
        // step recording which slot comes next.
        String[] table = new String[11];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            // Each pass of the outer loop decodes one string in place inside its own char array.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decoded;
            // The decoded flag alternates between XORing one char and checking for the end. A
            // string of at most one char starts in XOR mode and a longer one starts with the end
            // check, so either way each char is XORed exactly once.
            if (length <= 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            while (true) {
                if (decoded != 0) {
                    if (length <= pos) {
                        // Interning makes equal decoded strings share one instance.
                        String value = new String(chars).intern();
                        switch (step) {
                            case 0:
                                table[index] = value;
                                index = 2;
                                encoded = "";
                                step = 1;
                                continue outer;
                            case 1:
                                table[index] = value;
                                index = 3;
                                encoded = "";
                                step = 2;
                                continue outer;
                            case 2:
                                table[index] = value;
                                index = 4;
                                encoded = "";
                                step = 3;
                                continue outer;
                            case 3:
                                table[index] = value;
                                index = 5;
                                encoded = "";
                                step = 4;
                                continue outer;
                            case 4:
                                table[index] = value;
                                index = 6;
                                encoded = "";
                                step = 5;
                                continue outer;
                            case 5:
                                table[index] = value;
                                index = 7;
                                encoded = "";
                                step = 6;
                                continue outer;
                            case 6:
                                table[index] = value;
                                index = 8;
                                encoded = "";
                                step = 7;
                                continue outer;
                            case 7:
                                table[index] = value;
                                index = 9;
                                encoded = "";
                                step = 8;
                                continue outer;
                            case 8:
                                table[index] = value;
                                index = 10;
                                encoded = "";
                                step = 9;
                                continue outer;
                            case 9:
                                table[index] = value;
                                // Publishes the table only after its last slot is filled, then
                                // leaves both loops.
                                strings = table;
                                return;
                            default:
                                // step starts at -1, so the first decoded string lands in slot 0
                                // here.
                                table[index] = value;
                                index = 1;
                                encoded = "";
                                step = 0;
                                continue outer;
                        }
                    }
                    decoded = 0;
                    continue;
                }
                int keyPos = pos;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[pos];
                    int key;
                    // The key cycles over five values by position; for example position 7 gives 7
                    // % 5 = 2, so that char is XORed with 44.
                    switch (keyPos % 5) {
                        case 0:
                            key = 6;
                            break;
                        case 1:
                            key = 126;
                            break;
                        case 2:
                            key = 44;
                            break;
                        case 3:
                            key = 7;
                            break;
                        default:
                            key = 79;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // A nonempty string breaks out after each char, handing control back to the
                    // end check; the lines below run only when length is zero.
                    if (length != 0) {
                        decoded = 1;
                        break;
                    }
                    buffer = chars;
                    keyPos = pos;
                    pos = length;
                }
            }
        }
    }

    /**
     * All accessors are native. Overloads differ only by parameter type, so a(int) and a(String)
     * are separate setters.
     */
    public final native String a();

    public final native void a(int p0);

    public final native void a(String p0);

    public final native String b();

    public final native void b(int p0);

    public final native void b(String p0);

    public final native String c();

    public final native void c(int p0);

    public final native void c(String p0);

    public final native String d();

    public final native void d(int p0);

    public final native void d(String p0);

    public final native String e();

    public final native void e(int p0);

    public final native void e(String p0);

    public final native int f();

    public final native void f(int p0);

    public final native int g();

    public final native int h();

    public final native int i();

    public final native int j();

    public final native int k();

    /**
     * toString is native too; cursorToRecord logs its result at verbose level.
     */
    @Override
    public final native String toString();
}
