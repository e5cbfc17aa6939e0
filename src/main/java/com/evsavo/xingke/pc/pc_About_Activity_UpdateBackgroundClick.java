/*
 * Do-nothing handler for the mask behind the update dialog; taps there leave the dialog open.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

class pc_About_Activity_UpdateBackgroundClick implements View.OnClickListener {
    final pc_About_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{3386, 1});
    }

    pc_About_Activity_UpdateBackgroundClick(pc_About_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // 点在对话框外的遮罩上,不关闭对话框
    }
}
