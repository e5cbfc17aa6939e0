/*
 * Change-password screen: it reads the old password and the new one typed twice, checks them
 * locally, then posts them to the password endpoint. Three focus listeners tint each field's row
 * while it has focus. changpassok starts dochangepass only when both new entries match and contain
 * both a digit and a letter, and the task sends the user id from the "user" preferences. On status
 * 1 the screen sets RESULT_OK and finishes, and the settings screen takes that as the cue to log
 * the user out.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class pc_SetPass_Activity extends AppCompatActivity {
     RelativeLayout rl_oldpass;
      RelativeLayout rl_pass1;
      RelativeLayout rl_pass2;
      EditText et_oldpass;
      EditText et_pass1;
      EditText et_pass2;
      Button bt_ok;
      /**
       * Captured by changpassok before the task starts. doInBackground reads these fields instead
       * of task parameters.
       */
      String oldpass;
      String pass1;
      String pass2;
      Context mContext=this;
      Map<String,String> map=new HashMap<>();

    // Binds the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{1708, 1709, 1710, 1711});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_setpass);
        rl_oldpass = (RelativeLayout) findViewById(R.id.rl_oldpass);
        rl_pass1 = (RelativeLayout) findViewById(R.id.rl_pass1);
        rl_pass2 = (RelativeLayout) findViewById(R.id.rl_pass2);
        et_oldpass = (EditText) findViewById(R.id.et_oldpass);
        et_pass1 = (EditText) findViewById(R.id.et_pass1);
        et_pass2 = (EditText) findViewById(R.id.et_pass2);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        et_oldpass.setOnFocusChangeListener(new pc_SetPass_Activity_OldPassFocus(this));
        et_pass1.setOnFocusChangeListener(new pc_SetPass_Activity_NewPassFocus(this));
        et_pass2.setOnFocusChangeListener(new pc_SetPass_Activity_RepeatPassFocus(this));
    }

    public void back(View v) {
        finish();
    }

    public void changpassok(View v) {
        oldpass = et_oldpass.getText().toString();
        pass1 = et_pass1.getText().toString();
        pass2 = et_pass2.getText().toString();
        // The match is checked before the content. With "abc1" and "abc2" the mismatch toast
        // shows. With "abc" twice, or two empty entries, the digit-and-letter toast shows. With
        // "abc1" twice the request goes out.
        if (!pass1.equals(pass2)) {
            Toast.makeText(mContext, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!ishavenumlte(pass1)) {
            Toast.makeText(mContext, "新密码须包含数字和字母", Toast.LENGTH_SHORT).show();
        } else {
            new dochangepass().execute();
        }
    }

    /**
     * Returns a boolean check on the given string: true when it holds both a digit and a letter.
     */
    public boolean ishavenumlte(String numltestr) {
        // matches must cover the whole string, hence the .* on both sides of each class. "pass1"
        // gives true, "12345" gives false because it has no letter, and "" gives false. Only ASCII
        // letters count.
        return numltestr.matches(".*[0-9].*") && numltestr.matches(".*[a-zA-Z].*");
    }

    /**
     * Sends uid, oldpass and newpass while a loading dialog shows. pass2 is not sent, since by
     * this point it equals pass1.
     */
    class dochangepass extends AsyncTask<String, Integer, String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{3437, 3438, 3439, 3440, 3441});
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
            map.put("url", HttpUtils.URL_MODIFYPWD);
            // If no id is stored, an empty string is sent.
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("oldpass", oldpass);
            map.put("newpass", pass1);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // A null reply counts as a network failure.
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                // The server message is shown before the status check, so it appears both on
                // success and on refusal.
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                if (jo.getInt("status") == 1) {
                    // RESULT_OK tells the caller the password changed. The settings screen then
                    // clears the stored login data and opens the login screen.
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
