/*
 * Click handler for the cancel text of the cancel-order confirm dialog. Like a tap on the
 * background, it dismisses the dialog and sends no request.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Order_Fragment_CancelOrderNoClick implements android.view.View.OnClickListener {
    /**
     * Both references are set once, by showcancelDialog.
     */
    final pc_Order_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{2532, 1});
    }

    pc_Order_Fragment_CancelOrderNoClick(pc_Order_Fragment pc_order_fragment, FullScreenDialog fullscreendialog) {
        this$0 = pc_order_fragment;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        val$dialog.dismiss();
    }
}
