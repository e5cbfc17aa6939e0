/*
 * Click handler for OK in the delete confirm dialog. It closes the dialog and starts dodeleteOrder
 * on the fragment held in this$0.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Order_Fragment_DeleteOkClick implements android.view.View.OnClickListener {
    final pc_Order_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{2582, 1});
    }

    pc_Order_Fragment_DeleteOkClick(pc_Order_Fragment pc_order_fragment, FullScreenDialog fullscreendialog) {
        this$0 = pc_order_fragment;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        // Closing first keeps the confirm dialog from staying under the loading dialog, which the
        // task shows at once in onPreExecute.
        val$dialog.dismiss();
        this$0.new dodeleteOrder().execute();
    }
}
