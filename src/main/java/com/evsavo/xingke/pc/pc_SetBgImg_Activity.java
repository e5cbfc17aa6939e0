/*
 * Lets the user pick a new background image from the album or the camera, crop it and upload it.
 * onActivityResult drives the steps: a picked image is sent to cropping into bg.jpg in the
 * external cache directory, and a crop result starts dosetUserBGImg. That task re-encodes the
 * image as Base64 JPEG and posts it with the user id. On success the returned bgimg is saved in
 * the user preferences and the screen closes. The camera path first asks for the CAMERA permission
 * and, if refused, shows a dialog from which it can be asked for again.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.ImageSetUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import java.util.HashMap;
import java.util.Map;

public class pc_SetBgImg_Activity extends AppCompatActivity {
    Context mContext=this;
    ImageSetUtils imageSetUtils=new ImageSetUtils();
    int type=0;
    /**
     * Request parameters; the upload task clears the map before filling it.
     */
    Map<String ,String> map=new HashMap<String, String>();

    // registers the native method bodies with the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{2880, 2881, 2882, 2883, 2884, 2885, 2886, 2887});
    }

    public void back(View view) {
        finish();
    }

    public void resetuserin(String uri) {
        // commit() writes synchronously, so the new value is stored before finish closes the
        // screen.
        getSharedPreferences("user", MODE_PRIVATE).edit().putString("bgimg", uri).commit();
        finish();
    }

    public void fromalbum(View view) {
        imageSetUtils.gotoAlbum(mContext);
    }
    public void fromcamera(View view) {
        // Without the permission, the request is made and the method returns here.
        // onRequestPermissionsResult opens the camera once the permission is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, IntentCode.INTENT_CODE_PERMISSION_REQUEST);
            return;
        }
        imageSetUtils.gotoCam(mContext);
    }
    /**
     * Dialog shown after a refusal. OK asks for the permission again, while the cancel text and
     * the background both dismiss the dialog. The content view gets a listener of its own.
     */
    public void showPermissionDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_permission);
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_SetBgImg_Activity_PermissionOkClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_SetBgImg_Activity_PermissionCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_SetBgImg_Activity_PermissionCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_ll).setOnClickListener(new pc_SetBgImg_Activity_PermissionContentClick(this));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is CAMERA, the one permission requested here. An
        // empty array counts as refused and brings up the dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageSetUtils.gotoCam(mContext);
        } else {
            showPermissionDialog();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_setbgimg);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick, camera shot or crop stops the flow here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ImageSetUtils.CODE_SETHDIMG_ALNUM:
                // The album and camera results go to the same crop target. Only the second
                // argument differs: false here, true for the camera.
                imageSetUtils.cropImg(mContext, false, false, intent, getExternalCacheDir() + "/bg.jpg");
                break;
            case ImageSetUtils.CODE_SETHDIMG_CAM:
                imageSetUtils.cropImg(mContext, true, false, intent, getExternalCacheDir() + "/bg.jpg");
                break;
            case ImageSetUtils.CODE_CROP_IMG:
                // The path held in imageSetUtils.cropImgFile is what gets uploaded.
                new dosetUserBGImg().execute(imageSetUtils.cropImgFile.getPath());
                break;
        }
    }

    class dosetUserBGImg extends AsyncTask<String,String,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{3116, 3117, 3118, 3119, 3120});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The cropped file is decoded and re-encoded in memory as JPEG at quality 90 before
            // the Base64 step.
            BitmapFactory.decodeFile(params[0]).compress(Bitmap.CompressFormat.JPEG, 90, out);
            map.clear();
            map.put("url", HttpUtils.URL_MODIFYINFO);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            // NO_WRAP keeps the Base64 text on one line, without inserted line breaks.
            map.put("bgimg", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // The server's msg is shown for any parsed reply, success or not. Only status 1
                // saves the value and closes the screen.
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                if (jo.getInt("status") == 1) {
                    // The value stored is the server's bgimg from data, not the local file path.
                    resetuserin(jo.getJSONObject("data").getString("bgimg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
