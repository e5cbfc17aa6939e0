/*
 * Cancel handler for the application dialog from showAFDDialog; it only dismisses that dialog, so
 * no request is sent and the unread flag is left as it was.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class PC_Fragment_AfdCancelClick implements View.OnClickListener {
    final PC_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{6478, 1});
    }

    PC_Fragment_AfdCancelClick(PC_Fragment this$0, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$dialog = fullScreenDialog;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
    }
}
