package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ali.fixHelper;
import com.syroro.utils.ImageSetUtils;

import java.util.HashMap;
import java.util.Map;

public class pc_SetBgImg_Activity extends AppCompatActivity {
    /**
     * Refers to the activity itself; calls that need a Context only work once onCreate has
     * started.
     */
    Context mContext=this;
    ImageSetUtils imageSetUtils=new ImageSetUtils();
    int type=0;
    Map<String ,String> map=new HashMap<String, String>();

    // registers the native method bodies with the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{2880, 2881, 2882, 2883, 2884, 2885, 2886, 2887});
    }

    public native void back(View view);

    public native void resetuserin(String uri);

    public native void fromalbum(View view);
    public native void fromcamera(View view);
    public native void showPermissionDialog();

    /**
     * grantResults can be empty when the permission prompt is interrupted; treat that as a denial.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) ;
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    /**
     * intent can be null, for example when the user backs out with RESULT_CANCELED.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent intent);

    class dosetUserBGImg extends AsyncTask<String,String,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{3116, 3117, 3118, 3119, 3120});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

}
