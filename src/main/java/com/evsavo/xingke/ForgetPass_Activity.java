/*
 * Resets a password with two requests to URL_RESET. The first sends only the phone number and gets
 * a verification code back in the reply; the second sends the number, code and new password. sms
 * requires an 11-character number, stores it in now_account, sends the first request and starts a
 * 60-second countdown on the code button through a Handler. changepass submits only if the number
 * is unchanged since the code was requested, the typed code equals the stored one, and the
 * password contains both a digit and a letter.
 */
package com.evsavo.xingke;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Resets a forgotten password: sends the code to the phone number, then sets the new password.
 */
public class ForgetPass_Activity extends AppCompatActivity {

    Context mContext = this;

    EditText et_account, et_im, et_pass;

    RelativeLayout rl_account, rl_im, rl_pass;

    TextView tv_im;

    ImageView img_see;

    /**
     * now_account is the number the code was requested for; account and pass are read again on
     * each submit.
     */
    String now_account, account, pass;

    /**
     * Password visibility state: 0 means masked, 1 means shown.
     */
    int i = 0;

    /**
     * Set from the first reply. It stays null until a code request succeeds, and while null every
     * submit fails the code check.
     */
    String code;

    /**
     * Seconds left on the countdown; restored to 60 once it reaches 0.
     */
    int time = 60;

    Map<String, String> map = new HashMap<>();

    /**
     * Created on the main thread, so the countdown runnable also runs there and may update tv_im.
     */
    Handler handler = new Handler();

    static {
        fixHelper.fixfunc(new int[]{318, 319, 320, 321, 322, 323, 324});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        et_account = (EditText) findViewById(R.id.et_account);
        et_im = (EditText) findViewById(R.id.et_im);
        et_pass = (EditText) findViewById(R.id.et_pass);
        rl_account = (RelativeLayout) findViewById(R.id.rl_account);
        rl_im = (RelativeLayout) findViewById(R.id.rl_im);
        rl_pass = (RelativeLayout) findViewById(R.id.rl_pass);
        tv_im = (TextView) findViewById(R.id.tv_im);
        img_see = (ImageView) findViewById(R.id.img_see);
        et_account.setOnFocusChangeListener(new ForgetPass_AccountFocus(this));
        et_im.setOnFocusChangeListener(new ForgetPass_CodeFocus(this));
        et_pass.setOnFocusChangeListener(new ForgetPass_PassFocus(this));
        et_account.addTextChangedListener(textWatcher);
    }

    public void back(View view) {
        finish();
    }

    /**
     * 判断输入的内容是否有数字和字母
     */
    public boolean ishavenumlte(String login) {
        // Needs at least one ASCII digit and one ASCII letter anywhere in the string: "abc123"
        // passes, while "abcdef", "123456" and the empty string fail. Length is not checked.
        return login.matches(".*[0-9].*") && login.matches(".*[a-zA-Z].*");
    }

    public void seepass(View view) {
        if (i == 0) {
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            i = 1;
        } else {
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            i = 0;
        }
        img_see.setSelected(i == 1);
        // setSelection puts the cursor back after the last character, so typing continues at the
        // end after the toggle.
        et_pass.setSelection(et_pass.length());
    }

    /**
     * 验证成功 获取验证码
     */
    public void sms(View view) {
        account = et_account.getText().toString().trim();
        // Only the length is checked: exactly 11 characters after trimming.
        if (account.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Recorded here so that changepass can detect a number edited after the code was sent.
        now_account = account;
        new doSMS().execute();
        // The countdown starts at once, whether or not the code request later succeeds.
        timer();
    }

    Runnable runnable = new Runnable() {
        static {
            fixHelper.fixfunc(new int[]{6117, 1});
        }

        @Override
        public void run() {
            // Shows the current value, decrements it and reposts itself one second later. Example:
            // "60s", "59s" and so on down to "1s"; the next tick resets the button.
            if (time > 0) {
                tv_im.setText(time-- + "s");
                handler.postDelayed(this, 1000);
            } else {
                tv_im.setText("获取验证码");
                // The button becomes clickable again only when the countdown ends, so a new code
                // cannot be requested during it.
                tv_im.setClickable(true);
                time = 60;
            }
        }
    };

    public void timer() {
        // Taps are blocked before the first tick is posted.
        tv_im.setClickable(false);
        handler.post(runnable);
    }

    /**
     * 提交数据
     */
    public void changepass(View view) {
        account = et_account.getText().toString().trim();
        pass = et_pass.getText().toString().trim();
        // Fails when no code has arrived yet, when the number changed after the request, or when
        // the typed code differs.
        if (code == null || !account.equals(now_account) || !code.equals(et_im.getText().toString().trim())) {
            Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ishavenumlte(pass)) {
            Toast.makeText(mContext, "密码须同时包含数字和字母", Toast.LENGTH_SHORT).show();
            return;
        }
        new doforgetPwd().execute();
    }

    TextWatcher textWatcher = new TextWatcher() {
        static {
            fixHelper.fixfunc(new int[]{6109, 6110, 6111});
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // 输入完整的手机号后才能获取验证码
        @Override
        public void afterTextChanged(Editable s) {
            // The untrimmed length is used, so spaces count toward the 11.
            tv_im.setEnabled(s.length() == 11);
        }
    };


    // 获取验证码
    class doSMS extends AsyncTask<String, Void, String> {

        static {
            fixHelper.fixfunc(new int[]{3063, 3064, 3065, 3066});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_RESET);
            // Sending only the account makes this URL reply with a code, which onPostExecute reads
            // from data.code.
            map.put("account", now_account);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status") == 1) {
                    // Kept for comparison in changepass; a later code request replaces it.
                    code = jo.getJSONObject("data").getString("code");
                    Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class doforgetPwd extends AsyncTask<String, Void, String> {

        /**
         * Null until onPreExecute assigns it.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{335, 336, 337, 338, 339});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            // Same URL as doSMS, this time with the code and the new password as well.
            map.put("url", HttpUtils.URL_RESET);
            map.put("account", account);
            map.put("code", code);
            map.put("password", pass);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                // On status 1 the screen closes after the toast; any other status shows the server
                // message and keeps the screen open.
                Toast.makeText(mContext, jo.getInt("status") == 1 ? "密码已重置,请登录" : jo.getString("msg"), Toast.LENGTH_SHORT).show();
                if (jo.getInt("status") == 1) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
