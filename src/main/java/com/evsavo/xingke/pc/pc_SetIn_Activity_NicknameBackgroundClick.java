/*
 * Backdrop listener for the nickname dialog. It closes the dialog through the activity's dialog
 * field, so the edited text is discarded and nothing is sent.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

class pc_SetIn_Activity_NicknameBackgroundClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{6956, 1});
    }

    pc_SetIn_Activity_NicknameBackgroundClick(pc_SetIn_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
