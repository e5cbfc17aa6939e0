/*
 * Do-nothing click handler set on the agreement text; it consumes taps there so the dialog's
 * background listener does not close it.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

class PC_Fragment_AgreementContentClick implements View.OnClickListener {
    final PC_Fragment this$0;

    static {
        fixHelper.fixfunc(new int[]{6476, 1});
    }

    PC_Fragment_AgreementContentClick(PC_Fragment this$0) {
        this.this$0 = this$0;
    }
    @Override
    public void onClick(View v) {
        //点在协议内容上不关闭
    }
}
