/*
 * Receives the Huawei push TokenResult callback for an owning a instance and keeps a table z of
 * three interned strings built when the class is initialized. The static block passes an int array
 * to fixHelper.fixfunc and then runs __clinit__, so z is filled before any instance is made.
 * onResult has a native body, so how it uses val$a and z is not shown here.
 */
package cn.jpush.android.stats;

import com.ali.fixHelper;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.TokenResult;

final class a$1 implements ResultCallback<TokenResult> {
    private static String[] z = null;
    /**
     * The a instance that created this callback; it is set once in the constructor and never
     * reassigned.
     */
    final a val$a;

    static {
        fixHelper.fixfunc(new int[]{256, 1});
        __clinit__();
    }

    a$1(a owner) {
        this.val$a = owner;
    }

    @Override
    public final native void onResult(TokenResult data);

    // Fills z by XOR-decoding each masked string with a key that repeats every five characters.
    static void __clinit__() {
        // Three slots are filled in order: step starts at -1, so the default branch writes index
        // 0, step 0 writes index 1, and step 1 writes index 2 and then publishes the array.
        String[] decoded = new String[3];
        String encoded = "";
        int step = -1;
        String[] table = decoded;
        int index = 0;
        next: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int ready;
            // A string of at most one character starts with ready at 0, so its only character goes
            // to the XOR loop before any length check; longer strings start at the length check,
            // which sends each position below length to the XOR loop in turn.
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
                                index = 2;
                                decoded = table;
                                encoded = "";
                                step = 1;
                                continue next;
                            case 1:
                                decoded[index] = value;
                                // z is assigned only here, after all three slots have been
                                // written.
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
                    // The key depends on position mod 5: position 0 uses 93, and position 6 gives
                    // 6 % 5 = 1, so it also uses 124. XORing a character with the same key twice
                    // restores it.
                    switch (keyPos % 5) {
                        case 0:
                            key = 93;
                            break;
                        case 1:
                            key = 124;
                            break;
                        case 2:
                            key = 124;
                            break;
                        case 3:
                            key = 68;
                            break;
                        default:
                            key = 84;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // Leaving after one character hands control back to the length check, so each
                    // character is XORed exactly once.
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
