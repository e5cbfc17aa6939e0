/*
 * Shows the order code and amount passed in and pays them through Alipay or WeChat, whichever
 * radio button is checked. Alipay reports back through aliPayHandler on this screen, while the
 * WeChat result goes to WXPayEntryActivity.
 */
package com.evsavo.xingke.sc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.utils.AlipayUtils.Third_Ali_Pay_Utils;
import com.syroro.utils.Third_WeChat_Pay_Utils;

import java.util.Map;

public class sc_PayOrder_Activity extends AppCompatActivity {
    Context mContext = this;
    float total;
    Third_Ali_Pay_Utils third_ali_pay_utils = new Third_Ali_Pay_Utils();
    Third_WeChat_Pay_Utils third_weChat_pay_utils = new Third_WeChat_Pay_Utils();
    public String order_code;
    RadioButton rb_wechat, rb_alipay;

    static {
        fixHelper.fixfunc(new int[]{2965, 2966, 2967, 2968, 2969});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_payorder);
        order_code = getIntent().getStringExtra("order_code");
        // Defaults to 0 when the extra is missing.
        total = getIntent().getFloatExtra("total", 0);
        ((TextView) findViewById(R.id.tv_total)).setText("订单号:" + order_code + "\n应付金额:¥" + total);
        rb_wechat = (RadioButton) findViewById(R.id.rb_wechat);
        rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
    }

    /**
     * zfb and wx keep the two radio buttons exclusive by setting both explicitly.
     */
    public void zfb(View view) {
        rb_alipay.setChecked(true);
        rb_wechat.setChecked(false);
    }

    public void wx(View view) {
        rb_wechat.setChecked(true);
        rb_alipay.setChecked(false);
    }

    public void pay(View view) {
        // Any state other than Alipay checked, including neither checked, pays through WeChat.
        if (rb_alipay.isChecked()) {
            third_ali_pay_utils.pay(this, order_code, total, aliPayHandler);
        } else {
            third_weChat_pay_utils.pay(this, order_code, total);
        }
    }

    /**
     * Receives the Alipay result as a map in msg.obj and reads its resultStatus.
     */
    private Handler aliPayHandler = new Handler() {

        static {
            fixHelper.fixfunc(new int[]{2049, 1});
        }

        @Override
        public void handleMessage(Message msg) {
            String status = ((Map<String, String>) msg.obj).get("resultStatus");
            // Only 9000 closes the screen, with a success message; 8000 reports the result as
            // still being confirmed, 6001 as cancelled, and those and any other code leave the
            // user here to retry.
            if ("9000".equals(status)) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if ("8000".equals(status)) {
                Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else if ("6001".equals(status)) {
                Toast.makeText(mContext, "支付已取消,订单未支付", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "支付失败,订单未支付", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
