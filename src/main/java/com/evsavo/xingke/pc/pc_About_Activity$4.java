package com.evsavo.xingke.pc;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

/**
 * Captures the result string that was handed to showDownloadDialog, together with the dialog that
 * displays it.
 */
class pc_About_Activity$4 implements View.OnClickListener {
    final pc_About_Activity this$0;
    final String val$result;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{3410, 1});
    }

    pc_About_Activity$4(pc_About_Activity this$0, String result, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$result = result;
        this.val$dialog = fullScreenDialog;
    }

    /**
     * The onClick method is annotated as needing API level M or higher, so callers on older
     * releases must not reach it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public native void onClick(View v);
}
