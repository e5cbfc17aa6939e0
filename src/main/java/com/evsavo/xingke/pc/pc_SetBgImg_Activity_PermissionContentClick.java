/*
 * Click handler for the content area of the camera permission dialog; it does nothing.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

class pc_SetBgImg_Activity_PermissionContentClick implements android.view.View.OnClickListener {
    final pc_SetBgImg_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{4122, 1});
    }

    pc_SetBgImg_Activity_PermissionContentClick(pc_SetBgImg_Activity activity) {
        this.activity = activity;
        
    }

    /**
     * Setting a listener makes the view clickable, so taps on it are handled here.
     */
    @Override
    public void onClick(View view) {
        //点在对话框内容上不关闭
    }
}
