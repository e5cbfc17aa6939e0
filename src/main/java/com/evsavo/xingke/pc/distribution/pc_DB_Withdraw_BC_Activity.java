package com.evsavo.xingke.pc.distribution;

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
import com.evsavo.adapter.RVAdapter_DB_Bankcard2;
import com.evsavo.pojo.BankCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bank card list with swipe-to-refresh and page loading. The list state is shared through the
 * fields below.
 */
public class pc_DB_Withdraw_BC_Activity extends AppCompatActivity {

    // 注册本地方法（含 doGetBank_load、doGetBank_refresh 的方法）
    static {
        // Runs once at class initialisation, so the native methods are bound before onCreate is
        // called.
        fixHelper.fixfunc(new int[]{3297, 3298, 3299, 3300, 3301, 3302});
        fixHelper.fixfunc(new int[]{3943, 3944, 3945, 3946});
        fixHelper.fixfunc(new int[]{790, 791, 792, 793});
    }

    public pc_DB_Withdraw_BC_Activity() {
    }

    SwipeRefreshLayout srl;
    RecyclerView rv;
    RVAdapter_DB_Bankcard2 adapter;
    LinearLayout ll;

    Context mContext = this;
    /**
     * Starts true, so the first scroll to the end can trigger a load before any page has been
     * fetched.
     */
    boolean canLoad = true;
    /**
     * Two lists, one for the shown items and one for a fetched batch. Both start empty, never
     * null.
     */
    List<BankCard> list_courseMine = new ArrayList();
    List<BankCard> new_list_courseMine = new ArrayList();
    /**
     * Both counters start at 1, so paging here counts from 1, not 0.
     */
    int pagenum = 1;
    int current_pagenum = 1;

    /**
     * Starts as the string "0" rather than null.
     */
    String bc_id="0";
    Map<String,String> map=new HashMap();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void innitSRL();

    public native void innitRV();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native void back(View view);

    public native void addcard(View view);



    /**
     * Inner AsyncTask, so it holds the Activity until it finishes.
     */
    class doGetBank_refresh extends AsyncTask<String, String, String> {

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }


    /**
     * Inner AsyncTask, so it holds the Activity until it finishes.
     */
    class doGetBank_load extends AsyncTask<String, String, String> {

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

}
