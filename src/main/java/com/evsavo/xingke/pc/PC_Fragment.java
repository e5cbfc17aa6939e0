package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile tab fragment. Every lifecycle and click method is declared native, so its behaviour is
 * supplied outside Java and cannot be changed here.
 */
public class PC_Fragment extends Fragment implements View.OnClickListener {
    LinearLayout ll_top,ll_myclass,ll_myorder,ll_mydistribution,ll_mycoupon;
    LinearLayout ll_myadd,ll_setting,ll_about,ll_help;
    Context mContext;
    TextView tv_name,tv_num;
    ImageView img_userhd,img_bg;
    /**
     * Created once per fragment instance and kept across calls, so any entries put in it stay
     * until they are overwritten or removed.
     */
    Map<String,String> map = new HashMap<>();

    static {
        // Runs once when the class loads, before any instance exists. The ids passed are opaque
        // and must stay as they are.
        fixHelper.fixfunc(new int[]{1866, 1867, 1868, 1869, 1870, 1871});
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    @Override
    public native void onClick(View view);
    /**
     * Background task. Its three callbacks follow AsyncTask order: pre on the UI thread, work off
     * it, post back on it.
     */
    class doAFDTask extends AsyncTask<String,Void,String>{
        /**
         * Holds the dialog between onPreExecute and onPostExecute, so it belongs to one execution
         * of this task only.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{273, 274, 275, 276, 277});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String s);

    }
    /**
     * Separate task with the same shape as doAFDTask. An AsyncTask instance can run only once, so
     * each use needs a new one.
     */
    class doCheckAFDTask extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5634, 5635, 5636, 5637, 5638});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String s);
    }
    /**
     * Declared public and native; callers cannot see from here whether a dialog is actually shown.
     */
    public native void showAFDInDialog();
    public native void showAFDDialog();
    @Override
    public native void onStart();
    public native void unlogin();
}
