/*
 * Builds a logger subclass whose tag string is prepared once, when the class loads. The static
 * block first calls fixHelper.fixfunc with an id array and then runs initTag. initTag XORs each
 * character of a char array with a key picked by position, then interns the result into TAG.
 * getCommonTag has a native body, so the tag is returned from outside Java.
 */
package cn.jpush.android.log;

import cn.jiguang.api.BaseLogger;

import com.ali.fixHelper;

public final class CommonLogger extends BaseLogger {
    private static String TAG = null;

    static {
        // Called ahead of initTag during class initialization, so it runs before TAG receives any
        // value.
        fixHelper.fixfunc(new int[]{2877, 1});
        initTag();
    }

    // Decodes the obfuscated tag string.
    static void initTag() {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                char[] buffer = chars;
                while (true) {
                    char current = buffer[index];
                    int key;
                    // The key cycles every five characters by position. For example, position 7
                    // gives 7 % 5 = 2, so key 3, and position 9 falls to the default key 127.
                    switch (position % 5) {
                        case 0:
                            key = 82;
                            break;
                        case 1:
                            key = 56;
                            break;
                        case 2:
                            key = 3;
                            break;
                        case 3:
                            key = 19;
                            break;
                        default:
                            key = 127;
                            break;
                    }
                    // buffer is the same array as chars, so the XOR rewrites the character in
                    // place.
                    buffer[index] = (char) (key ^ current);
                    index = position + 1;
                    // For a non-empty array this leaves the inner loop after one character. The
                    // do-while then moves on while index is below length.
                    if (length != 0) {
                        break;
                    }
                    buffer = chars;
                    position = index;
                    index = length;
                }
            } while (length > index);
        }
        // intern hands back the pooled canonical instance of the transformed text, and that
        // instance becomes the shared TAG.
        TAG = new String(chars).intern();
    }

    @Override
    public final native String getCommonTag();
}
