/*
 * Click handler for OK in the cancel-order confirm dialog. It closes that dialog and starts a
 * docancelOrder task on the fragment.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Order_Fragment_CancelOrderOkClick implements android.view.View.OnClickListener {
    final pc_Order_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{2584, 1});
    }

    pc_Order_Fragment_CancelOrderOkClick(pc_Order_Fragment pc_order_fragment, FullScreenDialog fullscreendialog) {
        this$0 = pc_order_fragment;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the confirm dialog is gone before the task's loading dialog appears
        // in onPreExecute.
        val$dialog.dismiss();
        // Creating the task on this$0 ties it to the fragment whose delete_order_id and
        // delete_position it uses.
        this$0.new docancelOrder().execute();
    }
}
