// Stand-in for the QQ (Tencent) SDK's Tencent (not served here) and the QQ app behind it: a share is kept (a test reads
// it with getLastShare(), the Bundle the app built) and answered with onComplete on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

public class Tencent {
    private static Bundle lastShare;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** The stand-in answers at once, so no result comes back through the activity. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false here; the SDK reads QQ's answer from data and calls the listener.
        return false;
    }

    /** The last share's parameters (stand-in only). */
    public static Bundle getLastShare() {
        return lastShare;
    }

    private void share(Bundle params, final IUiListener listener) {
        lastShare = params;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0))));
        }
    }
}
