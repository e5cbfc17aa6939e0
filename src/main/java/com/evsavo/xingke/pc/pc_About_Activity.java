/*
 * Shows the app version and offers rating, feedback and an update check. update first checks for a
 * running Download_Service and otherwise runs dogetupdate, which sends HttpUtils.VERSION to
 * URL_UPDATE. A newer server version leads to showDownloadDialog, where
 * pc_About_Activity_UpdateClick starts the download. comment asks CommentAppUtils for installed
 * stores and lists them in showCommentDialog. The public methods that take a View are click
 * handlers.
 */
package com.evsavo.xingke.pc;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.pojo.ApkComment;
import com.evsavo.service.Download_Service;
import com.evsavo.xingke.R;
import com.syroro.utils.CommentAppUtils;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pc_About_Activity extends AppCompatActivity {
    /**
     * The activity itself, assigned during field initialization.
     */
    Context mContext = this;

    static {
        fixHelper.fixfunc(new int[]{5293, 5294, 5295, 5296, 5297, 5298, 5299, 5300});
    }

    public void back(View view) {
        finish();
    }
    public void comment(View view) {
        // Re-read on each tap, so stores installed since the last tap show up.
        list_comment = CommentAppUtils.getCommentList(mContext);
        if (list_comment.isEmpty()) {
            Toast.makeText(mContext, "未安装应用市场", Toast.LENGTH_SHORT).show();
        } else {
            showCommentDialog(list_comment);
        }
    }
    public void feedback(View view) {
        startActivity(new Intent(mContext, pc_Feedback_Activity.class));
    }
    public void update(View view) {
        // Avoids starting a second download while Download_Service is still running.
        if (isServiceRunning()) {
            Toast.makeText(mContext, "新版本正在下载", Toast.LENGTH_SHORT).show();
        } else {
            new dogetupdate().execute();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("V" + HttpUtils.VERSION);
        // A long press shows the package name with the version.
        tv_version.setOnLongClickListener(new pc_About_Activity_VersionLongClickListener(this));
    }
    /**
     * Field initializers run before onCreate, so these are ready even though they are declared
     * below it.
     */
    List<ApkComment> list_comment = new ArrayList<>();
    /**
     * Request parameters, cleared and refilled by dogetupdate before each request.
     */
    Map<String,String> map = new HashMap<>();
    class dogetupdate extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{2591, 2592, 2593, 2594, 2595});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            map.clear();
            map.put("url", HttpUtils.URL_UPDATE);
            // The current version is sent as is. It is also parsed with Integer.parseInt in
            // onPostExecute, so it must be a plain integer string; a NumberFormatException there
            // is not caught by the JSONException handler.
            map.put("version", HttpUtils.VERSION);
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
                if (jo.getInt("status") != 1) {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getJSONObject("data").getInt("version") > Integer.parseInt(HttpUtils.VERSION)) {
                    // The whole reply text is passed on and parsed again, both for the message and
                    // later by the update click.
                    showDownloadDialog(s);
                } else {
                    Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void showDownloadDialog(String result) {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        try {
            // The message reads "V", the version, a line break, then desc. If parsing fails, the
            // layout's own text stays, but the dialog is still shown.
            JSONObject data = new JSONObject(result).getJSONObject("data");
            ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("发现新版本 V" + data.getString("version") + "\n" + data.getString("desc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) dialog.findViewById(R.id.dialog_tv_ok)).setText("立即更新");
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_About_Activity_UpdateClick(this, result, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_About_Activity_UpdateCancelClick(this, dialog));
        // The mask gets a do-nothing listener, so tapping outside leaves the update dialog open.
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_About_Activity_UpdateBackgroundClick(this));
        dialog.show();
    }
    /**
     * Adds one tappable row per store. comment only calls this with a non-empty list.
     */
    public void showCommentDialog(List<ApkComment> list_comment) {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_about_comment);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.dialog_about_ll);
        for (ApkComment apk : list_comment) {
            TextView tv = new TextView(mContext);
            tv.setText(apk.getName());
            // 24 px of vertical padding gives each row a larger tap target.
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new pc_About_Activity_StoreClick(this, apk, dialog));
            ll.addView(tv);
        }
        dialog.findViewById(R.id.dialog_about_tv_cancel).setOnClickListener(new pc_About_Activity_StoreCancelClick(this, dialog));
        dialog.show();
    }
    /**
     * Private, so only this class can call it. The boolean result is its only output.
     */
    private boolean isServiceRunning() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the match is made on the class name of
        // Download_Service.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (Download_Service.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
