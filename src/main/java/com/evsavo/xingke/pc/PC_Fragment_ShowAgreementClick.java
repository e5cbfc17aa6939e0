/*
 * Link handler in the application dialog; it opens the agreement dialog on top without marking it
 * as read.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

class PC_Fragment_ShowAgreementClick implements View.OnClickListener {
    final PC_Fragment this$0;

    static {
        fixHelper.fixfunc(new int[]{6485, 1});
    }

    PC_Fragment_ShowAgreementClick(PC_Fragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this$0.showAFDInDialog();
    }
}
