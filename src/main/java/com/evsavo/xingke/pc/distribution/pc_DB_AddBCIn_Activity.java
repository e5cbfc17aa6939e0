/*
 * Second step of adding a bank card. It takes the holder name and card number passed in by
 * pc_DB_AddBC_Activity, collects bname, cname and pnum, and posts all five with the user id in one
 * request. On status 1 it shows a success tip; pc_DB_AddBCIn_Activity_FinishHandler then closes
 * the tip and finishes with INTENT_CODE_DB_ADDBC_SUC after a delay, and the first step forwards
 * that result to the card list.
 */
package com.evsavo.xingke.pc.distribution;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;
import android.widget.Toast;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.TextView;

public class pc_DB_AddBCIn_Activity extends AppCompatActivity {

    Context mContext = this;

    EditText et_bname, et_cname, et_pnum;

    Map<String, String> map = new HashMap<>();

    /**
     * name and cnum come from the intent in onCreate; the other three are read in ok before the
     * task starts, and doInBackground reads all five from these fields.
     */
    String bname, cname, pnum, name, cnum;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{7699, 7700, 7701, 7702});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_addbcin);
        et_bname = (EditText) findViewById(R.id.et_bname);
        et_cname = (EditText) findViewById(R.id.et_cname);
        et_pnum = (EditText) findViewById(R.id.et_pnum);
        // getStringExtra returns null when an extra is absent; cnum arrives with its display
        // spaces already removed by the first step.
        name = getIntent().getStringExtra("name");
        cnum = getIntent().getStringExtra("cnum");
    }

    // 完成按钮
    public void ok(View view) {
        bname = et_bname.getText().toString().trim();
        cname = et_cname.getText().toString().trim();
        pnum = et_pnum.getText().toString().trim();
        // All three inputs are trimmed first, so entries of only whitespace count as empty and no
        // request is sent.
        if (bname.isEmpty() || cname.isEmpty() || pnum.isEmpty()) {
            Toast.makeText(mContext, "请填写完整的银行卡信息", Toast.LENGTH_SHORT).show();
            return;
        }
        new doAddBCTask().execute();
    }

    // 添加成功dialog
    public void showAddBCSucDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_db_tip);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("添加成功");
        dialog.show();
        // The handler is created on the UI thread, so handleMessage runs there; the 1500 ms delay
        // keeps the tip on screen before the activity closes.
        new pc_DB_AddBCIn_Activity_FinishHandler(this, dialog).sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Sends the card details to HttpUtils.URL_DB_EDITBANK behind a loading dialog.
     */
    class doAddBCTask extends AsyncTask {

        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{2813, 2814, 2815, 2816, 2817});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A call with no arguments resolves to the String varargs overload below.
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            // Cleared first because map is an activity field reused by each request.
            map.clear();
            map.put("url", HttpUtils.URL_DB_EDITBANK);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("name", name);
            map.put("cnum", cnum);
            map.put("bname", bname);
            map.put("cname", cname);
            map.put("pnum", pnum);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // Dismissed before any branch so the loading dialog closes on every outcome.
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // Only status 1 ends the flow; otherwise the server's msg is shown and the user
                // can correct the fields and press ok again.
                if (jo.getInt("status") == 1) {
                    showAddBCSucDialog();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
