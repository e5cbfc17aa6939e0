package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程笔记、课程资料 课程详情
 */


public class pc_CourseShow_Activity extends AppCompatActivity {
    /**
     * Screen for course notes, materials and details, shown in a WebView.
     */
    Context mContext = this;
    WebView wv;
    TextView tv;
    View view;
    LinearLayout ll;
    RelativeLayout rl;
    Map<String, String> map = new HashMap<>();

    /**
     * course_id, url, type and period_id are read when the screen starts, before the page loads.
     */
    String course_id;
    String url;
    int type;
    String period_id;

    static {
        fixHelper.fixfunc(new int[]{4451, 4452, 4453, 4454, 4455, 4456, 4457, 4458});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * A WebView keeps running in the background unless the activity's pause and resume are passed
     * on to it.
     */
    @Override
    protected native void onPause();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onResume();

    /**
     * Overriding this means rotation does not recreate the activity, so the WebView keeps its
     * state.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    public native void back(View view);

    public native void feedback(View view);

    public native void initWV();

    /**
     * Looks up the address the WebView should load. It runs off the main thread, and the result
     * arrives in onPostExecute.
     */
    class dogetRoomUrl extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{3343, 3344, 3345, 3346});
        }

        @Override
        protected native Object doInBackground(Object[] configt);

        protected native String doInBackground(String... configt);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }
}
