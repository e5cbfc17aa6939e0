/*
 * Defines a request message built on JRequest: the constructor hands alliance, event and sessionId
 * to the superclass and keeps action and extra for the body. Body parsing and writing, toString,
 * getName and the error-message flag are native overrides. Class initialisation calls
 * fixHelper.fixfunc and then decodes a four-entry string table.
 */
package cn.jpush.protocol;

import cn.jiguang.api.JRequest;

import com.ali.fixHelper;

public final class QueryRequest extends JRequest {
    /**
     * Assigned only after all four slots are decoded; the slots fill in order 0, 1, 2, 3 as idx
     * moves from -1 to 2.
     */
    private static String[] strings;

    static {
        fixHelper.fixfunc(new int[]{1105, 1106, 1107, 1108, 1109, 1110});
        __clinit__();
    }

    // Decodes the XOR-obfuscated string table.
    static void __clinit__() {
        String str = "";
        int idx = -1;
        String[] _strings = new String[4];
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
                // The key is picked by char position: index 9 gives 9 % 5 = 4, which falls to the
                // default key 23.
                switch (i % 5) {
                    case 0:
                        key = 29;
                        break;
                    case 1:
                        key = 102;
                        break;
                    case 2:
                        key = 65;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 23;
                        break;
                }
                cs[i] = (char) (key ^ c);
                i++;
                flag = true;
            }
        }
    }

    /**
     * Package-private, so other classes in cn.jpush.protocol can read or set them directly; the
     * constructor stores the given references as they are, null included.
     */
    String action;
    String extra;

    public QueryRequest(int alliance, int event, long sessionId,
                        String action, String extra) {
        // A Java constructor must call super first, so the header values are in place before
        // action and extra are assigned.
        super(alliance, event, sessionId);
        this.action = action;
        this.extra = extra;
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
