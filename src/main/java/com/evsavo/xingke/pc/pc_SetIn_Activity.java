package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syroro.utils.ImageSetUtils;
import com.syroro.views.FullScreenDialog;
import com.evsavo.pojo.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity for editing the user's profile (head image, background image, nickname). Every method
 * body is native, so behaviour lives outside this file.
 */
public class pc_SetIn_Activity extends AppCompatActivity {
    /**
     * Holds the activity itself as a Context, so it is only valid while this activity is alive.
     */
    Context mContext =this;
    User user;
    ImageSetUtils imageSetUtils=new ImageSetUtils();
    Map<String,String> map=new HashMap<>();
    ImageView iv_hd;
    TextView tv_nname;
    String nickname;
    FullScreenDialog dialog;

    // Binds the native implementations of this class's methods
    static {
        // The ids passed here must stay in step with the native methods declared below. Adding or
        // renaming a method without updating this list leaves that method unbound.
        fixHelper.fixfunc(new int[]{4280, 4281, 4282, 4283, 4284, 4285, 4286, 4287, 4288, 4289, 4290, 4291});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View v);

    public native void sethdimg(View v);

    public native void showSetHdImgDialog();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public native void showPermissionDialog();

    public native void setbgimg(View v);

    public native void setnname(View v);

    public native void setNnameDialog();

    @Override
    protected native void onRestart();

    /**
     * Runs on a background thread. The nested class has its own id list, registered when this
     * class is first initialised.
     */
    class dosetUserIn extends AsyncTask<String,Void,String> {
        Dialog dialog_prg;

        static {
            // Separate ids for this task's own native methods, so they bind independently of the
            // outer activity.
            fixHelper.fixfunc(new int[]{83, 84, 85, 86, 87});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String  doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String str);
    }

    public native void resetuserin(String nickname);

    /**
     * Second background task, keyed by its own id list in the block below.
     */
    class dosetUserHeadImg extends AsyncTask<String,Void,String> {
        Dialog dialog;

        static {
            // These ids must match this task's native methods, as with the outer class.
            fixHelper.fixfunc(new int[]{3676, 3677, 3678, 3679, 3680});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);
}
