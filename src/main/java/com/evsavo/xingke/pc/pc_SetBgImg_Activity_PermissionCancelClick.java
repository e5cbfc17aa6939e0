package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

/**
 * Holds its dialog and this activity for as long as the listener itself is referenced.
 */
class pc_SetBgImg_Activity_PermissionCancelClick implements android.view.View.OnClickListener {
    final pc_SetBgImg_Activity this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{4123, 1});
    }

    pc_SetBgImg_Activity_PermissionCancelClick(pc_SetBgImg_Activity pc_setbgimg_activity, FullScreenDialog fullscreendialog) {
        this$0 = pc_setbgimg_activity;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        val$dialog.dismiss();
    }
}
