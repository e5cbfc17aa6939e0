/*
 * Backdrop listener for the head-image dialog: a tap on the area around the content closes the
 * dialog without choosing a source, just like the cancel option.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class pc_SetIn_Activity_HeadImageBackgroundClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{6934, 1});
    }

    pc_SetIn_Activity_HeadImageBackgroundClick(pc_SetIn_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
