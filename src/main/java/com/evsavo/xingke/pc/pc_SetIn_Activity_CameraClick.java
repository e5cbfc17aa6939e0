/*
 * Camera option of the head-image dialog. It closes the dialog and opens the camera at once if
 * CAMERA is already granted. Otherwise it requests the permission, and the activity's
 * onRequestPermissionsResult either opens the camera or shows the explanation dialog.
 */
package com.evsavo.xingke.pc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

class pc_SetIn_Activity_CameraClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{7081, 1});
    }

    pc_SetIn_Activity_CameraClick(pc_SetIn_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, IntentCode.INTENT_CODE_PERMISSION_REQUEST);
            // Returning here leaves the camera launch to the permission callback.
            return;
        }
        activity.imageSetUtils.gotoCam(activity.mContext);
    }
}
