/*
 * OK option of the camera-permission dialog. It closes the dialog and asks for CAMERA again with
 * the same request code, so the answer returns to the activity's onRequestPermissionsResult, which
 * opens the camera or shows this dialog again.
 */
package com.evsavo.xingke.pc;

import android.Manifest;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

class pc_SetIn_Activity_PermissionOkClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{6985, 1});
    }

    pc_SetIn_Activity_PermissionOkClick(pc_SetIn_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @RequiresApi(api = 23)
    public void onClick(View view) {
        dialog.dismiss();
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, IntentCode.INTENT_CODE_PERMISSION_REQUEST);
    }
}
