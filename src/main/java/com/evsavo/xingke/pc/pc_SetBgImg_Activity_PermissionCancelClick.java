/*
 * Click handler used for both the cancel text and the background of the camera permission dialog.
 * It only dismisses the dialog, so the camera does not open.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_SetBgImg_Activity_PermissionCancelClick implements android.view.View.OnClickListener {
    final pc_SetBgImg_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{4123, 1});
    }

    pc_SetBgImg_Activity_PermissionCancelClick(pc_SetBgImg_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        
    }

    @Override
    public void onClick(View view) {
        // No further permission request follows from this tap.
        dialog.dismiss();
    }
}
