/*
 * Lets the user write promotion text, optionally replace its picture, and post both to a create or
 * edit endpoint chosen by the "type" extra. onCreate fills the text box and image from intent
 * extras. A picture change runs through a camera-permission check, a source dialog, the album or
 * camera, and a crop step; onActivityResult then turns the cropped file into a Base64 JPEG string
 * held in picture. spread checks the text and starts doSpreadTask, which sends the fields through
 * the shared map and, on status 1, returns RESULT_OK and closes. The back button and the hardware
 * back key compare the text with the original and ask before discarding edits.
 */
package com.evsavo.xingke.pc.distribution;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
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

/**
 * Editing screen for spread content. Its methods share state through its fields.
 */
public class pc_DB_Spread_Edit_Activity extends AppCompatActivity {

    // 注册本地方法（含 doSpreadTask 的方法）
    static {
        fixHelper.fixfunc(new int[]{7602, 7603, 7604, 7605, 7606, 7607, 7608, 7609, 7610, 7611});
        fixHelper.fixfunc(new int[]{3623, 3624, 3625, 3626, 3627});
    }

    public pc_DB_Spread_Edit_Activity() {
    }

    EditText et;
    ImageView iv;

    String id;

    Context mContext = this;
    /**
     * One instance is reused across the album, camera and crop round trips, because
     * onActivityResult reads cropImgFile from it after the crop. The album and camera click
     * classes call it through this field.
     */
    ImageSetUtils imageSetUtils = new ImageSetUtils();
    String type;
    /**
     * Original text from the intent, kept so back can tell whether the user edited anything.
     * doSpreadTask declares its own content field, which shadows this one.
     */
    String content;
    /**
     * Holds the string passed in by the caller until a crop succeeds, then the Base64 JPEG.
     * Whichever value it has at submit time is sent as "picture".
     */
    String picture;

