/*
 * Click handler for the cancel text of the delete confirm dialog. Like the background handler, it
 * only dismisses the dialog.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Order_Fragment_DeleteNoClick implements android.view.View.OnClickListener {
    /**
     * Both references come from showdeleteDialog.
     */
    final pc_Order_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{2554, 1});
    }

    pc_Order_Fragment_DeleteNoClick(pc_Order_Fragment pc_order_fragment, FullScreenDialog fullscreendialog) {
        this$0 = pc_order_fragment;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        val$dialog.dismiss();
    }
}
