/*
 * Shows the course list with three filters and paging. onCreateView binds the views, then starts
 * one request for the filter options and one for page 1; each HTTP call runs in AsyncTask
 * background work, and its result is parsed and applied on the UI thread in onPostExecute. Tapping
 * a filter bar opens a full-screen dialog built from the option lists that doGetCategoryList
 * filled, and choosing a row writes a filter id and reloads page 1. Swipe refresh reloads page 1,
 * and RecyclerScrollListener loads later pages through pagenum, current_pagenum and canLoad, which
 * showCourseList updates.
 */
package com.evsavo.xingke.hp;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Course;
import com.evsavo.pojo.Categories;
import com.evsavo.pojo.Category;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Coursecates;
import com.evsavo.pojo.Coursetypes;
import com.evsavo.pojo.Teacher;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HP_Fragment extends Fragment implements View.OnClickListener {
    Context mContext;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    RVAdapter_Course adapter;
    RelativeLayout rl1, rl2, rl3;
    TextView tv1, tv2, tv3;
    ImageView img1, img2, img3;
    LinearLayout ll_noin;//没网络的时候
    /**
     * Gates loading of more pages. RecyclerScrollListener clears it before each next-page request,
     * and showCourseList sets it true only when a whole page comes back. A short page or a failed
     * request therefore stops paging until a page-1 reload succeeds.
     */
    boolean canLoad = true;
    /**
     * These filter ids are sent with every course request. "0" is both the initial value and what
     * the all row writes; a row listener in the dialog replaces it with the chosen item's id.
     */
    String categories_id = "0";
    String coursecates_id = "0";
    String coursetypes_id = "0";

    List<Categories> list_categories = new ArrayList<Categories>();
    List<Coursecates> list_coursecates = new ArrayList<Coursecates>();
    List<Coursetypes> list_coursetypes = new ArrayList<Coursetypes>();
    List<Course> new_list_course = new ArrayList<Course>();//新数据
    List<Course> list_course = new ArrayList<Course>();//旧数据
    int pagenum = 1;//下一次请求的页码
    /**
     * Set just before a next-page load starts; the load task reads it when sending the request and
     * again when applying the result.
     */
    int current_pagenum = 1;//现在请求的页码
    Category category;
    /**
     * One request map is reused by every task in this fragment, and each task clears it before
     * filling it, so entries from an earlier request are not sent along.
     */
    Map<String,String> map = new HashMap<String, String>();

    static {
        fixHelper.fixfunc(new int[]{7874, 7875, 7876, 7877, 7878});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hp, container, false);
        mContext = getActivity();
        rl1 = view.findViewById(R.id.rl1);
        rl2 = view.findViewById(R.id.rl2);
        rl3 = view.findViewById(R.id.rl3);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        ll_noin = view.findViewById(R.id.ll_noin);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        ll_noin.setOnClickListener(this);
        innitSRL(view);
        innitRV(view);
        // The list and its adapter must exist before the first request starts, because
        // showCourseList notifies this adapter when the response arrives.
        new doGetCategoryList().execute();
        new doRefreshCourseList().execute();
        return view;
    }

    public void innitRV(View view) {
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // list_course is handed to the adapter here, and showCourseList only clears and appends to
        // this same list object; it never reassigns it.
        adapter = new RVAdapter_Course(mContext, list_course);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerScrollListener(this));
    }

    public void innitSRL(View view) {
        srl = view.findViewById(R.id.srl);
        srl.setColorSchemeResources(R.color.tab_on);
        srl.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    /**
     * Runs on a background thread. Builds a course request for the given page with the current
     * three filter ids and returns the raw response text from HttpUtils.httpConnect;
     * showCourseList treats a null result as a network failure.
     */
    String getCourseList(int page) {
        map.clear();
        map.put("url", HttpUtils.URL_GETCOURSE);
        map.put("page", page + "");
        map.put("category_id", categories_id);
        map.put("coursecate_id", coursecates_id);
        map.put("coursetype_id", coursetypes_id);
        return HttpUtils.httpConnect(map);
    }

    /**
     * Page 1 replaces the list, a later page is added to it; a page shorter than ONEPAGENUMBER ends paging.
     */
    void showCourseList(String s, int page) {
        // A null response shows the no-network panel; tapping that panel fetches the filters and
        // page 1 again.
        if (s == null) {
            ll_noin.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject jo = new JSONObject(s);
            // Any status other than 1 leaves the list untouched and shows the server's msg text.
            if (jo.getInt("status") == 1) {
                new_list_course = toCourses(jo.getJSONArray("data"));
                if (page == 1) {
                    list_course.clear();
                }
                list_course.addAll(new_list_course);
                pagenum = page + 1;
                // If ONEPAGENUMBER were 10, a page of 10 keeps paging on and shows the footer,
                // while a page of 7 turns both off.
                canLoad = new_list_course.size() == HttpUtils.ONEPAGENUMBER;
                adapter.setShowFooter(canLoad);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed response, or one course that lacks a field, is only logged; the list and
            // the paging state keep their earlier values.
            e.printStackTrace();
        }
    }

    /**
     * Converts the elements in order. If toCourse throws on any one element, the whole page is
     * dropped.
     */
    static List<Course> toCourses(JSONArray ja) throws JSONException {
        List<Course> list = new ArrayList<Course>();
        for (int i = 0; i < ja.length(); i++) {
            list.add(toCourse(ja.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Reads every field with getString, so each listed key must be present or a JSONException is
     * thrown. Teachers come from the nested course_teacher array, in order, and are the last
     * constructor argument. The detail screen parses its course object with this method too.
     */
    static Course toCourse(JSONObject o) throws JSONException {
        List<Teacher> teachers = new ArrayList<Teacher>();
        JSONArray ja = o.getJSONArray("course_teacher");
        for (int i = 0; i < ja.length(); i++) {
            JSONObject t = ja.getJSONObject(i);
            teachers.add(new Teacher(t.getString("id"), t.getString("name"), t.getString("picture"), t.getString("work"), t.getString("desc")));
        }
        return new Course(o.getString("id"), o.getString("title"), o.getString("picture"), o.getString("category_id"),
                o.getString("coursecate_id"), o.getString("coursetype_id"), o.getString("desc"), o.getString("keywords"),
                o.getString("start"), o.getString("end"), o.getString("instead_period"), o.getString("period"),
                o.getString("sale_limit"), o.getString("price"), o.getString("has_saled"), o.getString("mb_intro"),
                o.getString("is_top"), o.getString("period_type"), teachers);
    }

    /**
     * Loads the next page. RecyclerScrollListener sets current_pagenum before starting it, and no
     * loading dialog is shown here.
     */
    class doGetCourseList_load extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{2558, 2559, 2560, 2561});
        }

        @Override
        protected String doInBackground(String... params) {
            return getCourseList(current_pagenum);
        }

        @Override
        protected void onPostExecute(String s) {
            showCourseList(s, current_pagenum);
        }
    }

    /**
     * Reloads page 1 behind a full-screen loading dialog; it runs on start, after a filter choice
     * and after a retry tap.
     */
    class doRefreshCourseList extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{4858, 4859, 4860, 4861, 4862});
        }

        @Override
        protected String doInBackground(String... params) {
            return getCourseList(1);
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before parsing, so it also closes when the response is null
            // or malformed.
            dialog.dismiss();
            showCourseList(s, 1);
        }

        Dialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }
    }

    /**
     * Reloads page 1 for pull-to-refresh, stopping the spinner when done instead of using a
     * dialog.
     */
    class doGetCourseList_refresh extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{7908, 7909, 7910, 7911});
        }

        @Override
        protected String doInBackground(String... params) {
            return getCourseList(1);
        }

        @Override
        protected void onPostExecute(String s) {
            srl.setRefreshing(false);
            showCourseList(s, 1);
        }
    }

    class doGetCategoryList extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{2203, 2204, 2205, 2206});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETCATEGORY);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // On failure the option lists keep what they held, so if nothing was ever loaded the
            // dialogs show only the all row.
            if (s == null) {
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONObject data = jo.getJSONObject("data");
                    JSONArray ja = data.getJSONArray("categories");
                    // Each list is cleared before it is refilled, so a retry tap does not produce
                    // duplicate rows.
                    list_categories.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        list_categories.add(new Categories(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name")));
                    }
                    ja = data.getJSONArray("coursecates");
                    list_coursecates.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        list_coursecates.add(new Coursecates(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name")));
                    }
                    ja = data.getJSONArray("coursetypes");
                    list_coursetypes.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        list_coursetypes.add(new Coursetypes(ja.getJSONObject(i).getString("id"), ja.getJSONObject(i).getString("name")));
                    }
                    category = new Category(list_categories, list_coursecates, list_coursetypes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each bar passes its own label and arrow so the dialog's listeners update the right ones;
        // the number picks which option list is shown.
        if (v == rl1) {
            showChoseDialog(1, tv1, img1);
        } else if (v == rl2) {
            showChoseDialog(2, tv2, img2);
        } else if (v == rl3) {
            showChoseDialog(3, tv3, img3);
        } else if (v == ll_noin) {
            ll_noin.setVisibility(View.GONE);
            new doGetCategoryList().execute();
            new doRefreshCourseList().execute();
        }
    }

    /**
     * Builds the dialog anew on each open from the current option lists, with the all row first.
     * Opening tints the arrow with tab_on; closing the dialog through any of its rows or its
     * background resets the arrow to placeholder.
     */
    public void showChoseDialog(int num,TextView tv,ImageView iv) {
        iv.setImageResource(R.color.tab_on);
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_hp_chose);
        LinearLayout ll = dialog.findViewById(R.id.dialog_ll);
        dialog.findViewById(R.id.dialog_v_bg).setOnClickListener(new BackgroundClickListener(this, iv, tv, dialog));
        addChoseRow(ll, "全部", new AllClickListener(this, iv, tv, dialog));
        // 1 lists categories, 2 lists coursecates, and any other value lists coursetypes.
        if (num == 1) {
            for (Categories c : list_categories) {
                addChoseRow(ll, c.getName(), new CategoryClickListener(this, iv, tv, dialog, c));
            }
        } else if (num == 2) {
            for (Coursecates c : list_coursecates) {
                addChoseRow(ll, c.getName(), new CoursecateClickListener(this, iv, tv, dialog, c));
            }
        } else {
            for (Coursetypes c : list_coursetypes) {
                addChoseRow(ll, c.getName(), new CoursetypeClickListener(this, iv, tv, dialog, c));
            }
        }
        dialog.show();
    }

    void addChoseRow(LinearLayout ll, String name, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(name);
        tv.setPadding(32, 24, 32, 24);
        tv.setOnClickListener(listener);
        ll.addView(tv);
    }
}
