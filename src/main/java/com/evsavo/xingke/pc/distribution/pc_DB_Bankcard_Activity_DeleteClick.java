/*
 * Confirm button of the delete-card dialog. It dismisses the dialog, then starts the activity's
 * doDeleteBCTask, which deletes the card that deleteDoods stored in delete_id and delete_position.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_DB_Bankcard_Activity_DeleteClick implements View.OnClickListener {
    final pc_DB_Bankcard_Activity this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{6196, 1});
    }

    pc_DB_Bankcard_Activity_DeleteClick(pc_DB_Bankcard_Activity this$0, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$dialog = fullScreenDialog;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
        this$0.new doDeleteBCTask().execute();
    }
}
