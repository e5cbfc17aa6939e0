/*
 * Extends JsChromeClient with an optional progress bar and title view. The constructor configures
 * whichever of the two is non-null. Its three callback overrides are native, so updating those
 * views happens outside Java.
 */
package cn.jpush.android.webview;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;

public final class ProgressWebChromeClient extends JsChromeClient {
    private ProgressBar progressBar;
    private TextView titleView;

    static {
        fixHelper.fixfunc(new int[]{4674, 4675, 4676});
    }

    public ProgressWebChromeClient(String str, Class cls, ProgressBar progressBar, TextView textView) {
        super(str, cls);
        this.progressBar = progressBar;
        this.titleView = textView;
        if (this.progressBar != null) {
            // A maximum of 100 matches the 0 to 100 range that WebChromeClient passes to
            // onProgressChanged.
            this.progressBar.setMax(100);
        }
        if (this.titleView != null) {
            // A long page title stays on one line and is cut with an ellipsis at its end.
            this.titleView.setSingleLine(true);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public final native boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult);

    @Override
    public final native boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult);

    @Override
    public final native void onProgressChanged(WebView webView, int newProgress);
}
