/*
 * Click handler for the background of the cancel-order confirm dialog. It only dismisses the
 * dialog, so no cancel request is sent.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_Order_Fragment_CancelOrderBackgroundClick implements android.view.View.OnClickListener {
    final pc_Order_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{2529, 1});
    }

    pc_Order_Fragment_CancelOrderBackgroundClick(pc_Order_Fragment pc_order_fragment, FullScreenDialog fullscreendialog) {
        this$0 = pc_order_fragment;
        val$dialog = fullscreendialog;
        
    }

    @Override
    public void onClick(View view) {
        // The order stays as it is, because docancelOrder never starts from here.
        val$dialog.dismiss();
    }
}
