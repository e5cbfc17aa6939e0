/*
 * Settings screen that shows the combined size of the internal and external cache dirs and offers
 * actions to clear them, change the password and log out. Clearing runs two tasks in sequence.
 * clearExternalCache shows the loading dialog and empties the external cache, then starts
 * clearInternalCache. That task clears Glide's disk cache and the internal cache, dismisses the
 * shared dialog and recomputes the size label. Logging out and a successful password change both
 * clear the "user" preferences.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.R;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

import java.io.File;

public class pc_Set_Activity extends AppCompatActivity {
    Context mContext=this;
    TextView tv;
    /**
     * Loading dialog shared by the two cache tasks. The external task creates it and the internal
     * task dismisses it, so they must run in that order.
     */
    Dialog dialog;

    // Binds the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{4372, 4373, 4374, 4375, 4376, 4377, 4378});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_set);
        tv = (TextView) findViewById(R.id.tv);
        // Sum of both cache trees in bytes, turned into a readable size by the platform Formatter.
        tv.setText(Formatter.formatFileSize(mContext, size(getCacheDir()) + size(getExternalCacheDir())));
    }

    public void back(View v) {
        finish();
    }

    public void changepass(View v) {
        // Started for a result so onActivityResult can react when the password screen reports
        // success.
        startActivityForResult(new Intent(mContext, pc_SetPass_Activity.class), IntentCode.INTENT_CODE_SETPASS);
    }

    public void clear(View v) {
        // Starts the chain with the external cache; the internal step is launched from its
        // onPostExecute.
        new clearExternalCache().execute();
    }

    class clearInternalCache extends AsyncTask<String,Void,Boolean> {

        static {
            fixHelper.fixfunc(new int[]{3274, 3275, 3276, 3277});
        }

        @Override
        protected Boolean doInBackground(String... params) {
            //Glide的磁盘缓存也在getCacheDir()下
            Glide.get(mContext).clearDiskCache();
            // Runs after the Glide clear and deletes whatever else remains under the internal
            // cache.
            delete(getCacheDir());
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            // Recomputed rather than set to zero, so any files that survived deletion or were
            // re-created still count.
            tv.setText(Formatter.formatFileSize(mContext, size(getCacheDir()) + size(getExternalCacheDir())));
            Toast.makeText(mContext, "缓存已清除", Toast.LENGTH_SHORT).show();
        }
    }
    class clearExternalCache extends AsyncTask<String,Void,Boolean> {

        static {
            fixHelper.fixfunc(new int[]{7349, 7350, 7351, 7352, 7353});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            delete(getExternalCacheDir());
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Chaining here means the internal step starts only after the external deletion has
            // finished, and the loading dialog stays up through both.
            new clearInternalCache().execute();
        }
    }
    public void unlogin(View v) {
        showUnloginDialog();
    }

    public void showUnloginDialog() {
        // Confirmation dialog: OK logs out, while cancel and the backdrop just close it. A local
        // variable holds it, so the dialog field used by the cache tasks is left alone.
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("确定退出登录？");
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_Set_Activity_LogoutClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_Set_Activity_CancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_Set_Activity_BackgroundClick(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //改密码后重新登录
        if (requestCode == IntentCode.INTENT_CODE_SETPASS && resultCode == RESULT_OK) {
            // Clearing every user preference drops the stored id and profile, so the user has to
            // log in again with the new password. Login_Activity is opened and this screen
            // finishes.
            getSharedPreferences("user", MODE_PRIVATE).edit().clear().commit();
            startActivity(new Intent(mContext, Login_Activity.class));
            finish();
        }
    }

    //目录下所有文件的大小
    static long size(File file) {
        // A file returns its length, and a directory returns the sum of its children, so an empty
        // directory gives 0. For example, a directory with files of 100 and 200 bytes and a
        // subdirectory holding 50 bytes gives 350.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File f : file.listFiles()) {
            size += size(f);
        }
        return size;
    }

    //删除目录下所有文件
    static void delete(File dir) {
        // Children are deleted depth first, so each subdirectory is already empty when File.delete
        // runs on it; File.delete does not remove a non-empty directory. The directory passed in
        // is kept.
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                delete(f);
            }
            f.delete();
        }
    }
}
