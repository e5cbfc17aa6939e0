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

/**
 * Second step of adding a bank card, the bank branch entry screen.
 */
public class pc_DB_AddBCIn_Activity extends AppCompatActivity {

    Context mContext = this;

    EditText et_bname, et_cname, et_pnum;

    Map<String, String> map = new HashMap<>();

    /**
     * Plain copies of the form values. name and cnum have no matching EditText here, so they come
     * from elsewhere than this form.
     */
    String bname, cname, pnum, name, cnum;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        // Four IDs for the four native methods declared in this class.
        fixHelper.fixfunc(new int[]{7699, 7700, 7701, 7702});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // 完成按钮
    public native void ok(View view);

    // 添加成功dialog
    public native void showAddBCSucDialog();

    /**
     * Submits the new card. Its bodies are bound separately from the outer class by their own ID
     * block.
     */
    class doAddBCTask extends AsyncTask {

        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{2813, 2814, 2815, 2816, 2817});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }
}
