/*
 * Handles a tap on one store row in showCommentDialog. It passes this app's package name and the
 * chosen store's path to CommentAppUtils.launchAppDetail, then closes the dialog.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.CommentAppUtils;
import com.syroro.views.FullScreenDialog;
import com.evsavo.pojo.ApkComment;

class pc_About_Activity_StoreClick implements View.OnClickListener {
    final pc_About_Activity this$0;
    /**
     * Holds the whole ApkComment; only getPath is read.
     */
    final ApkComment val$path;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{3442, 1});
    }

    pc_About_Activity_StoreClick(pc_About_Activity this$0, ApkComment apkComment, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$path = apkComment;
        this.val$dialog = fullScreenDialog;
    }
    @Override
    public void onClick(View v) {
        CommentAppUtils.launchAppDetail(this$0, this$0.getPackageName(), val$path.getPath());
        // Dismissed after the launch call, so the dialog closes whether or not a store opened.
        val$dialog.dismiss();
    }
}
