/*
 * Starts the new-version download from the update dialog. Without WRITE_EXTERNAL_STORAGE, it
 * requests the permission and returns with the dialog still open, so the user taps again after
 * granting. With the permission, it closes the dialog and starts Download_Service, passing
 * data.version and data.url from the saved reply.
 */
package com.evsavo.xingke.pc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.service.Download_Service;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

class pc_About_Activity_UpdateClick implements View.OnClickListener {
    final pc_About_Activity this$0;
    /**
     * Raw reply text from dogetupdate, parsed again here for the version and download address.
     */
    final String val$result;
    final FullScreenDialog val$dialog;

    static {
        fixHelper.fixfunc(new int[]{3410, 1});
    }

    pc_About_Activity_UpdateClick(pc_About_Activity this$0, String result, FullScreenDialog fullScreenDialog) {
        this.this$0 = this$0;
        this.val$result = result;
        this.val$dialog = fullScreenDialog;
    }

    /**
     * checkSelfPermission and requestPermissions exist only from API 23, as the annotation
     * records.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        if (this$0.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            this$0.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IntentCode.INTENT_CODE_PERMISSION_REQUEST);
            return;
        }
        val$dialog.dismiss();
        try {
            JSONObject data = new JSONObject(val$result).getJSONObject("data");
            this$0.startService(new Intent(this$0, Download_Service.class)
                    .putExtra("apk_version", data.getInt("version")).putExtra("apk_url", data.getString("url")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
