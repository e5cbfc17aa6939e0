/*
 * Represents a response message with no fields of its own: the connection object and ByteBuffer go
 * straight to JResponse. Parsing, writing, toString, getName and the error-message flag are native
 * overrides. Class initialisation calls fixHelper.fixfunc and then decodes a two-entry string
 * table.
 */
package cn.jpush.protocol;

import cn.jiguang.api.JResponse;

import com.ali.fixHelper;

import java.nio.ByteBuffer;

public final class StatusResponse extends JResponse {
    private static String[] strings;

    static {
        fixHelper.fixfunc(new int[]{1136, 1137, 1138, 1139, 1140});
        __clinit__();
    }

    // Decodes the XOR-obfuscated string table.
    static void __clinit__() {
        String str = "";
        int idx = -1;
        // With only two slots the state machine is short: the first pass (idx -1) fills slot 0
        // through default, and the second (idx 0) fills slot 1 and publishes the array.
        String[] _strings = new String[2];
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
                // Each char's key comes from its position mod 5: index 8 gives 8 % 5 = 3 and key
                // 72.
                switch (i % 5) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 72;
                        break;
                    default:
                        key = 101;
                        break;
                }
                cs[i] = (char) (key ^ c);
                i++;
                flag = true;
            }
        }
    }

    /**
     * Construction does nothing beyond the superclass call.
     */
    public StatusResponse(Object connection, ByteBuffer data) {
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
}
