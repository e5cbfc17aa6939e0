/*
 * Starts an Alipay payment from an order code and amount on a background thread and hands the
 * SDK's result to a caller-supplied Handler. The caller reads the result in that Handler's thread.
 */
package com.syroro.utils.AlipayUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付,包装支付宝SDK
 */
public class Third_Ali_Pay_Utils {

    public Third_Ali_Pay_Utils() {
    }

    /**
     * 在子线程调起支付宝,结果(resultStatus等)作为Message.obj交给handler
     */
    public void pay(final Activity activity, String order_code, float total, final Handler handler) {
        // Builds key=value pairs joined by &; the float is printed with Java's default formatting,
        // so total 9.9f becomes "total_amount=9.9", and the order code serves as both trade number
        // and subject.
        final String orderInfo = "out_trade_no=" + order_code + "&total_amount=" + total + "&subject=" + order_code;
        // payV2 blocks until the payment page finishes, so it runs on a new thread for each call
        // and keeps the UI thread free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.obj = new PayTask(activity).payV2(orderInfo, true);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
