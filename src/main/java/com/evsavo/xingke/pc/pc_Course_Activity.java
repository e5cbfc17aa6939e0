package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Course_Mine;
import com.evsavo.pojo.Course_Mine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程
 */

public class pc_Course_Activity extends AppCompatActivity {
    /**
     * This field must stay above adapter. Field initialisers run in order, so mContext is already
     * set when the adapter is built.
     */
    Context mContext = this;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    LinearLayout ll;
    /**
     * Checked before a load-more request starts.
     */
    boolean canLoad = true;
    List<Course_Mine> list_courseMine = new ArrayList<>();
    /**
     * Holds only the page just fetched. list_courseMine is the one handed to the adapter.
     */
    List<Course_Mine> new_list_courseMine = new ArrayList<>();
    RVAdapter_Course_Mine adapter = new RVAdapter_Course_Mine(mContext, list_courseMine);
    /**
     * Pages start at 1.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{2586, 2587, 2588, 2589});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void innitRV();

    public native void innitSRL();

    public native void back(View view);

    /**
     * Fetches the first page on refresh.
     */
    class doGetMyCourseList_refresh extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{4165, 4166, 4167, 4168});
        }

        /**
         * The type is raw, so the framework calls only the Object signatures.
         */
        @Override
        protected native Object doInBackground(Object[] values);

        protected native String doInBackground(String... values);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }

    /**
     * Fetches the next page when the list is scrolled.
     */
    class doGetMyCourseList_load extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{7338, 7339, 7340, 7341});
        }

        @Override
        protected native Object doInBackground(Object[] values);

        protected native String doInBackground(String... values);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);
    }
}
