/*
 * Shows the answer to one FAQ entry. It takes faq_id from the intent, asks the server for that
 * entry, and puts its content text into tv_faq. Network and server errors only show a toast and
 * leave the text view as it was.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心-》关于学科-》常见问题-》列表-》详情
 */

public class pc_HelpDetail_Activity extends AppCompatActivity {
    Context mContext = this;
    TextView tv_faq;
    String faq_id;
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{494, 495});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdetail);
        // Set by the FAQ list's item click; a missing extra leaves it null, and that value is put
        // into the request as it is.
        faq_id = getIntent().getStringExtra("faq_id");
        tv_faq = (TextView) findViewById(R.id.tv_faq);
        new doGetQuestion().execute();
    }

    public void back(View view) {
        finish();
    }

    class doGetQuestion extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{6928, 6929, 6930, 6931});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_FAQDETAIL);
            // Only the entry id is sent; unlike the other requests here, this one includes no user
            // id.
            map.put("id", faq_id);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    // The answer is shown as plain text from data.content.
                    tv_faq.setText(jo.getJSONObject("data").getString("content"));
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
