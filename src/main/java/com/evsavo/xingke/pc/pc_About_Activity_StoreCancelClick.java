/*
 * Cancel handler for the store-choice dialog from showCommentDialog; it only closes the dialog and
 * opens no store.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_About_Activity_StoreCancelClick implements View.OnClickListener {
    final pc_About_Activity this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{3451, 1});
    }

    pc_About_Activity_StoreCancelClick(pc_About_Activity this$0, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$dialog = fullScreenDialog;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
    }
}
