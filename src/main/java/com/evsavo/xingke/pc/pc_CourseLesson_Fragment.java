/*
 * Shows one course's lessons of one type as a paged list with pull-to-refresh and load-more on
 * scroll. The refresh task fetches page 1 and the load task fetches page pagenum. Both hand the
 * raw response to showList, which parses it and either replaces or extends list_course, the list
 * the adapter was built with. The pull listener and the scroll listener are separate classes that
 * start these tasks through the fragment's fields. canLoad and pagenum are shared by all of them:
 * the scroll listener clears canLoad before a load, and showList sets it again from the size of
 * each page.
 */
package com.evsavo.xingke.pc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Course_Lesson;
import com.evsavo.pojo.Course_Lesson;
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
 * 用户中心-》我的课程-》课表 的fragment
 */

@SuppressLint("ValidFragment")
public class pc_CourseLesson_Fragment extends Fragment {
    /**
     * Screen for one course's lessons. The constructor keeps the course id and type in the
     * arguments too, so the platform can rebuild it with them after the process is recreated.
     */
    Context mContext;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    LinearLayout ll;
    TextView tv;
    RVAdapter_Course_Lesson adapter;
    /**
     * True while another page may exist and no load is running; the scroll listener reads it, and
     * showList sets it from the page size.
     */
    boolean canLoad = true;
    List<Course_Lesson> list_course = new ArrayList<>();
    /**
     * Scratch list for the items of the latest response, cleared before each parse.
     */
    List<Course_Lesson> new_list_course = new ArrayList<>();
    /**
     * Next page to request: 2 after a successful refresh, then one more after each successful
     * load.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    /**
     * Request parameters reused by both tasks; each clears it before filling so no key from an
     * earlier request remains.
     */
    Map<String, String> map = new HashMap<>();

    String course_id;
    int type;

    static {
        fixHelper.fixfunc(new int[]{4095, 4096, 4097, 4098});
    }

    /**
     * The framework recreates the fragment through the no-argument constructor, with the
     * arguments that the other one keeps.
     */
    public pc_CourseLesson_Fragment() {
    }

    public pc_CourseLesson_Fragment(String course_id, int type) {
        this.course_id = course_id;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("course_id", course_id);
        args.putInt("type", type);
        setArguments(args);
    }

    // 标签第一次显示时加载(pagenum为1即还没有加载成功过)
    public void getIn() {
        // The host must be pc_CourseLesson_Activity, or this cast fails; type 1 reads its canLoad1
        // flag and any other type reads canLoad2.
        pc_CourseLesson_Activity a = (pc_CourseLesson_Activity) getActivity();
        if ((type == 1 ? a.canLoad1 : a.canLoad2) && pagenum == 1 && !srl.isRefreshing()) {
            // The spinner is turned on by hand because setRefreshing does not call the refresh
            // listener; the refresh task turns it off.
            srl.setRefreshing(true);
            new doGetLessonList_refresh().execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pc_courselesson, container, false);
        mContext = getActivity();
        // Overwrites whatever the constructor set, so both ways of creating the fragment end with
        // the same values.
        course_id = getArguments().getString("course_id");
        type = getArguments().getInt("type");
        ll = (LinearLayout) view.findViewById(R.id.ll);
        tv = (TextView) view.findViewById(R.id.tv);
        // Empty-state text: type 1 gets the no-live-lessons message, and any other type gets the
        // no-replay message.
        tv.setText(type == 1 ? "暂无直播课" : "暂无回放");
        innitSRL(view);
        innitRV(view);
        // Runs last because getIn needs srl from innitSRL, and the load's result needs the adapter
        // from innitRV.
        getIn();
        return view;
    }

    public void innitSRL(View view) {
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        srl.setOnRefreshListener(new pc_CourseLesson_Fragment_ListRefresh(this));
    }

    public void innitRV(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given list_course, the list that showList fills in place, along with the
        // type and the course id.
        adapter = new RVAdapter_Course_Lesson(mContext, type, course_id, list_course);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_CourseLesson_Fragment_LoadMoreScroll(this));
    }

    // 刷新时替换list_course,加载时追加;不满一页则不再加载
    void showList(String s, boolean refresh) {
        // A null response means the request failed; the list, the page number and canLoad stay as
        // they were.
        if (s == null) {
            Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jo = new JSONObject(s);
            // Any status other than 1 shows the server's msg text and leaves the list untouched.
            if (jo.getInt("status") != 1) {
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray ja = jo.getJSONArray("data");
            // Items are parsed into the scratch list first, so a JSONException on any item leaves
            // list_course and pagenum unchanged.
            new_list_course.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                new_list_course.add(Course_Lesson.from(o));
            }
            if (refresh) {
                list_course.clear();
                // Resetting here, before the increment, means a successful refresh always ends at
                // pagenum 2, whatever page the list had reached.
                pagenum = 1;
            }
            list_course.addAll(new_list_course);
            pagenum++;
            // Example: if a page holds fewer items than HttpUtils.ONEPAGENUMBER, canLoad turns
            // false and the footer is hidden, so scrolling to the end starts no further load.
            canLoad = new_list_course.size() == HttpUtils.ONEPAGENUMBER;
            adapter.setShowFooter(canLoad);
            adapter.notifyDataSetChanged();
            // The empty-state layout shows only when nothing at all is in the list after this
            // update.
            ll.setVisibility(list_course.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page numbered pagenum and appends it; it is started by the scroll listener after
     * that listener clears canLoad.
     */
    class doGetLessonList_load extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{5956, 5957, 5958, 5959});
        }

        @Override
        protected Object doInBackground(Object[] values) {
            // The raw AsyncTask calls this Object overload, which forwards to the typed String
            // version with no arguments.
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... values) {
            map.clear();
            map.put("url", HttpUtils.URL_MYPERIOD);
            // The user id comes from the user preferences; when no id is stored, an empty string
            // is sent.
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("course_id", course_id);
            map.put("type", String.valueOf(type));
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            // Reset before showList so that a failed request still allows loading on the next
            // scroll; on success showList replaces it based on the page size.
            canLoad = true;
            showList(s, false);
        }
    }

    /**
     * Fetches page 1 and replaces the list; it is started from getIn and from the pull-to-refresh
     * listener.
     */
    class doGetLessonList_refresh extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{6437, 6438, 6439, 6440});
        }

        @Override
        protected Object doInBackground(Object[] values) {
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... values) {
            map.clear();
            map.put("url", HttpUtils.URL_MYPERIOD);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("course_id", course_id);
            map.put("type", String.valueOf(type));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            // The spinner stops whatever the outcome, including a null response.
            srl.setRefreshing(false);
            showList(s, true);
        }
    }
}
