/*
 * Lets the signed-in user change their head image and nickname, and opens a separate screen for
 * the background image. The user is rebuilt from the "user" SharedPreferences in onCreate and
 * again in onRestart, so values saved by other screens show up on return. A head image goes from
 * camera or album to a crop step; onActivityResult then hands the cropped file to
 * dosetUserHeadImg, which uploads it as Base64 JPEG and reloads the URL the server returns. A
 * nickname goes from the dialog's OK listener into the nickname field, and dosetUserIn posts it.
 * Both tasks fill the shared map field with request parameters and write accepted values back to
 * preferences.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.evsavo.xingke.R;
import com.syroro.utils.CircleImgTransformation;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.ImageSetUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;
import com.evsavo.pojo.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity for editing the user's profile (head image, background image, nickname).
 */
public class pc_SetIn_Activity extends AppCompatActivity {
    Context mContext =this;
    /**
     * Current profile copy. It is reloaded from preferences in onCreate and onRestart and updated
     * in place after successful uploads, so the screen and the stored values agree.
     */
    User user;
    ImageSetUtils imageSetUtils=new ImageSetUtils();
    /**
     * Request parameters for both upload tasks. Each doInBackground clears the map before filling
     * it, so keys from the other request type (headimg or nickname) are not sent along.
     */
    Map<String,String> map=new HashMap<>();
    ImageView iv_hd;
    TextView tv_nname;
    /**
     * Set by the nickname OK listener just before dosetUserIn runs. The task reads it both when
     * posting and when saving on success.
     */
    String nickname;
    /**
     * Holds only the nickname dialog. The nickname OK, cancel and backdrop listeners dismiss it
     * through this field, so setNnameDialog must assign it before any of them can fire. The
     * head-image and permission dialogs use local variables.
     */
    FullScreenDialog dialog;

