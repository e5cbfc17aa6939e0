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

/**
 * Fragment listing withdrawal records with refresh and page loading.
 */
public class pc_DB_Withdraw_Fragment extends Fragment {

    // 注册本地方法（含 doGetDB_ADV_load、doGetDB_ADV_refresh 的方法）
    static {
        // Runs once at class initialisation, so the native methods are bound before onCreateView
        // is called.
        fixHelper.fixfunc(new int[]{2984, 2985, 2986, 2987});
        fixHelper.fixfunc(new int[]{3511, 3512, 3513, 3514});
        fixHelper.fixfunc(new int[]{4881, 4882, 4883, 4884});
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public pc_DB_Withdraw_Fragment() {
    }

    SwipeRefreshLayout srl;
    RecyclerView rv;
    RVAdapter_DB_Withdraw adapter;
    LinearLayout ll;

    /**
     * Unlike the Activities, this field has no initialiser and is null until assigned.
     */
    Context mContext;
    /**
     * Starts true, so a load can be triggered before the first page arrives.
     */
    boolean canLoad = true;
    /**
     * Both lists start empty, never null.
     */
    List<Advance> list_course = new ArrayList();
    List<Advance> new_list_course = new ArrayList();
    /**
     * Both counters start at 1, so paging here counts from 1.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    Map<String,String> map=new HashMap();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    public native void innitSRL(View view);

    public native void innitRV(View view);

    public native void getIn();

    /**
     * Inner AsyncTask, so it holds the Fragment until it finishes.
     */
    class doGetDB_ADV_load extends AsyncTask<String, String, String> {
        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }


    /**
     * Inner AsyncTask, so it holds the Fragment until it finishes.
     */
    class doGetDB_ADV_refresh extends AsyncTask<String, String, String> {
        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }


}
