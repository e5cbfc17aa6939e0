/*
 * Collects a withdrawal amount and a bank card and submits them. onCreate reads an Account from
 * the intent and shows its balance as the limit. gotobclist opens the card list, whose result sets
 * bc_id and the card labels. toadvance checks card, amount and balance in that order before
 * starting doAdvanceTask, which posts uid, card id and amount. On status 1 it opens the success
 * screen, and when that screen returns, this activity reports RESULT_OK upward and closes.
 */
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
import android.widget.Toast;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal screen. Its methods share state through the fields below.
 */
public class pc_DB_Withdraw_Activity extends AppCompatActivity {

    // 注册本地方法（含 doAdvanceTask 的方法）
    static {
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

    /**
     * Trimmed text from the amount box, set by toadvance and sent unchanged as "money".
     */
    String advance;
    /**
     * Set only by the card-list result; onPostExecute reads its card number for the success
     * screen.
     */
    BankCard bankCard;
    Account account;

    /**
     * "0" marks that no card has been chosen yet; toadvance refuses to submit while it holds that
     * value.
     */
    String bc_id="0";
    /**
     * Request parameters reused by each doAdvanceTask run, which clears them first.
     */
    Map<String,String> map=new HashMap();

    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_withdraw);
        et = (EditText) findViewById(R.id.et);
        tv_cnum = (TextView) findViewById(R.id.tv_cnum);
        tv_bname = (TextView) findViewById(R.id.tv_bname);
        tv_canadv = (TextView) findViewById(R.id.tv_canadv);
        account = (Account) getIntent().getSerializableExtra("account");
        // The balance is a String. It is shown as given here, and toadvance parses it as a double
        // for the limit check.
        tv_canadv.setText(account.getBalance());
    }

    /**
     * Tip for an amount above the balance. It has no buttons; DismissHandler closes it 1500 ms
     * after it is shown.
     */
    public void showOOBDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_db_tip);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("提现金额超出可提现金额");
        dialog.show();
        new pc_DB_Withdraw_Activity_DismissHandler(this, dialog).sendEmptyMessageDelayed(0, 1500);
    }

    public void gotobclist(View view) {
        startActivityForResult(new Intent(mContext, pc_DB_Withdraw_BC_Activity.class), IntentCode.INTENT_CODE_DB_CBC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so backing out of the card list keeps
        // the card chosen before.
        if (requestCode == IntentCode.INTENT_CODE_DB_CBC && resultCode == RESULT_OK) {
            bankCard = (BankCard) data.getSerializableExtra("bankCard");
            bc_id = bankCard.getId();
            tv_bname.setText(bankCard.getBname());
            tv_cnum.setText(bankCard.getCnum());
        } else if (requestCode == IntentCode.INTENT_CODE_DB_ADVSUC) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Checks run in order: card, then a positive amount, then the balance. Example: balance
     * "100.00" with input "150" gives 150 > 100 and shows the tip; input "0" asks for an amount;
     * input "80" starts the request.
     */
    public void toadvance(View view) {
        advance = et.getText().toString().trim();
        if (bc_id.equals("0")) {
            Toast.makeText(mContext, "请选择银行卡", Toast.LENGTH_SHORT).show();
        } else if (advance.isEmpty() || Double.parseDouble(advance) <= 0) {
            Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(advance) > Double.parseDouble(account.getBalance())) {
            showOOBDialog();
        } else {
            new doAdvanceTask().execute();
        }
    }

    /**
     * Copies the full balance into the box and puts the cursor after it.
     */
    public void toalladvance(View view) {
        et.setText(account.getBalance());
        et.setSelection(et.getText().length());
    }

    public void back(View view) {
        finish();
    }



    /**
     * Posts one withdrawal request; a new instance is created for each submit.
     */
    class doAdvanceTask extends AsyncTask<String, String, String> {
        Dialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_CREATEADVANCE);
            // The user id is read from the "user" preferences under key "id".
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("bc_id", bc_id);
            map.put("money", advance);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // On success the card number and amount string go to the success screen. It is
                // started with INTENT_CODE_DB_ADVSUC so that onActivityResult closes this screen
                // when it returns.
                if (jo.getInt("status") == 1) {
                    Intent intent = new Intent(mContext, pc_DB_Withdraw_Suc_Activity.class);
                    intent.putExtra("cnum", bankCard.getCnum());
                    intent.putExtra("advance", advance);
                    startActivityForResult(intent, IntentCode.INTENT_CODE_DB_ADVSUC);
                } else {
                    // Any other status shows the server's "msg", and the form stays filled for a
                    // retry.
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply is only logged after the loading dialog has been dismissed.
                e.printStackTrace();
            }
        }
    }

}
