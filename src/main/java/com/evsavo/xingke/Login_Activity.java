package com.evsavo.xingke;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syroro.utils.KeyboardChangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is itself the keyboard listener, so keyboard show and hide events arrive through
 * onKeyboardChange.
 */
public class Login_Activity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener {

    private KeyboardChangeListener mKeyboardChangeListener;

    Context mContext = this;

    EditText et_account, et_pass;

    RelativeLayout rl_account, rl_pass;

    String account, pass;

    ScrollView sv;

    TextView tv;

    String type;

    /**
     * Created empty with the activity; nothing here fills it.
     */
    Map<String, String> map = new HashMap<>();

    static {
        // Runs once when the class is first loaded, before onCreate or any other native method
        // here can be called.
        fixHelper.fixfunc(new int[]{1500, 1501, 1502, 1503, 1504, 1505, 1506, 1507});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void close(View view);

    public native void login(View view);

    public native void newuser(View view);

    public native void forget(View view);

    @Override
    public native void onKeyboardChange(boolean isShow, int keyboardHeight);

    /**
     * An AsyncTask instance can be executed only once, so each login attempt needs a new instance.
     */
    class dologin extends AsyncTask<String, Void, String> {

        /**
         * Null until something assigns it; nothing in this class gives it a value.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5176, 5177, 5178, 5179, 5180});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }


    public native void nlw(View view);

    public native void back(View view);


}
