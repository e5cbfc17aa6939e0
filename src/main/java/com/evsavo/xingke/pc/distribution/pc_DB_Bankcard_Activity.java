package com.evsavo.xingke.pc.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_DB_Bankcard;
import com.evsavo.pojo.BankCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bank card list with paging, pull-to-refresh and delete.
 */
public class pc_DB_Bankcard_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;

    LinearLayout ll;

    /**
     * Starts true so the first scroll to the end may trigger a page load.
     */
    boolean canLoad = true;
    /**
     * Backing list handed to the adapter by reference. Refill this instance instead of replacing
     * it, or the adapter shows stale data.
     */
    List<BankCard> list_courseMine = new ArrayList<>();
    /**
     * Scratch list for a freshly fetched page before it is merged into the backing list.
     */
    List<BankCard> new_list_courseMine = new ArrayList<>();
    /**
     * Built during field initialisation, so mContext is already set, since it is declared above.
     * Moving this line above mContext would pass null.
     */
    RVAdapter_DB_Bankcard adapter = new RVAdapter_DB_Bankcard(mContext, pc_DB_Bankcard_Activity.this, list_courseMine);
    /**
     * Pages are 1-based. Both counters start at 1.
     */
    int pagenum = 1, current_pagenum = 1;
    /**
     * Position and id of the card chosen for deletion, kept here so the delete task can find them
     * after the confirm dialog.
     */
    public int delete_position;

    /**
     * Default id "0" until a card is chosen.
     */
    public String delete_id = "0";

    Map<String, String> map = new HashMap<>();

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{5534, 5535, 5536, 5537, 5538, 5539, 5540, 5541});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    // 初始化SwipeRefreshLayout
    public native void innitSRL();

    // 初始化RV
    public native void innitRV();

    // 添加银行卡
    public native void addcard(View view);

    // 删除银行卡
    public native void deleteDoods(String id, int position);

    // 删除成功dialog
    public native void showDeleteBCDialog();

    class doDeleteBCTask extends AsyncTask {

        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5375, 5376, 5377, 5378, 5379});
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

    /**
     * Appends the next page.
     */
    class doGetBank_load extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{2152, 2153, 2154, 2155});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }

    /**
     * Reloads from the first page.
     */
    class doGetBank_refresh extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{1080, 1081, 1082, 1083});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }
}
