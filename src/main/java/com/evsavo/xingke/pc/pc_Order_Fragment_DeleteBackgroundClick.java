/*
 * Click handler for the background of the delete confirm dialog. It only dismisses the dialog and
 * sends no delete request.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Order_Fragment_DeleteBackgroundClick implements android.view.View.OnClickListener {
    final pc_Order_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{2598, 1});
    }

    pc_Order_Fragment_DeleteBackgroundClick(pc_Order_Fragment pc_order_fragment, FullScreenDialog fullscreendialog) {
        this$0 = pc_order_fragment;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        // The order stays in the list, because dodeleteOrder never runs from here.
        val$dialog.dismiss();
    }
}
