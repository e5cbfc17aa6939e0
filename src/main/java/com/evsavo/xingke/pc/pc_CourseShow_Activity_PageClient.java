/*
 * Keeps every link inside the course WebView and, when a page finishes, hides the activity's
 * progress view and shows the page title.
 */
package com.evsavo.xingke.pc;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

class pc_CourseShow_Activity_PageClient extends WebViewClient {
    final pc_CourseShow_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{649, 650});
    }

    pc_CourseShow_Activity_PageClient(pc_CourseShow_Activity activity) {
        super();
        this.activity = activity;
    }

    public void onPageFinished(WebView webView, String url) {
        activity.view.setVisibility(View.GONE);
        activity.tv.setText(webView.getTitle());
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true stops the system from handing the link to
        // another app.
        webView.loadUrl(url);
        return true;
    }
}