    // Binds the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{4280, 4281, 4282, 4283, 4284, 4285, 4286, 4287, 4288, 4289, 4290, 4291});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_setin);
        iv_hd = (ImageView) findViewById(R.id.iv_hd);
        tv_nname = (TextView) findViewById(R.id.tv_nname);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Missing keys fall back to empty strings, so a user with no stored profile gets blank
        // fields rather than null.
        user = new User(sp.getString("id", ""), sp.getString("phone", ""), sp.getString("nickname", ""), sp.getString("headimg", ""), sp.getString("bgimg", ""));
        tv_nname.setText(user.getNickname());
        // The transformation crops the head image to a circle, and the target then sets the
        // resulting bitmap on iv_hd.
        Glide.with(mContext).load(user.getHeadimg()).asBitmap().transform(new CircleImgTransformation(mContext)).into(new pc_SetIn_Activity_HeadImageTarget(this, iv_hd));
    }

    public void back(View v) {
        finish();
    }

    public void sethdimg(View v) {
        showSetHdImgDialog();
    }

    /**
     * Offers camera, album and cancel options, and a tap on the backdrop (dialog_rl_bg) also
     * closes the dialog. Each listener receives this dialog so it can close it before acting.
     */
    public void showSetHdImgDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_setin_hd);
        dialog.findViewById(R.id.dialog_tv_cam).setOnClickListener(new pc_SetIn_Activity_CameraClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_album).setOnClickListener(new pc_SetIn_Activity_AlbumClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_SetIn_Activity_HeadImageCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_SetIn_Activity_HeadImageBackgroundClick(this, dialog));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single CAMERA permission that is
        // requested. If it is granted, the camera opens directly. Otherwise the explanation dialog
        // is shown, and that includes an empty result array.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageSetUtils.gotoCam(mContext);
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Explains the camera permission. OK asks for it again, while cancel and the backdrop close
     * the dialog. Taps on the content area (dialog_ll) go to a listener that does nothing, so they
     * do not reach the backdrop.
     */
    public void showPermissionDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_permission);
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_SetIn_Activity_PermissionOkClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_SetIn_Activity_PermissionCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_SetIn_Activity_PermissionCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_ll).setOnClickListener(new pc_SetIn_Activity_PermissionContentClick(this));
        dialog.show();
    }

    public void setbgimg(View v) {
        // The background image is edited in its own activity. When this screen returns, onRestart
        // reloads the user from preferences.
        startActivity(new Intent(mContext, pc_SetBgImg_Activity.class));
    }

    public void setnname(View v) {
        setNnameDialog();
    }

    public void setNnameDialog() {
        // Assigned to the field, not a local, because the nickname listeners close it through
        // activity.dialog.
        dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_setin_nname);
        EditText et_nname = (EditText) dialog.findViewById(R.id.et_nname);
        // Prefilled with the current nickname so the user can edit it instead of retyping it.
        et_nname.setText(user.getNickname());
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_SetIn_Activity_NicknameOkClick(this, et_nname));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_SetIn_Activity_NicknameCancelClick(this));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_SetIn_Activity_NicknameBackgroundClick(this));
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reading preferences picks up profile values another activity stored while this one
        // was stopped. Only the nickname label is refreshed on screen; the head image is not
        // reloaded.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        user = new User(sp.getString("id", ""), sp.getString("phone", ""), sp.getString("nickname", ""), sp.getString("headimg", ""), sp.getString("bgimg", ""));
        tv_nname.setText(user.getNickname());
    }

    /**
     * Posts the new nickname for the stored user id to the modify-info endpoint while a loading
     * dialog shows. The string parameters go unread; the value comes from the nickname field.
     */
    class dosetUserIn extends AsyncTask<String,Void,String> {
        Dialog dialog_prg;

        static {
            fixHelper.fixfunc(new int[]{83, 84, 85, 86, 87});
        }

        @Override
        protected void onPreExecute() {
            dialog_prg = new FullScreenDialog(mContext);
            dialog_prg.setContentView(R.layout.dialog_loading);
            dialog_prg.show();
        }

        @Override
        protected String  doInBackground(String... strings) {
            // Clearing first drops a headimg entry left by an earlier head image upload.
            map.clear();
            map.put("url", HttpUtils.URL_MODIFYINFO);
            map.put("uid", user.getId());
            map.put("nickname", nickname);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String str) {
            dialog_prg.dismiss();
            // A null reply is treated as a network failure, and the connection-failed toast is
            // shown.
            if (str == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(str);
                // Status 1 means the server accepted the change, and only then is the nickname
                // saved locally. The server's msg is shown for every reply that parses, success or
                // not. Malformed JSON is only logged.
                if (jo.getInt("status") == 1) {
                    resetuserin(nickname);
                }
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the accepted nickname to preferences with commit, which writes synchronously. It then
     * updates the in-memory user and the label so all three match.
     */
    public void resetuserin(String nickname) {
        getSharedPreferences("user", MODE_PRIVATE).edit().putString("nickname", nickname).commit();
        user.setNickname(nickname);
        tv_nname.setText(nickname);
    }

    /**
     * Uploads the cropped head image whose file path is params[0] while a loading dialog shows,
     * and displays the server's copy of the image on success.
     */
    class dosetUserHeadImg extends AsyncTask<String,Void,String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{3676, 3677, 3678, 3679, 3680});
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
            // Decodes the file and recompresses it in memory as JPEG at quality 90. The bytes are
            // then sent as one Base64 string; NO_WRAP keeps line breaks out of the form value.
            BitmapFactory.decodeFile(params[0]).compress(Bitmap.CompressFormat.JPEG, 90, out);
            map.clear();
            map.put("url", HttpUtils.URL_MODIFYINFO);
            map.put("uid", user.getId());
            map.put("headimg", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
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
                if (jo.getInt("status") == 1) {
                    // The stored head image is the URL from the reply's data object, not the local
                    // file, so later loads fetch the server copy.
                    user.setHeadimg(jo.getJSONObject("data").getString("headimg"));
                    getSharedPreferences("user", MODE_PRIVATE).edit().putString("headimg", user.getHeadimg()).commit();
                    // Reloads through the same circular transformation as onCreate, so the new
                    // image has the same look as the old one.
                    Glide.with(mContext).load(user.getHeadimg()).asBitmap().transform(new CircleImgTransformation(mContext)).into(new pc_SetIn_Activity_UploadedHeadImageTarget(this, iv_hd));
                }
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed album picks, camera shots and crops all stop here, so nothing is
        // uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Album and camera results are both cropped into hd.jpg under the external cache dir.
            // Only the second flag differs: false for the album pick, true for the camera shot.
            case ImageSetUtils.CODE_SETHDIMG_ALNUM:
                imageSetUtils.cropImg(mContext, false, true, data, getExternalCacheDir() + "/hd.jpg");
                break;
            case ImageSetUtils.CODE_SETHDIMG_CAM:
                imageSetUtils.cropImg(mContext, true, true, data, getExternalCacheDir() + "/hd.jpg");
                break;
            case ImageSetUtils.CODE_CROP_IMG:
                // The crop output file is read from imageSetUtils.cropImgFile, and its path
                // becomes params[0] of the upload task.
                new dosetUserHeadImg().execute(imageSetUtils.cropImgFile.getPath());
                break;
        }
    }
}
