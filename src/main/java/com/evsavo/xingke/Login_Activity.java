/*
 * Handles login and registration with the same two fields. type is null for login and "regist"
 * after newuser, and it picks both the URL and what success does. On login success dologin stores
 * the user fields in the "user" preferences, sets the user id as the push alias, returns RESULT_OK
 * and closes. On registration success it switches back to login mode. Keyboard show and hide
 * events scroll the form, and touches update which row is highlighted.
 */
package com.evsavo.xingke;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ali.fixHelper;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.KeyboardChangeListener;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Login_Activity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener {

    /**
     * Set up in onCreate with this activity as its callback, so keyboard changes reach
     * onKeyboardChange.
     */
    private KeyboardChangeListener mKeyboardChangeListener;

    Context mContext = this;

    EditText et_account, et_pass;

    RelativeLayout rl_account, rl_pass;

    String account, pass;

    ScrollView sv;

    TextView tv;

    /**
     * null means login and "regist" means register; back resets it to null.
     */
    String type;

    /**
     * Created empty with the activity; each request task fills it.
     */
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{1500, 1501, 1502, 1503, 1504, 1505, 1506, 1507});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_account = (EditText) findViewById(R.id.et_account);
        et_pass = (EditText) findViewById(R.id.et_pass);
        rl_account = (RelativeLayout) findViewById(R.id.rl_account);
        rl_pass = (RelativeLayout) findViewById(R.id.rl_pass);
        sv = (ScrollView) findViewById(R.id.sv);
        tv = (TextView) findViewById(R.id.tv);
        et_account.setOnTouchListener(new Login_AccountTouch(this));
        et_pass.setOnTouchListener(new Login_PassTouch(this));
        sv.setOnTouchListener(new Login_HideKeyboardTouch(this));
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
    }

    public void close(View view) {
        finish();
    }

    public void login(View view) {
        account = et_account.getText().toString().trim();
        pass = et_pass.getText().toString().trim();
        // Only emptiness is checked before sending, in both modes.
        if (account.isEmpty() || pass.isEmpty()) {
            Toast.makeText(mContext, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        new dologin().execute();
    }

    // 注册与登录共用输入框,type为"regist"时提交注册
    public void newuser(View view) {
        type = "regist";
        tv.setText("注册");
    }

    public void forget(View view) {
        startActivity(new Intent(mContext, ForgetPass_Activity.class));
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Scrolls down by the keyboard's height while it is shown, and back to the top when it
        // hides.
        sv.smoothScrollTo(0, isShow ? keyboardHeight : 0);
    }

    class dologin extends AsyncTask<String, Void, String> {

        /**
         * Null until onPreExecute assigns it.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5176, 5177, 5178, 5179, 5180});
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
            map.put("url", "regist".equals(type) ? HttpUtils.URL_REGIST : HttpUtils.URL_LOGIN);
            map.put("account", account);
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
                // A status other than 1 always shows the server message, whichever mode is active.
                if (jo.getInt("status") != 1) {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if ("regist".equals(type)) {
                    Toast.makeText(mContext, "注册成功,请登录", Toast.LENGTH_SHORT).show();
                    // With type "regist", back only switches the screen to login mode and keeps
                    // the typed fields.
                    back(tv);
                } else {
                    JSONObject user = jo.getJSONObject("data");
                    // Every key is read before commit, so a missing field throws JSONException and
                    // nothing is saved, aliased or returned.
                    getSharedPreferences("user", MODE_PRIVATE).edit()
                            .putString("id", user.getString("id"))
                            .putString("phone", user.getString("phone"))
                            .putString("nickname", user.getString("nickname"))
                            .putString("headimg", user.getString("headimg"))
                            .putString("bgimg", user.getString("bgimg")).commit();
                    // The alias is the user id. The callback only logs the result, and finish does
                    // not wait for it.
                    JPushInterface.setAlias(mContext, user.getString("id"), new Login_TagAliasCallback(this));
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    // 暂不登录,回到主界面继续浏览
    public void nlw(View view) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Main_Activity in the task to the front and
        // closes the activities above it, instead of stacking a new one.
        startActivity(new Intent(mContext, Main_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    // 注册时返回登录,登录时关闭
    public void back(View view) {
        if ("regist".equals(type)) {
            type = null;
            tv.setText("登录");
        } else {
            finish();
        }
    }


}
