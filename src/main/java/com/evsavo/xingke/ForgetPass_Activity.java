package com.evsavo.xingke;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Almost every method here is native, so its body lives outside Java; only the field initializers
 * run as Java.
 */
public class ForgetPass_Activity extends AppCompatActivity {

    Context mContext = this;

    EditText et_account, et_im, et_pass;

    RelativeLayout rl_account, rl_im, rl_pass;

    TextView tv_im;

    ImageView img_see;

    String now_account, account, pass;

    int i = 0;

    String code;

    /**
     * The counter starts at 60 for every new activity instance.
     */
    int time = 60;

    Map<String, String> map = new HashMap<>();

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler();

    static {
        // Runs once when the class is first loaded, before onCreate or any other native method
        // here can be called.
        fixHelper.fixfunc(new int[]{318, 319, 320, 321, 322, 323, 324});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);

    /**
     * 判断输入的内容是否有数字和字母
     */
    public native boolean ishavenumlte(String login);

    public native void seepass(View view);

    /**
     * 验证成功 获取验证码
     */
    public native void sms(View view);

    /**
     * An anonymous inner class, so it keeps a reference to this activity for as long as the
     * runnable is held.
     */
    Runnable runnable = new Runnable() {
        static {
            // Runs once when the anonymous class is first loaded, before run can be called.
            fixHelper.fixfunc(new int[]{6117, 1});
        }

        @Override
        public native void run();
    };

    public native void timer();

    /**
     * 提交数据
     */
    public native void changepass(View view);

    /**
     * An anonymous inner class, so it keeps a reference to this activity for as long as the
     * watcher is attached.
     */
    TextWatcher textWatcher = new TextWatcher() {
        static {
            fixHelper.fixfunc(new int[]{6109, 6110, 6111});
        }

        @Override
        public native void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        public native void onTextChanged(CharSequence s, int start, int before, int count);

        @Override
        public native void afterTextChanged(Editable s);
    };


    // 获取验证码
    class doSMS extends AsyncTask<String, Void, String> {

        static {
            fixHelper.fixfunc(new int[]{3063, 3064, 3065, 3066});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }

    /**
     * An AsyncTask instance can be executed only once, so each submit needs a new instance.
     */
    class doforgetPwd extends AsyncTask<String, Void, String> {

        /**
         * Null until something assigns it; nothing in this class gives it a value.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{335, 336, 337, 338, 339});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }
}
