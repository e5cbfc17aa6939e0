/*
 * OK button of the camera-permission explanation dialog. It closes the dialog and asks the system
 * for the camera permission with INTENT_CODE_PERMISSION_REQUEST. The activity's
 * onRequestPermissionsResult matches that code and opens the picture dialog if the permission is
 * granted.
 */
package com.evsavo.xingke.pc.distribution;

import android.Manifest;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

class pc_DB_Spread_Edit_Activity_PermissionRequestClick implements View.OnClickListener {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{2528, 1});
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, IntentCode.INTENT_CODE_PERMISSION_REQUEST);
    }

    final pc_DB_Spread_Edit_Activity activity;
    final FullScreenDialog dialog;
    pc_DB_Spread_Edit_Activity_PermissionRequestClick(pc_DB_Spread_Edit_Activity activity, FullScreenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
