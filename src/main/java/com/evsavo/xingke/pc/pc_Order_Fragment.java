package com.evsavo.xingke.pc;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Order;
import com.evsavo.pojo.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class pc_Order_Fragment extends Fragment{
    /**
     * Set once by the constructor and kept even while the fragment is detached, unlike
     * getActivity().
     */
    pc_Order_Activity activiy;
    RecyclerView rv;


    boolean canLoad=true;
    List<Order> list_order=new ArrayList<Order>(),new_list_order=new ArrayList<Order>();
    SwipeRefreshLayout srl;
    /**
     * Page numbering starts at 1, not 0.
     */
    int pagenum=1,current_pagenum=1,type;
    public int delete_position=0;
    LinearLayout ll;
    Context mContext;
    public String delete_order_id;
    Map<String,String> map=new HashMap<String, String>();

    // registers the native method bodies with the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{3290, 3291, 3292, 3293, 3294, 3295});
    }

    /**
     *
     * 1：待使用-已付款
     * 2：待使用-已失效
     * 9：全部
     * 0：待付款
     */
    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public native void innitSRL(View view);

    public native void innitRV(View view);

    public native void getIn();

    RVAdapter_Order adapter;
    /**
     * Android recreates fragments through a no-argument constructor; with only this one, restoring
     * after process death throws, and activiy and type would not survive it.
     */
    @SuppressLint("ValidFragment")
    public pc_Order_Fragment(pc_Order_Activity activiy,int type){
        this.activiy=activiy;
        this.type=type;
    }
    /**
     * A non-static inner task keeps this fragment reachable until the task finishes.
     */
    class doGetOrderList_load extends AsyncTask<String,String,String>{
        static {
            fixHelper.fixfunc(new int[]{3562, 3563, 3564, 3565});
        }

        /**
         * Runs on a worker thread; views must not be touched here, only in onPostExecute.
         */
        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }
    class doGetOrderList_refresh extends AsyncTask<String,String,String>{
        static {
            fixHelper.fixfunc(new int[]{3475, 3476, 3477, 3478});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    class dodeleteOrder extends AsyncTask<String,String,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5274, 5275, 5276, 5277, 5278});
        }

        /**
         * Runs on the UI thread before doInBackground, so a dialog shown here stays visible for
         * the whole request.
         */
        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    class docancelOrder extends AsyncTask<String,String,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{8005, 8006, 8007, 8008, 8009});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    public native void showdeleteDialog();
    public native void showcancelDialog();
}
