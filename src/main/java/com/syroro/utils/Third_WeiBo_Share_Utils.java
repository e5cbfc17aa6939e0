/*
 * Shares a web page to Weibo through the Sina SDK. regToWeiBo creates and registers the API,
 * shareWeb sends a text-plus-webpage message from an activity, and handleWeiboResponse passes the
 * result Intent to a caller's handler. All three calls use the same API instance.
 */
package com.syroro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 微博分享,包装新浪微博SDK
 */
public class Third_WeiBo_Share_Utils {
    public static final String APP_KEY = "YOUR_WB_APP_KEY";
    IWeiboShareAPI mWeiboShareAPI;

    public Third_WeiBo_Share_Utils() {
    }

    /**
     * Required before shareWeb or handleWeiboResponse, which otherwise dereference a null API.
     */
    public void regToWeiBo(Context context) {
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, APP_KEY);
        mWeiboShareAPI.registerApp();
    }

    public void shareWeb(Activity activity, String title, String description, String url) {
        WeiboMultiMessage msg = new WeiboMultiMessage();
        msg.textObject = new TextObject();
        // The text part joins title and URL with one space, so the link is visible even where the
        // webpage card is not shown.
        msg.textObject.text = title + " " + url;
        WebpageObject web = new WebpageObject();
        web.title = title;
        web.description = description;
        web.actionUrl = url;
        web.defaultText = title;
        msg.mediaObject = web;
        SendMultiMessageToWeiboRequest req = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id that identifies this
        // request in the response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.multiMessage = msg;
        mWeiboShareAPI.sendRequest(activity, req);
    }

    // 微博的分享结果以新的Intent回到发起分享的activity,交给handler的onResponse
    public void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        mWeiboShareAPI.handleWeiboResponse(intent, handler);
    }
}
