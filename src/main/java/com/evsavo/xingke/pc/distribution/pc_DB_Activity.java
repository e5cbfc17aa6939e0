package com.evsavo.xingke.pc.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Account;

import java.util.HashMap;
import java.util.Map;

/**
 * Distribution dashboard screen. Every method body is native and bound by the hotfix runtime in
 * the static block below, so the Java side holds only the fields those bodies use.
 */
public class pc_DB_Activity extends AppCompatActivity {

    Context mContext = this;

    LinearLayout ll_pb, ll_wd;

    TextView tv;

    TextView tv_pb, tv_wd;

    Account account;

    /**
     * Two separate load flags, one per tab fragment, both false until set by the native code.
     */
    public boolean canLoad1 = false, canLoad2 = false;

    /**
     * Shared request parameter map, reused across calls, so entries from an earlier request stay
     * unless overwritten.
     */
    Map<String, String> map = new HashMap<>();

    // 处理Fragment
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    pc_DB_Profit_Fragment fragment1;
    pc_DB_Withdraw_Fragment fragment2;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        // This array has ten IDs, more than the nine native instance methods declared here. Its
        // length must not be changed without changing the hotfix table.
        fixHelper.fixfunc(new int[]{3575, 3576, 3577, 3578, 3579, 3580, 3581, 3582, 3583, 3584});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    // 分销明细布局
    public native void pd(View view);

    // 提现布局
    public native void wd(View view);

    // 我要推广布局
    public native void spread(View view);

    // 收益明细布局(下线明细)
    public native void downline(View view);

    // 销售课程布局
    public native void course(View view);

    // 银行卡布局
    public native void bankcard(View view);

    // 提现逻辑处理
    public native void withdraw(View view);

    /**
     * Inner task, non-static, so it holds a reference to the activity while it runs.
     */
    class doGetAccountTask extends AsyncTask {

        /**
         * Progress dialog owned by this task and shown and dismissed by its native callbacks.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{6401, 6402, 6403, 6404, 6405});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native Object doInBackground(Object[] params);

        /**
         * The String overloads sit beside the raw Object overrides. AsyncTask only calls the
         * Object ones, so any String overload is reached only through them.
         */
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }
}
