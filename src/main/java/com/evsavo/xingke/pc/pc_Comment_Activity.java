package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ali.fixHelper;
import com.syroro.utils.KeyboardChangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment entry screen that implements the keyboard listener. onKeyboardChange receives the
 * visibility and height of the soft keyboard.
 */
public class pc_Comment_Activity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener{
    EditText et;
    ScrollView sv;
    private KeyboardChangeListener mKeyboardChangeListener;
    Button bt;
    Context mContext = this;
    /**
     * Plain string fields that start as null until they are assigned.
     */
    String course_id,period_id,comment;

    static {
        fixHelper.fixfunc(new int[]{1185, 1186, 1187, 1188, 1189});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);
    public native void back(View view);
    public native void close(View view);
    Map<String,String> map = new HashMap<>();
    /**
     * Submit task. Its dialog lives from pre-execute to post-execute of one run.
     */
    class docommentOrder extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{6017, 6018, 6019, 6020, 6021});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String s);
    }
    /**
     * keyboardHeight comes with isShow. It is meaningful when the keyboard is visible.
     */
    @Override
    public native void onKeyboardChange(boolean isShow, int keyboardHeight);
    public native void comment(View view);
}
