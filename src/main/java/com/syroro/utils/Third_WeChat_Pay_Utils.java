/*
 * Sends a WeChat pay request for an order, registering the app with the WeChat SDK on each call.
 * The payment result does not come back here; it is delivered to a separate entry activity.
 */
package com.syroro.utils;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付,包装微信开放SDK
 */
public class Third_WeChat_Pay_Utils {
    public static final String APP_ID = "YOUR_WECHAT_APPID";

    public Third_WeChat_Pay_Utils() {
    }

    /**
     * 调起微信支付,结果由wxapi.WXPayEntryActivity收到
     */
    public void pay(Context context, String order_code, float total) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        // The order code is used directly as the prepay id, so callers must pass the prepay id
        // issued for this payment.
        req.prepayId = order_code;
        req.packageValue = "Sign=WXPay";
        // The amount travels as text in extData, for example 9.9f becomes "9.9", so the result
        // side can read it back.
        req.extData = String.valueOf(total);
        api.sendReq(req);
    }
}
