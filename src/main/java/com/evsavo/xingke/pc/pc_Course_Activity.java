/*
 * Lists the user's courses in pages, with pull-to-refresh and load-more on scroll. onCreate starts
 * a page-1 refresh at once. Later pulls go through the refresh listener, and scrolls to the end go
 * through the scroll listener, which starts the load task. Both tasks send the raw response to
 * showList, which builds Course_Mine items, replaces or extends list_courseMine, and updates
 * pagenum and canLoad for the next load.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Course_Mine;
import com.evsavo.pojo.Course_Mine;
import com.evsavo.pojo.Period;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程
 */

public class pc_Course_Activity extends AppCompatActivity {
    Context mContext = this;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    LinearLayout ll;
    /**
     * Read by the scroll listener; it is cleared while a load runs and set by showList from the
     * size of each page.
     */
    boolean canLoad = true;
    List<Course_Mine> list_courseMine = new ArrayList<>();
    List<Course_Mine> new_list_courseMine = new ArrayList<>();
    /**
     * Built in the field initializer, which works because mContext is declared and assigned above
     * it.
     */
    RVAdapter_Course_Mine adapter = new RVAdapter_Course_Mine(mContext, list_courseMine);
    /**
     * Next page to load: 2 after a successful refresh, then one more after each successful load.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{2586, 2587, 2588, 2589});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_course);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        rv = (RecyclerView) findViewById(R.id.rv);
        ll = (LinearLayout) findViewById(R.id.ll);
        innitRV();
        innitSRL();
        // setRefreshing does not call the refresh listener, so the first refresh is started by
        // hand; its task turns the spinner off.
        srl.setRefreshing(true);
        new doGetMyCourseList_refresh().execute();
    }

    public void innitRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_Course_Activity_LoadMoreScroll(this));
    }

    public void innitSRL() {
        srl.setOnRefreshListener(new pc_Course_Activity_ListRefresh(this));
    }

    public void back(View view) {
        finish();
    }

    // 刷新时替换list_courseMine,加载时追加;不满一页则不再加载
    void showList(String s, boolean refresh) {
        // A null response means the request failed; the list and the paging state are kept.
        if (s == null) {
            Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jo = new JSONObject(s);
            if (jo.getInt("status") != 1) {
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray ja = jo.getJSONArray("data");
            new_list_courseMine.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                // optJSONObject gives null when the item has no period object, and the course is
                // then stored with a null period; if the object is present, each key read from it
                // must exist or the whole page fails to parse.
                JSONObject p = o.optJSONObject("period");
                Period period = p == null ? null : new Period(p.getString("id"), p.getString("sort"), p.getString("course_id"), p.getString("title"), p.getString("start_time"), p.getString("end_time"), p.getString("teacher_id"), p.getString("has_record"), p.getString("room_id"), p.getString("hostcode"), p.getString("teacher_url"));
                // Every key read with getString must be present, and the last constructor argument
                // is always null here.
                new_list_courseMine.add(new Course_Mine(o.getString("id"), o.getString("title"), o.getString("picture"), o.getString("category_id"), o.getString("coursecate_id"), o.getString("coursetype_id"), o.getString("desc"), o.getString("keywords"), o.getString("start"), o.getString("end"), period, o.getString("sale_limit"), o.getString("price"), o.getString("has_saled"), o.getString("mb_intro"), o.getString("is_top"), o.getString("period_type"), null));
            }
            if (refresh) {
                list_courseMine.clear();
                // Reset before the increment, so a refresh always leaves pagenum at 2.
                pagenum = 1;
            }
            list_courseMine.addAll(new_list_courseMine);
            pagenum++;
            // Example: a page shorter than HttpUtils.ONEPAGENUMBER sets canLoad false and hides
            // the footer, which ends further loads until a refresh returns a full page.
            canLoad = new_list_courseMine.size() == HttpUtils.ONEPAGENUMBER;
            adapter.setShowFooter(canLoad);
            adapter.notifyDataSetChanged();
            // The empty-state layout shows only when the list holds no course after this update.
            ll.setVisibility(list_courseMine.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page 1; it runs from onCreate and from the pull-to-refresh listener.
     */
    class doGetMyCourseList_refresh extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{4165, 4166, 4167, 4168});
        }

        @Override
        protected Object doInBackground(Object[] values) {
            // The raw AsyncTask calls this Object overload, which forwards to the typed String
            // version.
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... values) {
            map.clear();
            map.put("url", HttpUtils.URL_MYCOURSE);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            srl.setRefreshing(false);
            showList(s, true);
        }
    }

    /**
     * Requests page pagenum and appends it; it runs from the scroll listener after that listener
     * clears canLoad.
     */
    class doGetMyCourseList_load extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{7338, 7339, 7340, 7341});
        }

        @Override
        protected Object doInBackground(Object[] values) {
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... values) {
            map.clear();
            map.put("url", HttpUtils.URL_MYCOURSE);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            // Set back before showList, so a failed or unreadable response still lets the next
            // scroll retry the same page.
            canLoad = true;
            showList(s, false);
        }
    }
}
