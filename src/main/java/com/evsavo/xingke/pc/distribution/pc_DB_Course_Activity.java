/*
 * Lists, in pages, the courses the server returns for the current user. doGetCourse_refresh loads
 * page 1 at start-up and on pull-to-refresh, replaces the list and sets pagenum to 2.
 * pc_DB_Course_Activity_LoadMoreScroll starts doGetCourse_load for pagenum when scrolling stops at
 * the end. canLoad gates loading more: the scroll listener clears it, and each finished page sets
 * it to whether that page was full.
 */
package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_DB_Course;
import com.evsavo.pojo.Course_DB;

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

public class pc_DB_Course_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;

    /**
     * Empty-state view, made visible by a refresh that returns no courses.
     */
    LinearLayout ll;

    boolean canLoad = true;
    /**
     * Both tasks change this list in place and never reassign it, so the adapter's reference stays
     * current.
     */
    List<Course_DB> list_courseMine = new ArrayList<>();
    /**
     * Holds one parsed page before it is merged into list_courseMine.
     */
    List<Course_DB> new_list_courseMine = new ArrayList<>();
    RVAdapter_DB_Course adapter = new RVAdapter_DB_Course(mContext, list_courseMine);
    /**
     * Next page to request: refresh sets it to 2, and each successful load adds 1.
     */
    int pagenum = 1, current_pagenum = 1;

    Map<String, String> map = new HashMap<>();

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{69, 70, 71, 72});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_course);
        rv = (RecyclerView) findViewById(R.id.rv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        ll = (LinearLayout) findViewById(R.id.ll);
        innitSRL();
        innitRV();
        // setRefreshing does not call the refresh listener, so the first load is started by hand.
        srl.setRefreshing(true);
        new doGetCourse_refresh().execute();
    }

    // 初始化SwipeRefreshLayout
    public void innitSRL() {
        srl.setOnRefreshListener(new pc_DB_Course_Activity_ListRefresh(this));
    }

    // 初始化RV
    public void innitRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_DB_Course_Activity_LoadMoreScroll(this));
    }

    /**
     * Appends the next page; the scroll listener has already cleared canLoad and shown the footer.
     */
    class doGetCourse_load extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{3127, 3128, 3129, 3130});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A call with no arguments resolves to the String varargs overload below.
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            // Cleared first because both tasks share map.
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETCOURSE);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // The footer is hidden before the reply is checked, so it goes away on every outcome.
            adapter.setShowFooter(false);
            adapter.notifyDataSetChanged();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                // pagenum is unchanged after a failed connection, so re-enabling loading lets the
                // next scroll retry the same page.
                canLoad = true;
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_courseMine.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_courseMine.add(Course_DB.from(o));
                    }
                    // Appended, so earlier pages stay in view.
                    list_courseMine.addAll(new_list_courseMine);
                    pagenum++;
                    // A full page means more may follow; fewer than HttpUtils.ONEPAGENUMBER
                    // courses on, say, page 3 ends loading until a refresh.
                    canLoad = new_list_courseMine.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-1 status, as on a JSON error, canLoad stays false and no more pages
                    // load until a refresh.
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reloads page 1 and replaces the whole list.
     */
    class doGetCourse_refresh extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{6603, 6604, 6605, 6606});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A call with no arguments resolves to the String varargs overload below.
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETCOURSE);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // The spinner stops before the reply is checked, so it stops on every outcome.
            srl.setRefreshing(false);
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_courseMine.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_courseMine.add(Course_DB.from(o));
                    }
                    // Cleared only after the new page has parsed, so a failed or malformed reply
                    // keeps the current courses on screen.
                    list_courseMine.clear();
                    list_courseMine.addAll(new_list_courseMine);
                    // Page 1 is loaded, so the next load asks for page 2.
                    pagenum = 2;
                    canLoad = new_list_courseMine.size() == HttpUtils.ONEPAGENUMBER;
                    // The empty-state view follows the refreshed list; loading more never changes
                    // it.
                    ll.setVisibility(list_courseMine.isEmpty() ? View.VISIBLE : View.GONE);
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
