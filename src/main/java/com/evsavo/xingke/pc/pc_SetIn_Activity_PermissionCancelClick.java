/*
 * Used for both the cancel option and the backdrop of the camera-permission dialog. It closes the
 * dialog without asking for the permission again.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_SetIn_Activity_PermissionCancelClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{304, 1});
    }

    pc_SetIn_Activity_PermissionCancelClick(pc_SetIn_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
