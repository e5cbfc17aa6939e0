/*
 * Represents a response message carrying a String tag and a long timestamp, built from a
 * connection object and a ByteBuffer that go straight to JResponse. Parsing, writing, toString,
 * getName, the error-message flag and the accessor a are native. Class initialisation calls
 * fixHelper.fixfunc and then decodes a five-entry string table.
 */
package cn.jpush.protocol;

import cn.jiguang.api.JResponse;

import com.ali.fixHelper;

import java.nio.ByteBuffer;

public final class TokenResponse extends JResponse {
    private static String[] strings;

    static {
        fixHelper.fixfunc(new int[]{1088, 1089, 1090, 1091, 1092, 1093});
        __clinit__();
    }

    // Decodes the XOR-obfuscated string table.
    static void __clinit__() {
        String str = "";
        int idx = -1;
        // The slots fill in order 0 to 4 as idx moves from -1 to 3; case 3 publishes the array and
        // ends the loop.
        String[] _strings = new String[5];
        next:
        while (true) {
            char[] cs = str.toCharArray();
            int len = cs.length;
            int i = 0;
            boolean flag = len > 1;
            while (true) {
                if (flag) {
                    if (len <= i) {
                        String str2 = new String(cs).intern();
                        switch (idx) {
                            case 0:
                                _strings[1] = str2;
                                str = "";
                                idx = 1;
                                continue next;
                            case 1:
                                _strings[2] = str2;
                                str = "";
                                idx = 2;
                                continue next;
                            case 2:
                                _strings[3] = str2;
                                str = "";
                                idx = 3;
                                continue next;
                            case 3:
                                _strings[4] = str2;
                                strings = _strings;
                                return;
                            default:
                                _strings[0] = str2;
                                str = "";
                                idx = 0;
                                continue next;
                        }
                    }
                    flag = false;
                    continue;
                }
                char c = cs[i];
                int key;
                // Examples of the key cycle: char index 11 gives 11 % 5 = 1 and key 21, and index
                // 14 gives 4, which falls to the default key 28.
                switch (i % 5) {
                    case 0:
                        key = 3;
                        break;
                    case 1:
                        key = 21;
                        break;
                    case 2:
                        key = 66;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 28;
                        break;
                }
                cs[i] = (char) (key ^ c);
                i++;
                flag = true;
            }
        }
    }

    /**
     * Package-private and null until something assigns it.
     */
    String tag;
    /**
     * Starts at -1 rather than 0. Java runs field initialisers after super(...) returns, so any
     * value stored here while the JResponse constructor runs is replaced by -1.
     */
    long timestamp = -1L;

    /**
     * The body holds only the superclass call; timestamp gets its -1 after that call returns.
     */
    public TokenResponse(Object connection, ByteBuffer data) {
        super(connection, data);
    }

    @Override
    public final native void parseBody();

    @Override
    public final native void writeBody();

    @Override
    public final native String toString();

    @Override
    public final native String getName();

    @Override
    protected final native boolean isNeedParseeErrorMsg();

    public final native String a();
}
