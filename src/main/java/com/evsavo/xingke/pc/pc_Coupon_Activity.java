package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Coupon;
import com.evsavo.pojo.Coupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged coupon list. adapter is not created in a field initialiser, unlike the comment screen.
 */
public class pc_Coupon_Activity extends AppCompatActivity {
    LinearLayout ll;
    TextView tv_nouse;
    RVAdapter_Coupon adapter;

    static {
        fixHelper.fixfunc(new int[]{7328, 7329, 7330, 7331, 7332});
    }

    public native void back(View view);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    /**
     * Starts true, so the first load is allowed.
     */
    boolean canLoad = true;
    List<Coupon> list_coupon = new ArrayList<>();
    List<Coupon> new_list_coupon = new ArrayList<>();
    SwipeRefreshLayout srl;
    RecyclerView rv;
    Context mContext = this;
    /**
     * Paging starts at page 1.
     */
    int pagenum = 1;
    int current_pagenum = 1;
    public native void innitRV();
    public native void innitSRL();
    Map<String,String> map = new HashMap<>();
    /**
     * Load task with no pre-step and no dialog field.
     */
    class doGetCouponList_load extends AsyncTask<String,Void,String> {
        static {
            fixHelper.fixfunc(new int[]{2254, 2255, 2256, 2257});
        }

        @Override
        protected native String doInBackground(String... strings);
        @Override
        protected native void onPostExecute(String result);
    }
    /**
     * Refresh task. Each AsyncTask instance can execute only once.
     */
    class doGetCouponList_refresh extends AsyncTask<String,Void,String> {
        static {
            fixHelper.fixfunc(new int[]{5552, 5553, 5554, 5555});
        }

        @Override
        protected native String doInBackground(String... strings);
        @Override
        protected native void onPostExecute(String result);
    }
    /**
     * The float field defaults to 0 and the String field to null until they are set.
     */
    float total;
    String type;
    public native void nouse(View view);
}
