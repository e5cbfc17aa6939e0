package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */

public class pc_Feedback_Activity extends AppCompatActivity {
    /**
     * Feedback screen.
     */
    Context mContext = this;
    /**
     * et holds the message and et_pnum the phone number. Their text is copied into content and tel
     * before sending.
     */
    EditText et, et_pnum;
    String content;
    String tel;
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{297, 298, 299});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);

    public native void feedback(View view);

    /**
     * Sends the feedback off the main thread. The dialog is opened in onPreExecute and is owned by
     * this task.
     */
    class dofeedback extends AsyncTask {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{6097, 6098, 6099, 6100, 6101});
        }

        @Override
        protected native void onPreExecute();

        /**
         * The type is raw, so only the Object signatures are called by the framework.
         */
        @Override
        protected native Object doInBackground(Object[] values);

        protected native String doInBackground(String... values);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }
}
