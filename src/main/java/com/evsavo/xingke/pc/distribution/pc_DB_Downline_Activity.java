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
import com.evsavo.adapter.RVAdapter_DB_Downline;
import com.evsavo.pojo.DownLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downline list, paged and refreshable like the course list.
 */
public class pc_DB_Downline_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;

    LinearLayout ll;

    boolean canLoad = true;
    /**
     * Shared with the adapter by reference. Keep the same instance.
     */
    List<DownLine> list_courseMine = new ArrayList<>();
    List<DownLine> new_list_courseMine = new ArrayList<>();
    /**
     * Relies on mContext being set above.
     */
    RVAdapter_DB_Downline adapter = new RVAdapter_DB_Downline(mContext, list_courseMine);
    int pagenum = 1, current_pagenum = 1;

    Map<String, String> map = new HashMap<>();

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{457, 458, 459, 460});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // 初始化SwipeRefreshLayout
    public native void innitSRL();

    // 初始化RV
    public native void innitRV();

    /**
     * Loads the next downline page.
     */
    class doGetDownLine_load extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{1962, 1963, 1964, 1965});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }

    /**
     * Refreshes the downline from the first page.
     */
    class doGetDownLine_refresh extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{3592, 3593, 3594, 3595});
        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String s);

    }
}
