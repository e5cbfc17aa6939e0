/*
 * Lists the user's coupons, with pull-to-refresh and paging. When the intent's type is "chose", it
 * shows the no-coupon option and passes type and total to the adapter. Both tasks post the stored
 * uid to URL_MYCOUPON. Refresh fetches page 1, replaces the list and sets pagenum to 2; load sends
 * pagenum, appends and increments it. nouse returns RESULT_OK with an Intent that has no extras.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Coupon;
import com.evsavo.pojo.Coupon;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pc_Coupon_Activity extends AppCompatActivity {
    LinearLayout ll;
    TextView tv_nouse;
    RVAdapter_Coupon adapter;

    static {
        fixHelper.fixfunc(new int[]{7328, 7329, 7330, 7331, 7332});
    }

    public void back(View view) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_coupon);
        // May be null when the intent has no type; "chose".equals handles that.
        type = getIntent().getStringExtra("type");
        // Defaults to 0 when absent.
        total = getIntent().getFloatExtra("total", 0);
        ll = (LinearLayout) findViewById(R.id.ll);
        tv_nouse = (TextView) findViewById(R.id.tv_nouse);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_nouse.setVisibility("chose".equals(type) ? View.VISIBLE : View.GONE);
        // Created here rather than at field initialization because it needs type and total from
        // the intent.
        adapter = new RVAdapter_Coupon(mContext, list_coupon, type, total);
        innitRV();
        innitSRL();
        srl.setRefreshing(true);
        new doGetCouponList_refresh().execute();
    }
    /**
     * True while another page may exist and no load is running; the scroll listener clears it
     * before loading.
     */
    boolean canLoad = true;
    List<Coupon> list_coupon = new ArrayList<>();
    /**
     * Scratch list for one page's parsed coupons.
     */
    List<Coupon> new_list_coupon = new ArrayList<>();
    SwipeRefreshLayout srl;
    RecyclerView rv;
    Context mContext = this;
    /**
     * Next page a load will request.
     */
    int pagenum = 1;
    /**
     * Records the page most recently requested by a load.
     */
    int current_pagenum = 1;
    public void innitRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_Coupon_Activity_LoadMoreScroll(this));
    }
    public void innitSRL() {
        srl.setOnRefreshListener(new pc_Coupon_Activity_ListRefresh(this));
    }
    Map<String,String> map = new HashMap<>();
    class doGetCouponList_load extends AsyncTask<String,Void,String> {
        static {
            fixHelper.fixfunc(new int[]{2254, 2255, 2256, 2257});
        }

        @Override
        protected String doInBackground(String... strings) {
            map.clear();
            map.put("url", HttpUtils.URL_MYCOUPON);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            // The assignment records the page and sends it. For example, with pagenum 3,
            // current_pagenum becomes 3 and "page" is "3".
            map.put("page", String.valueOf(current_pagenum = pagenum));
            return HttpUtils.httpConnect(map);
        }
        @Override
        protected void onPostExecute(String result) {
            // Reset before checking the reply, so a failed load can be retried by scrolling again.
            canLoad = true;
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_coupon.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject c = ja.getJSONObject(i);
                        new_list_coupon.add(Coupon.from(c));
                    }
                    // Appended to the shared list. Only refresh updates the empty-state layout.
                    list_coupon.addAll(new_list_coupon);
                    pagenum++;
                    // Only an exactly full page allows a further load.
                    canLoad = new_list_coupon.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.setShowFooter(canLoad);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    class doGetCouponList_refresh extends AsyncTask<String,Void,String> {
        static {
            fixHelper.fixfunc(new int[]{5552, 5553, 5554, 5555});
        }

        @Override
        protected String doInBackground(String... strings) {
            map.clear();
            map.put("url", HttpUtils.URL_MYCOUPON);
            // An empty uid if no id is stored.
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }
        @Override
        protected void onPostExecute(String result) {
            srl.setRefreshing(false);
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_coupon.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject c = ja.getJSONObject(i);
                        new_list_coupon.add(Coupon.from(c));
                    }
                    list_coupon.clear();
                    list_coupon.addAll(new_list_coupon);
                    // Page 1 was just loaded, so the next load asks for page 2.
                    pagenum = 2;
                    canLoad = new_list_coupon.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.setShowFooter(canLoad);
                    adapter.notifyDataSetChanged();
                    // The empty-state layout shows only when no coupon came back.
                    ll.setVisibility(list_coupon.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Read from the intent in onCreate and handed to the adapter.
     */
    float total;
    String type;
    /**
     * Returns RESULT_OK with an Intent that carries no extras, then closes.
     */
    public void nouse(View view) {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
