/*
 * Shows the activity's progress view while the WebView loads a page and hides it once progress
 * reaches 100.
 */
package com.evsavo.xingke.pc;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

class pc_CourseShow_Activity_ProgressClient extends WebChromeClient {
    final pc_CourseShow_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{718, 1});
    }

    pc_CourseShow_Activity_ProgressClient(pc_CourseShow_Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * newProgress runs from 0 to 100.
     */
    public void onProgressChanged(WebView webView, int newProgress) {
        // Any value below 100, including 0, keeps the view visible.
        activity.view.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
