package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心-》关于学科-》常见问题-》列表-》详情
 */

public class pc_HelpDetail_Activity extends AppCompatActivity {
    /**
     * Shows one FAQ answer, chosen by faq_id.
     */
    Context mContext = this;
    TextView tv_faq;
    String faq_id;
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{494, 495});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);

    /**
     * Fetches the answer off the main thread.
     */
    class doGetQuestion extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{6928, 6929, 6930, 6931});
        }

        /**
         * The type is raw, so only the Object signatures are called by the framework.
         */
        @Override
        protected native Object doInBackground(Object[] configt);

        protected native String doInBackground(String... configt);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }
}
