package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;

/**
 * First step of adding a bank card, holder name and card number.
 */
public class pc_DB_AddBC_Activity extends AppCompatActivity {

    Context mContext = this;

    EditText et_name, et_cnum;

    /**
     * String copies of the two inputs, for passing on to the next step.
     */
    String name, cnum;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{1862, 1863, 1864, 1865});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Receives the result of the branch step started from next.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    // 下一步（去开户行）
    public native void next(View view);
}
