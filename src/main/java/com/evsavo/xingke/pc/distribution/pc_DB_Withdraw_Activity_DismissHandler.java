/*
 * Handler that dismisses the dialog it was given when any message arrives. The withdraw screen
 * sends one empty message 1500 ms after showing its over-balance tip. The no-argument Handler
 * constructor binds to the creating thread's looper, here the UI thread, so the dismissal runs
 * there.
 */
package com.evsavo.xingke.pc.distribution;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

// 消息处理机制
class pc_DB_Withdraw_Activity_DismissHandler extends Handler {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{7625, 1});
    }

    @Override
    public void handleMessage(Message msg) {
        dialog.dismiss();
    }

    final pc_DB_Withdraw_Activity activity;
    final FullScreenDialog dialog;

    pc_DB_Withdraw_Activity_DismissHandler(pc_DB_Withdraw_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
