/*
 * Closes the agreement dialog from showAFDInDialog and is shared by its background and OK views.
 * It does not touch the application dialog beneath it.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class PC_Fragment_CloseAgreementClick implements View.OnClickListener {
    final PC_Fragment this$0;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{6474, 1});
    }

    PC_Fragment_CloseAgreementClick(PC_Fragment this$0, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$dialog = fullScreenDialog;
    }
    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
    }
}
