/*
 * OK button of the delete-success notice. It only dismisses that dialog, because doDeleteBCTask
 * has already removed the card from the list before the notice opens.
 */
package com.evsavo.xingke.pc.distribution;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_DB_Bankcard_Activity_DeletedOkClick implements View.OnClickListener {
    final pc_DB_Bankcard_Activity this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{6183, 1});
    }

    pc_DB_Bankcard_Activity_DeletedOkClick(pc_DB_Bankcard_Activity this$0, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$dialog = fullScreenDialog;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
    }
}
