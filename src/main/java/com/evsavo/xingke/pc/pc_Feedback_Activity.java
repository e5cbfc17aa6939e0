/*
 * Sends the user's feedback text and an optional phone number to the server. The feedback button
 * handler reads and checks both fields. It then starts a task that shows a loading dialog, posts
 * them with the user id, and closes the screen on success.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */

public class pc_Feedback_Activity extends AppCompatActivity {
    Context mContext = this;
    EditText et, et_pnum;
    /**
     * Filled on the UI thread before the task starts; the background step reads these fields
     * rather than the EditTexts.
     */
    String content;
    String tel;
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{297, 298, 299});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        et = (EditText) findViewById(R.id.et);
        et_pnum = (EditText) findViewById(R.id.et_pnum);
    }

    public void back(View view) {
        finish();
    }

    public void feedback(View view) {
        // Both values are trimmed, so input of only spaces counts as empty.
        content = et.getText().toString().trim();
        tel = et_pnum.getText().toString().trim();
        // Only the content is required; an empty phone number is sent as it is.
        if (content.isEmpty()) {
            Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        new dofeedback().execute();
    }

    class dofeedback extends AsyncTask {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{6097, 6098, 6099, 6100, 6101});
        }

        @Override
        protected void onPreExecute() {
            // The dialog is created on the UI thread before the request runs.
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected Object doInBackground(Object[] values) {
            // Called with no arguments, which hands the typed version an empty array.
            return doInBackground();
        }

        protected String doInBackground(String... values) {
            map.clear();
            map.put("url", HttpUtils.URL_FEEDBACK);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("content", content);
            map.put("tel", tel);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            // Dismissed first so the dialog closes whatever the outcome.
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    Toast.makeText(mContext, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    // Success closes the screen after the thank-you toast; a failure keeps the
                    // entered text for another try.
                    finish();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
