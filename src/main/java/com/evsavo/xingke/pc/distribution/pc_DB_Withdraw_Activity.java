package com.evsavo.xingke.pc.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Account;
import com.evsavo.pojo.BankCard;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdrawal screen. All behaviour is in native methods, which share state through the fields
 * below.
 */
public class pc_DB_Withdraw_Activity extends AppCompatActivity {

    // 注册本地方法（含 doAdvanceTask 的方法）
    static {
        // Runs once at class initialisation, so the native methods are bound before onCreate is
        // called.
        fixHelper.fixfunc(new int[]{510, 511, 512, 513, 514, 515, 516});
        fixHelper.fixfunc(new int[]{1564, 1565, 1566, 1567, 1568});
    }

    public pc_DB_Withdraw_Activity() {
    }

    ImageView iv;
    EditText et;

    TextView tv_cnum;
    TextView tv_bname;
    TextView tv_canadv;

    String advance;
    BankCard bankCard;
    Account account;

    /**
     * Starts as the string "0" rather than null, so it always holds a value even before a card is
     * chosen.
     */
    String bc_id="0";
    /**
     * Raw HashMap, so the String types are checked only at compile time.
     */
    Map<String,String> map=new HashMap();

    /**
     * Set during construction, so it refers to this same Activity.
     */
    Context mContext = this;

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void showOOBDialog();

    public native void gotobclist(View view);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native void toadvance(View view);

    public native void toalladvance(View view);

    public native void back(View view);



    /**
     * Non-static inner class, so every task holds a reference to its Activity while it runs.
     */
    class doAdvanceTask extends AsyncTask<String, String, String> {
        Dialog dialog;
        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

}
