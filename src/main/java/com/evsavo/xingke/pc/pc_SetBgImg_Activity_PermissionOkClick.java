/*
 * OK handler of the camera permission dialog. It closes the dialog and asks for CAMERA again with
 * the same request code, so the answer comes back to the activity's onRequestPermissionsResult.
 */
package com.evsavo.xingke.pc;

import android.Manifest;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

class pc_SetBgImg_Activity_PermissionOkClick implements android.view.View.OnClickListener {
    final pc_SetBgImg_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{4126, 1});
    }

    pc_SetBgImg_Activity_PermissionOkClick(pc_SetBgImg_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        
    }

    /**
     * Activity.requestPermissions exists from API 23 on, which this annotation records.
     */
    @RequiresApi(api = 23)
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // If the user refuses again, onRequestPermissionsResult shows the same dialog again.
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, IntentCode.INTENT_CODE_PERMISSION_REQUEST);
    }
}
