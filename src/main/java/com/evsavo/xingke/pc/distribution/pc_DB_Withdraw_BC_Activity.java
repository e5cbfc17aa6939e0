/*
 * Shows a paged list of the user's bank cards, with pull-to-refresh, load-more on scroll and a
 * button to add a card. doGetBank_refresh fetches page 1 and replaces the list; doGetBank_load
 * fetches page pagenum and appends to it. Both tasks share pagenum, canLoad, the staging list and
 * the request map with the refresh and scroll listener classes. Returning from the add-card screen
 * with its success code triggers a fresh page-1 load.
 */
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
import com.evsavo.adapter.RVAdapter_DB_Bankcard_Choose;
import com.evsavo.pojo.BankCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syroro.utils.IntentCode;

public class pc_DB_Withdraw_BC_Activity extends AppCompatActivity {

    // 注册本地方法（含 doGetBank_load、doGetBank_refresh 的方法）
    static {
        fixHelper.fixfunc(new int[]{3297, 3298, 3299, 3300, 3301, 3302});
        fixHelper.fixfunc(new int[]{3943, 3944, 3945, 3946});
        fixHelper.fixfunc(new int[]{790, 791, 792, 793});
    }

    public pc_DB_Withdraw_BC_Activity() {
    }

    SwipeRefreshLayout srl;
    RecyclerView rv;
    RVAdapter_DB_Bankcard_Choose adapter;
    LinearLayout ll;

    Context mContext = this;
    /**
     * True only while the last fetched page was full. The scroll listener clears it before
     * starting a load, so at most one load runs at a time.
     */
    boolean canLoad = true;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    List<BankCard> list_bankcard = new ArrayList();
    /**
     * Staging list for one page of parsed cards before they are copied into list_bankcard.
     */
    List<BankCard> new_list_bankcard = new ArrayList();
    /**
     * Next page number to load. A refresh sets it to 2, and each successful load increments it.
     */
    int pagenum = 1;
    int current_pagenum = 1;

    String bc_id="0";
    Map<String,String> map=new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_withdraw_bc);
        rv = (RecyclerView) findViewById(R.id.rv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        ll = (LinearLayout) findViewById(R.id.ll);
        innitSRL();
        innitRV();
        // Calling setRefreshing from code does not fire the refresh listener, so the first fetch
        // is started directly after the spinner is shown.
        srl.setRefreshing(true);
        new doGetBank_refresh().execute();
    }

    public void innitSRL() {
        srl.setOnRefreshListener(new pc_DB_Withdraw_BC_Activity_ListRefresh(this));
    }

    public void innitRV() {
        // The adapter keeps a reference to list_bankcard and to this activity;
        // notifyDataSetChanged is needed after each change.
        adapter = new RVAdapter_DB_Bankcard_Choose(mContext, this, list_bankcard);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_DB_Withdraw_BC_Activity_LoadMoreScroll(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-card screen's success result code reloads the list; a cancel leaves the
        // list as it is.
        if (requestCode == IntentCode.INTENT_CODE_DB_ADDBC && resultCode == IntentCode.INTENT_CODE_DB_ADDBC_SUC) {
            srl.setRefreshing(true);
            new doGetBank_refresh().execute();
        }
    }

    public void back(View view) {
        finish();
    }

    public void addcard(View view) {
        startActivityForResult(new Intent(mContext, pc_DB_AddBC_Activity.class), IntentCode.INTENT_CODE_DB_ADDBC);
    }



    /**
     * Reloads from page 1 and replaces the list contents. It runs at start, on pull-to-refresh and
     * after a card is added.
     */
    class doGetBank_refresh extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETBANK);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // The spinner stops before any branch, so it never stays on after a failure.
            srl.setRefreshing(false);
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_bankcard.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_bankcard.add(BankCard.from(o));
                    }
                    // The list is replaced in place only after the new page parses, so a bad reply
                    // keeps the old cards on screen.
                    list_bankcard.clear();
                    list_bankcard.addAll(new_list_bankcard);
                    pagenum = 2;
                    // A page shorter than ONEPAGENUMBER items, an empty one included, means no
                    // further pages and stops load-more.
                    canLoad = new_list_bankcard.size() == HttpUtils.ONEPAGENUMBER;
                    // The empty-state view shows only when page 1 returns no cards.
                    ll.setVisibility(list_bankcard.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the page in pagenum and appends it. It is started only by the scroll listener after
     * it has cleared canLoad and shown the footer.
     */
    class doGetBank_load extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETBANK);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // The footer is hidden before the reply is examined, so it disappears on every
            // outcome.
            adapter.setShowFooter(false);
            adapter.notifyDataSetChanged();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                // Restoring canLoad after a network failure lets the next scroll to the bottom
                // retry the same page.
                canLoad = true;
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_bankcard.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_bankcard.add(BankCard.from(o));
                    }
                    list_bankcard.addAll(new_list_bankcard);
                    // pagenum advances only after a parsed success, so a failed page is requested
                    // again next time.
                    pagenum++;
                    canLoad = new_list_bankcard.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
