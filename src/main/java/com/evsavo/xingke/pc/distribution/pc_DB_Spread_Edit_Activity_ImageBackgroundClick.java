/*
 * A tap on the picture dialog's background closes the dialog without choosing a source, so the
 * current picture and its value stay unchanged.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_DB_Spread_Edit_Activity_ImageBackgroundClick implements View.OnClickListener {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{2531, 1});
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final pc_DB_Spread_Edit_Activity activity;
    final FullScreenDialog dialog;
    pc_DB_Spread_Edit_Activity_ImageBackgroundClick(pc_DB_Spread_Edit_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
