package com.evsavo.xingke.sc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import com.ali.fixHelper;
import com.syroro.utils.AlipayUtils.Third_Ali_Pay_Utils;
import com.syroro.utils.Third_WeChat_Pay_Utils;

/**
 * Payment screen. It keeps the order code and total, and a pay helper for each of the two
 * channels.
 */
public class sc_PayOrder_Activity extends AppCompatActivity {
    Context mContext = this;
    float total;
    Third_Ali_Pay_Utils third_ali_pay_utils = new Third_Ali_Pay_Utils();
    Third_WeChat_Pay_Utils third_weChat_pay_utils = new Third_WeChat_Pay_Utils();
    public String order_code;
    RadioButton rb_wechat, rb_alipay;

    static {
        // Registers the five native methods of this activity: back, onCreate, zfb, wx and pay.
        fixHelper.fixfunc(new int[]{2965, 2966, 2967, 2968, 2969});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void zfb(View view);

    public native void wx(View view);

    public native void pay(View view);

    /**
     * Handler that receives Alipay results as Messages on the thread that created the activity.
     */
    private Handler aliPayHandler = new Handler() {

        static {
            // Registers handleMessage for this anonymous Handler class.
            fixHelper.fixfunc(new int[]{2049, 1});
        }

        @Override
        public native void handleMessage(Message msg);
    };
}
