/*
 * Shows the distribution dashboard: an account balance fetched from the server, plus two tab
 * fragments (a profit list and a withdrawal list) switched inside R.id.fl_db. onCreate builds both
 * fragments, opens the profit tab through pd and starts doGetAccountTask, whose reply fills
 * account and tv. The other buttons open sub-screens. withdraw hands account to the withdrawal
 * screen, and when that screen returns RESULT_OK, onActivityResult reloads the balance, refreshes
 * the withdrawal fragment if it was already added and switches to that tab.
 */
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
import android.graphics.Color;
import android.widget.Toast;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Distribution dashboard screen.
 */
public class pc_DB_Activity extends AppCompatActivity {

    Context mContext = this;

    LinearLayout ll_pb, ll_wd;

    TextView tv;

    TextView tv_pb, tv_wd;

    /**
     * Stays null until doGetAccountTask gets a status 1 reply, and withdraw refuses to go on while
     * it is null.
     */
    Account account;

    /**
     * Two separate load flags, one per tab fragment, both false until that tab is first shown.
     */
    public boolean canLoad1 = false, canLoad2 = false;

    /**
     * Request parameters reused by every doGetAccountTask run; doInBackground clears the map
     * before filling it.
     */
    Map<String, String> map = new HashMap<>();

    // 处理Fragment
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    pc_DB_Profit_Fragment fragment1;
    pc_DB_Withdraw_Fragment fragment2;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{3575, 3576, 3577, 3578, 3579, 3580, 3581, 3582, 3583, 3584});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db);
        tv = (TextView) findViewById(R.id.tv);
        tv_pb = (TextView) findViewById(R.id.tv_pb);
        tv_wd = (TextView) findViewById(R.id.tv_wd);
        fragmentManager = getSupportFragmentManager();
        // The dashboard passes the string "0" here, where pc_DB_Downline_Det_Activity passes its
        // downline_id extra instead.
        fragment1 = new pc_DB_Profit_Fragment("0");
        fragment2 = new pc_DB_Withdraw_Fragment();
        // Runs before the account request so the profit tab is added and shown on first display;
        // the view argument is not read, so null is enough.
        pd(null);
        new doGetAccountTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the withdrawal screen that withdraw starts triggers a
        // reload; a cancelled or other result leaves the dashboard as it is.
        if (requestCode == IntentCode.INTENT_CODE_DB_ADV && resultCode == RESULT_OK) {
            new doGetAccountTask().execute();
            // canLoad2 must be checked before wd(null), because wd sets it to true. If the
            // withdrawal fragment was never added, getIn is skipped and wd adds the fragment
            // fresh.
            if (canLoad2) fragment2.getIn();
            wd(null);
        }
    }

    // 分销明细布局
    public void pd(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment can be added to the container only once, so canLoad1 records that the profit
        // fragment is attached and later calls only show it.
        if (!canLoad1) fragmentTransaction.add(R.id.fl_db, fragment1);
        canLoad1 = true;
        // Once added, fragments are only shown or hidden, never replaced, so switching back to a
        // tab keeps that fragment's views as they were.
        fragmentTransaction.show(fragment1).hide(fragment2).commit();
        tv_pb.setTextColor(getResources().getColor(R.color.tab_on));
        tv_wd.setTextColor(Color.GRAY);
    }

    // 提现布局
    public void wd(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Same add-once rule as pd, tracked by canLoad2.
        if (!canLoad2) fragmentTransaction.add(R.id.fl_db, fragment2);
        canLoad2 = true;
        fragmentTransaction.show(fragment2).hide(fragment1).commit();
        tv_wd.setTextColor(getResources().getColor(R.color.tab_on));
        tv_pb.setTextColor(Color.GRAY);
    }

    // 我要推广布局
    public void spread(View view) {
        startActivity(new Intent(mContext, pc_DB_Spread_Activity.class));
    }

    // 收益明细布局(下线明细)
    public void downline(View view) {
        startActivity(new Intent(mContext, pc_DB_Downline_Activity.class));
    }

    // 销售课程布局
    public void course(View view) {
        startActivity(new Intent(mContext, pc_DB_Course_Activity.class));
    }

    // 银行卡布局
    public void bankcard(View view) {
        startActivity(new Intent(mContext, pc_DB_Bankcard_Activity.class));
    }

    // 提现逻辑处理
    public void withdraw(View view) {
        // Blocks the withdrawal screen when no account has loaded yet, or when the balance parsed
        // as a double is zero or below; a balance of "0.00" shows the toast and returns.
        if (account == null || Double.parseDouble(account.getBalance()) <= 0) {
            Toast.makeText(mContext, "暂无可提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mContext, pc_DB_Withdraw_Activity.class);
        intent.putExtra("account", account);
        // This request code is what onActivityResult checks to recognise the return from this
        // screen.
        startActivityForResult(intent, IntentCode.INTENT_CODE_DB_ADV);
    }

    /**
     * Fetches the account summary for the stored user id and shows the balance; it is started both
     * at start-up and after a successful withdrawal.
     */
    class doGetAccountTask extends AsyncTask {

        /**
         * Progress dialog owned by this task and shown and dismissed by its callbacks.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{6401, 6402, 6403, 6404, 6405});
        }

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before the request; the full-screen loading dialog stays up
            // until onPostExecute dismisses it.
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A call with no arguments resolves to the String varargs overload below, which runs
            // the request on the background thread.
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            // map is the activity's field, so earlier entries are cleared first; uid falls back to
            // an empty string when no id is stored under "user".
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETACCOUNT);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            // The cast routes the raw result to the String overload, which handles it on the UI
            // thread.
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // Dismissed first so the dialog closes on every outcome, including a null reply or a
            // JSON error.
            dialog.dismiss();
            // A null reply is treated as a failed connection.
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // Only status 1 counts as success; any other status shows the server's msg and
                // keeps the previous account.
                if (jo.getInt("status") == 1) {
                    JSONObject data = jo.getJSONObject("data");
                    // getString throws JSONException when balance, income or advance is missing,
                    // so a partial reply leaves account and tv unchanged.
                    account = new Account(data.getString("balance"), data.getString("income"), data.getString("advance"));
                    tv.setText(account.getBalance());
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
