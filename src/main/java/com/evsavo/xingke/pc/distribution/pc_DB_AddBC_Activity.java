/*
 * First step of adding a bank card. It collects the holder name and the card number, which
 * pc_DB_AddBC_Activity_CardNumberListener spaces as the user types, and opens
 * pc_DB_AddBCIn_Activity with both. When that step finishes with INTENT_CODE_DB_ADDBC_SUC, this
 * screen passes the same result on and closes, so the card list sees the success.
 */
package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;
import android.widget.Toast;
import com.evsavo.xingke.R;
import com.syroro.utils.IntentCode;

public class pc_DB_AddBC_Activity extends AppCompatActivity {

    Context mContext = this;

    EditText et_name, et_cnum;

    String name, cnum;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{1862, 1863, 1864, 1865});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_addbc);
        et_name = (EditText) findViewById(R.id.et_name);
        et_cnum = (EditText) findViewById(R.id.et_cnum);
        // The watcher holds this activity so it can rewrite et_cnum directly.
        et_cnum.addTextChangedListener(new pc_DB_AddBC_Activity_CardNumberListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; a return without INTENT_CODE_DB_ADDBC_SUC keeps this
        // screen open for another try.
        if (resultCode == IntentCode.INTENT_CODE_DB_ADDBC_SUC) {
            setResult(IntentCode.INTENT_CODE_DB_ADDBC_SUC);
            finish();
        }
    }

    // 下一步（去开户行）
    public void next(View view) {
        name = et_name.getText().toString().trim();
        // Every space is removed, including those inserted for display, so "1234 5678" is sent on
        // as "12345678".
        cnum = et_cnum.getText().toString().replace(" ", "");
        if (name.isEmpty() || cnum.isEmpty()) {
            Toast.makeText(mContext, "请填写持卡人姓名和卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mContext, pc_DB_AddBCIn_Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("cnum", cnum);
        startActivityForResult(intent, IntentCode.INTENT_CODE_DB_ADDBC);
    }
}
