package com.evsavo.xingke.pc.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.syroro.utils.ImageSetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Editing screen for spread content. All behaviour is in native methods, so this class only holds
 * state that those methods share through its fields.
 */
public class pc_DB_Spread_Edit_Activity extends AppCompatActivity {

    // 注册本地方法（含 doSpreadTask 的方法）
    static {
        // Runs once when the class is initialised, before any instance exists, so the native
        // methods below are bound before onCreate is called.
        fixHelper.fixfunc(new int[]{7602, 7603, 7604, 7605, 7606, 7607, 7608, 7609, 7610, 7611});
        fixHelper.fixfunc(new int[]{3623, 3624, 3625, 3626, 3627});
    }

    public pc_DB_Spread_Edit_Activity() {
    }

    EditText et;
    ImageView iv;

    String id;

    /**
     * Set during construction, so it refers to this same Activity. Nothing here replaces it with
     * the application context.
     */
    Context mContext = this;
    ImageSetUtils imageSetUtils = new ImageSetUtils();
    String type;
    String content;
    String picture;

    /**
     * Raw HashMap, so the String types are checked only at compile time. Each instance gets its
     * own map.
     */
    Map<String,String> map=new HashMap();



    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);

    public native void setimg(View view);

    public native void spread(View view);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    // 显示获取权限的弹窗
    public native void showPermissionDialog();
    // 获取权限的结果
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    // 是否停止编辑的弹窗
    public native void showStopEditDialog();
    // 显示更换图片的弹窗
    public native void showSetHdImgDialog();
    // 按键事件
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);



    /**
     * Non-static inner class, so every task holds a reference to its Activity until it finishes.
     */
    class doSpreadTask extends AsyncTask<String, String, String> {
        Dialog dialog;
        /**
         * Read when the task is constructed, not when it runs. So et must already be set (after
         * onCreate), and later edits are not seen by this task.
         */
        String content=et.getText().toString();
        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }
}
