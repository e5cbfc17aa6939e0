/*
 * Handles declining the update. It closes the dialog without starting a download, so the next
 * check offers the same version again.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_About_Activity_UpdateCancelClick implements View.OnClickListener {
    final pc_About_Activity this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{3421, 1});
    }

    pc_About_Activity_UpdateCancelClick(pc_About_Activity this$0, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$dialog = fullScreenDialog;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
    }
}
