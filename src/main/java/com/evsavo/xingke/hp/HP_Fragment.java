package com.evsavo.xingke.hp;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Course;
import com.evsavo.pojo.Categories;
import com.evsavo.pojo.Category;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Coursecates;
import com.evsavo.pojo.Coursetypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home course list fragment with three filter headers (rl1..rl3, tv1..tv3, img1..img3),
 * pull-to-refresh and paged loading; it handles its own clicks.
 */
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
     * Starts true, so the first paged load is allowed before any request has run.
     */
    boolean canLoad = true;
    /**
     * The three filter ids start at "0" and are kept as strings, so they can go into the request
     * map without conversion.
     */
    String categories_id = "0";
    String coursecates_id = "0";
    String coursetypes_id = "0";

    List<Categories> list_categories = new ArrayList<Categories>();
    List<Coursecates> list_coursecates = new ArrayList<Coursecates>();
    List<Coursetypes> list_coursetypes = new ArrayList<Coursetypes>();
    /**
     * The latest page that came back, kept apart from list_course, which holds everything already
     * shown.
     */
    List<Course> new_list_course = new ArrayList<Course>();//新数据
    List<Course> list_course = new ArrayList<Course>();//旧数据
    /**
     * Starts at 1, so the first request asks for page 1; it is kept apart from current_pagenum so
     * the page being requested and the next page can differ.
     */
    int pagenum = 1;//下一次请求的页码
    int current_pagenum = 1;//现在请求的页码
    Category category;
    /**
     * One shared map for request parameters; every task in this class reads and writes the same
     * instance.
     */
    Map<String,String> map = new HashMap<String, String>();

    static {
        // Runs once when the class is loaded, before any instance exists, so it always runs before
        // the first call to a native method below.
        fixHelper.fixfunc(new int[]{7874, 7875, 7876, 7877, 7878});
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native void innitRV(View view);

    public native void innitSRL(View view);

    /**
     * Each AsyncTask instance can be executed only once, so every load needs a new instance.
     */
    class doGetCourseList_load extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{2558, 2559, 2560, 2561});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    class doRefreshCourseList extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{4858, 4859, 4860, 4861, 4862});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);

        /**
         * Set in onPreExecute on the UI thread, so onPostExecute can reach the same dialog.
         */
        Dialog dialog;
        @Override
        protected native void onPreExecute();
    }

    class doGetCourseList_refresh extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{7908, 7909, 7910, 7911});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    class doGetCategoryList extends AsyncTask<String,Void,String>{
        static {
            fixHelper.fixfunc(new int[]{2203, 2204, 2205, 2206});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    @Override
    public native void onClick(View v);

    /**
     * The num argument chooses which list the dialog shows; tv and iv are the header views that
     * the chosen item updates.
     */
    public native void showChoseDialog(int num,TextView tv,ImageView iv);
}
