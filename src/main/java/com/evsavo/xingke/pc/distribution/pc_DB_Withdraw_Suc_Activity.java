package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Result screen that only displays values and offers back navigation.
 */
public class pc_DB_Withdraw_Suc_Activity extends AppCompatActivity {

    // 注册本地方法
    static {
        // Runs once at class initialisation, before onCreate is called.
        fixHelper.fixfunc(new int[]{2904, 2905});
    }

    public pc_DB_Withdraw_Suc_Activity() {
    }

    /**
     * Set during construction, so it refers to this same Activity.
     */
    Context mContext = this;
    TextView tv_cnum;
    TextView tv_io;
    TextView tv_date;
    Map<String,String> map=new HashMap();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);



}
