/*
 * Click listener on the permission dialog's content area. Because it consumes the tap and does
 * nothing, the tap never reaches the backdrop listener, which would close the dialog.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

class pc_SetIn_Activity_PermissionContentClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{302, 1});
    }

    pc_SetIn_Activity_PermissionContentClick(pc_SetIn_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //点在对话框内容上不关闭
    }
}
