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

/**
 * List of courses for sale, with the same paging and refresh pattern as the bank card list.
 */
public class pc_DB_Course_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;

    LinearLayout ll;

    boolean canLoad = true;
    /**
     * Adapter-owned list. Change it in place, do not reassign it.
     */
    List<Course_DB> list_courseMine = new ArrayList<>();
    List<Course_DB> new_list_courseMine = new ArrayList<>();
    /**
     * Depends on mContext being initialised on an earlier line.
     */
    RVAdapter_DB_Course adapter = new RVAdapter_DB_Course(mContext, list_courseMine);
    /**
     * 1-based page counters.
     */
    int pagenum = 1, current_pagenum = 1;

    Map<String, String> map = new HashMap<>();

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{69, 70, 71, 72});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // 初始化SwipeRefreshLayout
    public native void innitSRL();

    // 初始化RV
    public native void innitRV();

    /**
     * Appends the next page of courses.
     */
    class doGetCourse_load extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{3127, 3128, 3129, 3130});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }

    /**
     * Reloads course data from the first page.
     */
    class doGetCourse_refresh extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{6603, 6604, 6605, 6606});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }
}