    /**
     * Request parameters shared by every doSpreadTask run. Each run clears the map and refills it
     * before sending.
     */
    Map<String,String> map=new HashMap();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_spread_edit);
        et = findViewById(R.id.db_spread_edit_et);
        iv = findViewById(R.id.db_spread_edit_iv);
        iv.setOnClickListener(new pc_DB_Spread_Edit_Activity_SetImageClick(this));
        // 新建时(type "0")id是课程id,编辑时(type "1")是推广id,并带上原来的文案和图片
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The defaults keep both fields non-null when the extras lack these keys, so back's equals
        // check and Glide get a string.
        content = getIntent().getExtras().getString("content", "");
        picture = getIntent().getExtras().getString("picture", "");
        et.setText(content);
        Glide.with(mContext).load(picture).into(iv);
    }

    /**
     * Only the text is compared with the original. Identical text finishes at once; any difference
     * opens the stop-editing dialog. The view argument is never read, so onKeyDown passes null.
     */
    public void back(View view) {
        if (et.getText().toString().equals(content)) {
            finish();
        } else {
            showStopEditDialog();
        }
    }

    public void setimg(View view) {
        // Without the camera permission, an explanation dialog comes first; its OK button requests
        // the permission, and onRequestPermissionsResult opens the picture dialog if it is
        // granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            showSetHdImgDialog();
        }
    }

    public void spread(View view) {
        // Trimming makes whitespace-only input count as empty, but the text sent is the untrimmed
        // box content captured when the task is constructed on the next line.
        if (et.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, "请输入推广文案", Toast.LENGTH_SHORT).show();
            return;
        }
        new doSpreadTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, captures and crops return here without a change, so the old picture and
        // value stay.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Every crop writes to the same file in the external cache, so each new crop overwrites
        // the last.
        String outPath = getExternalCacheDir() + "/spread_crop.jpg";
        // Album and camera results both go to cropImg; only the first boolean differs (false for
        // the album, true for the camera).
        if (requestCode == ImageSetUtils.CODE_SETHDIMG_ALNUM) {
            imageSetUtils.cropImg(mContext, false, true, data, outPath);
        } else if (requestCode == ImageSetUtils.CODE_SETHDIMG_CAM) {
            imageSetUtils.cropImg(mContext, true, true, data, outPath);
        } else if (requestCode == ImageSetUtils.CODE_CROP_IMG) {
            // 裁好的图片以Base64随表单上传
            Bitmap bitmap = BitmapFactory.decodeFile(imageSetUtils.cropImgFile.getPath());
            // The preview shows the crop right away, although the server only receives it when
            // spread is tapped.
            iv.setImageBitmap(bitmap);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 80. NO_WRAP keeps line breaks out of the Base64 text, so it travels
            // as a single form value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            picture = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }

    // 显示获取权限的弹窗
    public void showPermissionDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("更换图片需要相机权限,是否允许?");
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_DB_Spread_Edit_Activity_PermissionCancelClick(this, dialog));
        // OK dismisses the dialog and calls requestPermissions with
        // INTENT_CODE_PERMISSION_REQUEST, which the method below matches on. Cancel only dismisses
        // it.
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Spread_Edit_Activity_PermissionRequestClick(this, dialog));
        dialog.show();
    }
    // 获取权限的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == IntentCode.INTENT_CODE_PERMISSION_REQUEST) {
            // Android may deliver an empty grantResults array when the request is interrupted, so
            // the length is checked before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSetHdImgDialog();
            } else {
                Toast.makeText(mContext, "没有相机权限,无法更换图片", Toast.LENGTH_SHORT).show();
            }
        }
    }
    // 是否停止编辑的弹窗
    public void showStopEditDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("是否停止编辑?");
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_DB_Spread_Edit_Activity_StopEditCancelClick(this, dialog));
        // OK finishes the activity and drops the edits. Cancel and a tap on the dialog background
        // only close the dialog.
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Spread_Edit_Activity_StopEditClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_DB_Spread_Edit_Activity_StopEditBackgroundClick(this, dialog));
        dialog.show();
    }
    // 显示更换图片的弹窗
    public void showSetHdImgDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_db_spread_edit_img);
        // The album and camera options close the dialog and start the matching ImageSetUtils flow;
        // cancel and the background only close it.
        dialog.findViewById(R.id.dialog_db_spread_edit_img_album).setOnClickListener(new pc_DB_Spread_Edit_Activity_AlbumClick(this, dialog));
        dialog.findViewById(R.id.dialog_db_spread_edit_img_cam).setOnClickListener(new pc_DB_Spread_Edit_Activity_CameraClick(this, dialog));
        dialog.findViewById(R.id.dialog_db_spread_edit_img_cancel).setOnClickListener(new pc_DB_Spread_Edit_Activity_ImageCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_db_spread_edit_img_bg).setOnClickListener(new pc_DB_Spread_Edit_Activity_ImageBackgroundClick(this, dialog));
        dialog.show();
    }
    // 按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through the same unsaved-edit check. Returning true consumes
        // the event, so the default back handling, which would finish without asking, never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Submits the text and picture. A new instance is needed for each submit, because an AsyncTask
     * can execute only once.
     */
    class doSpreadTask extends AsyncTask<String, String, String> {
        Dialog dialog;
        /**
         * Field initialisers run when the task is constructed on the UI thread, so this captures
         * the box text at the moment spread is tapped, before work moves to the background thread.
         */
        String content=et.getText().toString();
        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            // Type "0" posts to the create endpoint; any other value posts to the edit endpoint,
            // with id read as a course id or a promotion id to match.
            map.put("url", type.equals("0") ? HttpUtils.URL_DB_CREATEGOODS : HttpUtils.URL_DB_EDITGOODS);
            // The user id comes from the "user" preferences under key "id".
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("id", id);
            map.put("content", content);
            map.put("picture", picture);
            // A null reply is read in onPostExecute as a network failure.
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // The loading dialog is dismissed before any branch, so it closes on failure as well
            // as on success.
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // Status 1 means saved. Any other status shows the server's "msg" text and keeps
                // the screen open for another try.
                if (jo.getInt("status") == 1) {
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the starting screen that the save went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply is only logged. The user sees the loading dialog close and
                // nothing else.
                e.printStackTrace();
            }
        }
    }
}
