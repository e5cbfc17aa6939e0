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

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity for changing the password from an old password and two new entries.
 */
public class pc_SetPass_Activity extends AppCompatActivity {
     RelativeLayout rl_oldpass;
      RelativeLayout rl_pass1;
      RelativeLayout rl_pass2;
      EditText et_oldpass;
      EditText et_pass1;
      EditText et_pass2;
      Button bt_ok;
      /**
       * Holds the old password and the two new entries, filled from the fields above.
       */
      String oldpass;
      String pass1;
      String pass2;
      Context mContext=this;
      /**
       * Map shared with the background task, holding the data for the request.
       */
      Map<String,String> map=new HashMap<>();

    // Binds the native implementations of this class's methods
    static {
        // Four ids, which must line up with the four native methods of this activity.
        fixHelper.fixfunc(new int[]{1708, 1709, 1710, 1711});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View v);

    public native void changpassok(View v);

    /**
     * Returns a boolean check on the given string. The body is native.
     */
    public native boolean ishavenumlte(String numltestr);

    /**
     * Runs off the UI thread. Its id list below binds its three overrides.
     */
    class dochangepass extends AsyncTask<String, Integer, String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{3437, 3438, 3439, 3440, 3441});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String result);
    }

}
