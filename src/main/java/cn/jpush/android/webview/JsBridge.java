/*
 * Exposes the public static methods of a given class to JavaScript running in a WebView. The
 * constructor reflects over the class's declared methods and keeps each one that signatureOf can
 * key. It stores the kept methods in methods under that key and assembles script from STRINGS
 * fragments, the object name and each kept method's name. getScript, invoke and callMethod are
 * native, so dispatch from a WebView message to a stored Method runs outside Java. The constructor
 * and signatureOf read STRINGS, which initStrings fills during class load.
 */
package cn.jpush.android.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.ali.fixHelper;

import cn.jpush.android.log.Logger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public final class JsBridge {
    private static String[] STRINGS = null;
    private HashMap<String, Method> methods;
    private String objectName;
    private String script;

    static {
        fixHelper.fixfunc(new int[]{4223, 4224, 4225});
        initStrings();
    }

    public JsBridge(String str, Class cls) {
        try {
            if (TextUtils.isEmpty(str)) {
                // A null or empty name throws here and is caught below. The object is then left
                // with null objectName, methods and script, and only an error is logged.
                throw new Exception(STRINGS[25]);
            }
            this.objectName = str;
            this.methods = new HashMap();
            Method[] declaredMethods = cls.getDeclaredMethods();
            StringBuilder stringBuilder = new StringBuilder(STRINGS[22]);
            stringBuilder.append(this.objectName);
            stringBuilder.append(STRINGS[32]);
            // Every declared method is examined, including private ones. The test below accepts
            // only modifiers exactly equal to 9, public (1) plus static (8), so a method also
            // marked final or synchronized is skipped.
            for (Method method : declaredMethods) {
                // Only public static methods are exposed.
                if (method.getModifiers() == 9) {
                    String signatureOf = signatureOf(method);
                    // A null key drops the method from both the map and the script, so JavaScript
                    // cannot reach it.
                    if (signatureOf != null) {
                        // Overloads that produce the same key overwrite the earlier map entry,
                        // while the script still appends each name again.
                        this.methods.put(signatureOf, method);
                        stringBuilder.append(String.format(Locale.ENGLISH, STRINGS[30], new Object[]{method.getName()}));
                    }
                }
            }
            stringBuilder.append(STRINGS[23]);
            stringBuilder.append(this.objectName);
            stringBuilder.append(STRINGS[28]);
            stringBuilder.append(this.objectName);
            stringBuilder.append(STRINGS[27]);
            stringBuilder.append(this.objectName);
            stringBuilder.append(STRINGS[31]);
            stringBuilder.append(this.objectName);
            stringBuilder.append(STRINGS[26]);
            // script keeps the finished text; the builder is turned into a second string only for
            // the debug log.
            this.script = stringBuilder.toString();
            Logger.debug(STRINGS[4], STRINGS[24] + stringBuilder.toString());
        } catch (Exception e) {
            // Reflection and formatting exceptions also land here and are logged rather than
            // rethrown, so fields set after the failure point stay null.
            Logger.error(STRINGS[4], STRINGS[29] + e.getMessage());
        }
    }

    // Decodes the obfuscated string table; each stage fills the next slot.
    static void initStrings() {
        String[] strings = new String[35];
        int slot = 0;
        String encoded = "";
        int stage = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int checkDone;
            if (length <= 1) {
                checkDone = 0;
            } else {
                checkDone = 1;
            }
            while (true) {
                if (checkDone != 0) {
                    if (length <= index) {
                        String value = new String(chars).intern();
                        strings[slot] = value;
                        // Slots fill in order. Stage -1 writes slot 0, and setting slot = stage +
                        // 2 before stage++ keeps slot one ahead of stage. Stage 33 therefore
                        // writes slot 34, the last of the 35, and only then is STRINGS published.
                        if (stage == 33) {
                            STRINGS = strings;
                            return;
                        }
                        slot = stage + 2;
                        encoded = "";
                        stage++;
                        continue outer;
                    }
                    checkDone = 0;
                    continue;
                }
                int position = index;
                char[] buffer = chars;
                while (true) {
                    char current = buffer[index];
                    int key;
                    // The key repeats every five positions. For example, position 3 gives key 69
                    // and position 8 gives 8 % 5 = 3, also 69.
                    switch (position % 5) {
                        case 0:
                            key = 126;
                            break;
                        case 1:
                            key = 82;
                            break;
                        case 2:
                            key = 87;
                            break;
                        case 3:
                            key = 69;
                            break;
                        default:
                            key = 102;
                            break;
                    }
                    buffer[index] = (char) (key ^ current);
                    index = position + 1;
                    if (length != 0) {
                        checkDone = 1;
                        break;
                    }
                    buffer = chars;
                    position = index;
                    index = length;
                }
            }
        }
    }

    private native String callMethod(String str, int i, Object obj);

    /**
     * Builds a lookup key from the method name plus one STRINGS suffix per parameter after the
     * first. The first parameter must be WebView; otherwise, including when there are no
     * parameters, a warning is logged and null is returned. int, long, float and double share one
     * suffix, so overloads differing only among them collide. Boxed types and all unmatched
     * classes take the catch-all suffix.
     */
    private static String signatureOf(Method method) {
        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();
        int length = parameterTypes.length;
        if (length > 0) {
            // The comparison is by identity, so a first parameter typed as a WebView subclass is
            // rejected.
            if (parameterTypes[0] == WebView.class) {
                for (int i = 1; i < length; i++) {
                    Class cls = parameterTypes[i];
                    if (cls == String.class) {
                        name = name + STRINGS[13];
                    } else if (cls == Integer.TYPE || cls == Long.TYPE || cls == Float.TYPE || cls == Double.TYPE) {
                        name = name + STRINGS[12];
                    } else if (cls == Boolean.TYPE) {
                        name = name + STRINGS[21];
                    } else if (cls == JSONObject.class) {
                        name = name + STRINGS[19];
                    } else {
                        name = name + STRINGS[10];
                    }
                }
                return name;
            }
        }
        Logger.warn(STRINGS[4], STRINGS[34] + name + STRINGS[33]);
        return null;
    }

    public final native String getScript();

    public final native String invoke(WebView webView, String message);
}
