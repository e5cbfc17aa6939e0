package com.evsavo.xingke.pc;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Course_Lesson;
import com.evsavo.pojo.Course_Lesson;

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
     * Screen for one course's lessons. The course id and type come only through the constructor,
     * so the platform cannot rebuild it with them after the process is recreated.
     */
    Context mContext;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    LinearLayout ll;
    TextView tv;
    RVAdapter_Course_Lesson adapter;
    /**
     * Checked by the scroll listener to decide whether another page may be requested.
     */
    boolean canLoad = true;
    /**
     * The list the screen shows. new_list_course holds only the page that was fetched last.
     */
    List<Course_Lesson> list_course = new ArrayList<>();
    List<Course_Lesson> new_list_course = new ArrayList<>();
    /**
     * Pages start at 1. current_pagenum is kept next to pagenum so a failed load can be told apart
     * from a completed one.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    /**
     * Request parameters, reused for each call.
     */
    Map<String, String> map = new HashMap<>();

    String course_id;
    int type;

    static {
        fixHelper.fixfunc(new int[]{4095, 4096, 4097, 4098});
    }

    /**
     * A Fragment with arguments only in its constructor has no no-argument constructor. Recreation
     * through the framework then fails, which is why ValidFragment is suppressed.
     */
    public pc_CourseLesson_Fragment(String course_id, int type) {
        this.course_id = course_id;
        this.type = type;
    }

    public native void getIn();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native void innitSRL(View view);

    public native void innitRV(View view);

    /**
     * Appends the next page of lessons.
     */
    class doGetLessonList_load extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{5956, 5957, 5958, 5959});
        }

        /**
         * The type is raw, so the framework calls only the Object signatures. The String overloads
         * run only if these pass the call on.
         */
        @Override
        protected native Object doInBackground(Object[] values);

        protected native String doInBackground(String... values);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }

    /**
     * Reloads from the first page on pull-to-refresh.
     */
    class doGetLessonList_refresh extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{6437, 6438, 6439, 6440});
        }

        @Override
        protected native Object doInBackground(Object[] values);

        protected native String doInBackground(String... values);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }
}
