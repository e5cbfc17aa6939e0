/*
 * Wraps the Tencent SDK to share to QQ friends or Qzone. regToQQ must run first: it creates the
 * SDK instance and one listener that toasts success, failure or cancel. Both share methods reuse
 * that instance and listener. The starting activity must forward its onActivityResult here so the
 * result reaches the listener.
 */
package com.syroro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * QQ分享(好友、QQ空间),包装腾讯开放SDK
 */
public class Third_Tencent_Share_Utils {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    Tencent mTencent;
    IUiListener listener;

    public Third_Tencent_Share_Utils() {
    }

    /**
     * Required before any share call; until then mTencent is null and shareToQQ or shareToQzone
     * throws NullPointerException.
     */
    public void regToQQ(final Context context) {
        // Uses the application context for the SDK instance, while the toasts below use the
        // context passed in.
        mTencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError error) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        };
    }

    public void shareToQQ(Activity activity, String title, String summary, String url, String img_url) {
        Bundle params = new Bundle();
        // The default type shares a link card built from the title, summary, target URL and one
        // image URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, img_url);
        mTencent.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(Activity activity, String title, String summary, String url, String img_url) {
        // Qzone takes images as a list, so the single URL is wrapped in a one-element list.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(img_url);
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        // Qzone parameters use the SHARE_TO_QQ_* key names defined on QzoneShare, with type
        // IMAGE_TEXT.
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgs);
        mTencent.shareToQzone(activity, params, listener);
    }

    // QQ的分享结果经onActivityResult回到发起分享的activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the same listener used for the share so the matching toast is shown; calling this
        // before regToQQ passes a null listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
