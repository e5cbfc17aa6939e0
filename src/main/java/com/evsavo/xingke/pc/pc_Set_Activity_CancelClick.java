/*
 * Cancel option of the logout confirmation dialog. It closes the dialog passed in at construction
 * and changes no stored data, so the user stays logged in.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Set_Activity_CancelClick implements View.OnClickListener {
    final pc_Set_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1031, 1});
    }

    pc_Set_Activity_CancelClick(pc_Set_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
