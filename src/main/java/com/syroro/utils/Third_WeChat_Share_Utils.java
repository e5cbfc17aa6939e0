/*
 * Shares a web page link to WeChat friends or Moments. regToWx creates and registers the API once,
 * and shareWeb then reuses it for each request.
 */
package com.syroro.utils;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享(好友、朋友圈),包装微信开放SDK
 */
public class Third_WeChat_Share_Utils {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    IWXAPI api;

    public Third_WeChat_Share_Utils() {
    }

    public void regToWx(Context context) {
        // Must run before shareWeb; until then api is null and sending fails with
        // NullPointerException.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    // scene: SendMessageToWX.Req.WXSceneSession(好友) 或 WXSceneTimeline(朋友圈)
    public void shareWeb(int scene, String title, String description, String url) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current time gives each request its own transaction string, so responses
        // can be matched to requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
