/*
 * Lists the user's withdrawal records page by page, with pull-to-refresh and load-more on scroll.
 * onCreateView takes its context from the host activity, sets up the swipe layout, then the list,
 * then starts a page-1 refresh. doGetDB_ADV_refresh replaces the list from page 1 and
 * doGetDB_ADV_load appends page pagenum. Both share pagenum, canLoad, the staging list and the
 * request map with the listener classes.
 */
package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_DB_Withdraw;
import com.evsavo.pojo.Advance;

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

public class pc_DB_Withdraw_Fragment extends Fragment {

    // 注册本地方法（含 doGetDB_ADV_load、doGetDB_ADV_refresh 的方法）
    static {
        fixHelper.fixfunc(new int[]{2984, 2985, 2986, 2987});
        fixHelper.fixfunc(new int[]{3511, 3512, 3513, 3514});
        fixHelper.fixfunc(new int[]{4881, 4882, 4883, 4884});
    }

    public pc_DB_Withdraw_Fragment() {
    }

    SwipeRefreshLayout srl;
    RecyclerView rv;
    RVAdapter_DB_Withdraw adapter;
    LinearLayout ll;

    /**
     * Null until onCreateView assigns the host activity. The tasks use it for preferences and
     * toasts.
     */
    Context mContext;
    /**
     * True only while the last fetched page was full. The scroll listener clears it before a load,
     * so one load runs at a time.
     */
    boolean canLoad = true;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    List<Advance> list_advance = new ArrayList();
    List<Advance> new_list_advance = new ArrayList();
    /**
     * Next page to load. A refresh resets it to 2, and each successful load adds one.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    Map<String,String> map=new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pc_db_list, container, false);
        mContext = getActivity();
        innitSRL(v);
        innitRV(v);
        // Must run after innitSRL and innitRV, because the refresh uses srl and the adapter that
        // they create.
        getIn();
        return v;
    }

    public void innitSRL(View view) {
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        srl.setOnRefreshListener(new pc_DB_Withdraw_Fragment_ListRefresh(this));
    }

    public void innitRV(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        adapter = new RVAdapter_DB_Withdraw(mContext, list_advance);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_DB_Withdraw_Fragment_LoadMoreScroll(this));
    }

    public void getIn() {
        // Setting the spinner from code does not fire the refresh listener, so the task is started
        // explicitly.
        srl.setRefreshing(true);
        new doGetDB_ADV_refresh().execute();
    }

    /**
     * Appends the page in pagenum. It is started only by the scroll listener once canLoad has been
     * cleared and the footer shown.
     */
    class doGetDB_ADV_load extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETADVANCE);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // The footer is hidden first so it goes away on every outcome.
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
                    new_list_advance.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_advance.add(Advance.from(o));
                    }
                    list_advance.addAll(new_list_advance);
                    // pagenum advances only on a parsed success, so a failed page is fetched
                    // again.
                    pagenum++;
                    // A page shorter than ONEPAGENUMBER items, including an empty one, ends
                    // load-more.
                    canLoad = new_list_advance.size() == HttpUtils.ONEPAGENUMBER;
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
     * Reloads page 1 and replaces the records. It runs when the view is created and on
     * pull-to-refresh.
     */
    class doGetDB_ADV_refresh extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETADVANCE);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // The spinner stops before any branch, so failures also clear it.
            srl.setRefreshing(false);
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_advance.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_advance.add(Advance.from(o));
                    }
                    // The old records are cleared only after the new page parses, so a failed
                    // refresh keeps them visible.
                    list_advance.clear();
                    list_advance.addAll(new_list_advance);
                    pagenum = 2;
                    canLoad = new_list_advance.size() == HttpUtils.ONEPAGENUMBER;
                    // The empty-state view shows only when page 1 has no records.
                    ll.setVisibility(list_advance.isEmpty() ? View.VISIBLE : View.GONE);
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
