/*
 * A WebChromeClient that owns a JsBridge built from the given name and class. Its alert, prompt
 * and progress callbacks all have native bodies, which hold any use of the bridge. Class load
 * calls fixHelper.fixfunc and then initStrings, which fills a three-slot STRINGS table by XORing
 * each character with a key chosen by its position modulo five. tag copies STRINGS[0] for every
 * instance.
 */
package cn.jpush.android.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

public class JsChromeClient extends WebChromeClient {
    private static String[] STRINGS = null;
    private JsBridge bridge;
    private boolean loaded;
    /**
     * This instance initializer runs at each construction. Static initialization has already
     * finished by then, so STRINGS is set.
     */
    private final String tag = JsChromeClient.STRINGS[0];

    static {
        fixHelper.fixfunc(new int[]{4683, 4684, 4685});
        initStrings();
    }

    public JsChromeClient(String str, Class cls) {
        // JsBridge logs its own failures, such as an empty name, instead of throwing, so a bridge
        // object is assigned even when its script is missing.
        this.bridge = new JsBridge(str, cls);
    }

    // Decodes the obfuscated string table.
    static void initStrings() {
        String[] strings = new String[3];
        String encoded = "";
        int stage = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index;
            int checkDone;
            // A one-character array goes straight to the XOR step. Longer ones begin with a
            // completion check that clears the flag while index is below length.
            if (length <= 1) {
                index = 0;
                checkDone = 0;
            } else {
                index = 0;
                checkDone = 1;
            }
            while (true) {
                if (checkDone != 0) {
                    if (length <= index) {
                        String value = new String(chars).intern();
                        // Starting from stage -1, the default branch fills slot 0 and the table is
                        // published only after stage 1 fills slot 2. Until then STRINGS, and so
                        // tag, is unavailable.
                        switch (stage) {
                            case 0:
                                strings[slot] = value;
                                slot = 2;
                                encoded = "";
                                stage = 1;
                                continue outer;
                            case 1:
                                strings[slot] = value;
                                STRINGS = strings;
                                return;
                            default:
                                strings[slot] = value;
                                encoded = "";
                                slot = 1;
                                stage = 0;
                                continue outer;
                        }
                    }
                    checkDone = 0;
                    continue;
                }
                int position = index;
                char[] buffer = chars;
                while (true) {
                    char current = buffer[index];
                    int key;
                    // The keys cycle as 9, 38, 20, 121, 31. For example, position 5 gives 5 % 5 =
                    // 0 and so key 9 again.
                    switch (position % 5) {
                        case 0:
                            key = 9;
                            break;
                        case 1:
                            key = 38;
                            break;
                        case 2:
                            key = 20;
                            break;
                        case 3:
                            key = 121;
                            break;
                        default:
                            key = 31;
                            break;
                    }
                    buffer[index] = (char) (key ^ current);
                    index = position + 1;
                    // Setting the flag again makes the next pass check whether every character has
                    // been processed.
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

    @Override
    public native boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult);

    @Override
    public native boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult);

    @Override
    public native void onProgressChanged(WebView webView, int newProgress);
}
