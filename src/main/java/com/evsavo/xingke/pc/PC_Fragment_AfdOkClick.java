/*
 * OK handler for the application dialog. It holds the isReadAFD array shared with that dialog; the
 * first tap shows the agreement and a later tap applies.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class PC_Fragment_AfdOkClick implements View.OnClickListener {
    final PC_Fragment this$0;
    /**
     * Same array created in showAFDDialog; element 0 records whether OK has already shown the
     * agreement.
     */
    final boolean[] val$isReadAFD;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{6509, 1});
    }

    PC_Fragment_AfdOkClick(PC_Fragment this$0, boolean[] isReadAFD, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$isReadAFD = isReadAFD;
        this.val$dialog = fullScreenDialog;
    }
    @Override
    public void onClick(View v) {
        //先看一遍分销协议，再申请
        if (!val$isReadAFD[0]) {
            val$isReadAFD[0] = true;
            this$0.showAFDInDialog();
            return;
        }
        // Dismissed before the task starts so the task's own loading dialog is not stacked over
        // it.
        val$dialog.dismiss();
        // doAFDTask is an inner class, so it is created through the fragment instance.
        this$0.new doAFDTask().execute();
    }
}
