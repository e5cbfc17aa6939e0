package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.pojo.ApkComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * About screen. The public View-argument methods have the signature used for layout onClick
 * attributes, so renaming them breaks that binding.
 */
public class pc_About_Activity extends AppCompatActivity {
    /**
     * Initialised with this, before onCreate runs, so it must not be used for resources until the
     * activity is created.
     */
    Context mContext = this;

    static {
        fixHelper.fixfunc(new int[]{5293, 5294, 5295, 5296, 5297, 5298, 5299, 5300});
    }

    public native void back(View view);
    public native void comment(View view);
    public native void feedback(View view);
    public native void update(View view);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    /**
     * Starts empty and is passed to showCommentDialog. Callers should expect an empty list to be
     * possible.
     */
    List<ApkComment> list_comment = new ArrayList<>();
    Map<String,String> map = new HashMap<>();
    /**
     * Update-check task. The dialog field spans onPreExecute to onPostExecute of a single run.
     */
    class dogetupdate extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{2591, 2592, 2593, 2594, 2595});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... strings);
        @Override
        protected native void onPostExecute(String s);
    }
    public native void showDownloadDialog(String result);
    public native void showCommentDialog(List<ApkComment> list_comment);
    /**
     * Private and native, so only this class can call it. The boolean result is its only output.
     */
    private native boolean isServiceRunning();
}
