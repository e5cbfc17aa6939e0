package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Settings activity covering password change, cache clearing and logout.
 */
public class pc_Set_Activity extends AppCompatActivity {
    Context mContext=this;
    TextView tv;
    Dialog dialog;

    // Binds the native implementations of this class's methods
    static {
        // The ids must match this activity's native methods, so keep them in step when adding or
        // removing one.
        fixHelper.fixfunc(new int[]{4372, 4373, 4374, 4375, 4376, 4377, 4378});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View v);

    public native void changepass(View v);

    public native void clear(View v);

    /**
     * Background task returning a Boolean. It has no onPreExecute, so it shows nothing before
     * running.
     */
    class clearInternalCache extends AsyncTask<String,Void,Boolean> {

        static {
            fixHelper.fixfunc(new int[]{3274, 3275, 3276, 3277});
        }

        @Override
        protected native Boolean doInBackground(String... params);

        @Override
        protected native void onPostExecute(Boolean aBoolean);
    }
    /**
     * Background task like the one above, but with an onPreExecute step that runs on the UI thread
     * first.
     */
    class clearExternalCache extends AsyncTask<String,Void,Boolean> {

        static {
            fixHelper.fixfunc(new int[]{7349, 7350, 7351, 7352, 7353});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native Boolean doInBackground(String... params);

        @Override
        protected native void onPostExecute(Boolean aBoolean);
    }
    public native void unlogin(View v);

    public native void showUnloginDialog();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);
}
