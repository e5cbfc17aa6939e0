/*
 * Confirmation screen shown after a withdrawal succeeds. It shows the card number and amount
 * passed as the "cnum" and "advance" extras, and an expected arrival date from
 * DateUtils.getdate_threedaylater. Its back button returns RESULT_OK. The withdraw screen closes
 * on any result from this screen, so the system back key, which is not overridden here, also
 * returns the user past the form.
 */
package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;
import com.evsavo.xingke.R;
import com.syroro.utils.DateUtils;

public class pc_DB_Withdraw_Suc_Activity extends AppCompatActivity {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{2904, 2905});
    }

    public pc_DB_Withdraw_Suc_Activity() {
    }

    Context mContext = this;
    TextView tv_cnum;
    TextView tv_io;
    TextView tv_date;
    Map<String,String> map=new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_withdraw_suc);
        tv_cnum = (TextView) findViewById(R.id.tv_cnum);
        tv_io = (TextView) findViewById(R.id.tv_io);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_cnum.setText("到账银行卡 " + getIntent().getStringExtra("cnum"));
        // The amount is shown exactly as typed on the withdraw screen, with no reformatting.
        tv_io.setText("提现金额 ¥" + getIntent().getStringExtra("advance"));
        tv_date.setText("预计到账 " + DateUtils.getdate_threedaylater());
    }

    public void back(View view) {
        // RESULT_OK lets the withdraw screen pass success on to its own caller as it closes.
        setResult(RESULT_OK);
        finish();
    }



}
