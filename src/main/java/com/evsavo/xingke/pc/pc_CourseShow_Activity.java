/*
 * Opens a course period's page in a WebView. On start it asks the server for the room URL of
 * period_id and type, then loads that URL. The two client classes report back into this activity's
 * fields: they hide the progress view and put the page title into tv. The activity passes its
 * pause, resume and destroy calls on to the WebView, and it hides the top bar in landscape.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 课程笔记、课程资料 课程详情
 */


public class pc_CourseShow_Activity extends AppCompatActivity {
    Context mContext = this;
    WebView wv;
    TextView tv;
    /**
     * Progress indicator, shown by the chrome client while a page loads and hidden when it
     * finishes.
     */
    View view;
    /**
     * Error layout, made visible when the room URL can't be fetched.
     */
    LinearLayout ll;
    /**
     * Top bar, hidden in landscape.
     */
    RelativeLayout rl;
    Map<String, String> map = new HashMap<>();

    String course_id;
    String url;
    int type;
    String period_id;

    static {
        fixHelper.fixfunc(new int[]{4451, 4452, 4453, 4454, 4455, 4456, 4457, 4458});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_courseshow);
        course_id = getIntent().getStringExtra("course_id");
        period_id = getIntent().getStringExtra("period_id");
        // type falls back to 1 when the intent carries no type extra.
        type = getIntent().getIntExtra("type", 1);
        wv = (WebView) findViewById(R.id.wv);
        tv = (TextView) findViewById(R.id.tv);
        view = findViewById(R.id.view);
        ll = (LinearLayout) findViewById(R.id.ll);
        rl = (RelativeLayout) findViewById(R.id.rl);
        // The WebView is set up before the request starts, so the clients are in place when the
        // URL arrives.
        initWV();
        new dogetRoomUrl().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its page work while the screen is hidden;
        // onResume starts it again.
        wv.onPause();
    }

    @Override
    protected void onDestroy() {
        wv.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only for configuration changes the activity declares it handles itself; landscape
        // hides the top bar and goes full screen, and any other orientation undoes both.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rl.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            rl.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void back(View view) {
        finish();
    }

    // 课程评论
    public void feedback(View view) {
        startActivity(new Intent(mContext, pc_CommentShow_Activity.class).putExtra("course_id", course_id));
    }

    public void initWV() {
        // Scripts and DOM storage are turned on for the room page.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebViewClient(new pc_CourseShow_Activity_PageClient(this));
        wv.setWebChromeClient(new pc_CourseShow_Activity_ProgressClient(this));
    }

    class dogetRoomUrl extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{3343, 3344, 3345, 3346});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETROOMURL);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("period_id", period_id);
            map.put("type", String.valueOf(type));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            // A failed request shows the error layout and a toast, and nothing is loaded.
            if (s == null) {
                ll.setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    // The url field keeps the last address that was loaded.
                    url = jo.getJSONObject("data").getString("url");
                    wv.loadUrl(url);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed response is only logged, so neither the page nor the error layout
                // appears.
                e.printStackTrace();
            }
        }
    }
}
