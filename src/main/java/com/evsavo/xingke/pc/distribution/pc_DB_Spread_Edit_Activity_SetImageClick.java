/*
 * Forwards taps on the picture to the activity's setimg, which checks the camera permission before
 * offering album or camera.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;

class pc_DB_Spread_Edit_Activity_SetImageClick implements View.OnClickListener {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{8034, 1});
    }

    @Override
    public void onClick(View v) {
        activity.setimg(v);
    }

    final pc_DB_Spread_Edit_Activity activity;

    pc_DB_Spread_Edit_Activity_SetImageClick(pc_DB_Spread_Edit_Activity activity) {
        this.activity = activity;
    }
}
