package com.evsavo.xingke.sc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Adress;
import com.evsavo.pojo.Cart;
import com.evsavo.pojo.Coupon;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirms an order before payment. Every method body is native and bound when the class loads, so
 * logic changes happen outside this Java source.
 */
public class sc_ConfirmOrder_Activity extends AppCompatActivity {
    Context mContext = this;

    RecyclerView rv_class;

    TextView tv_total, tv_tel, tv_name, tv_add, tv_nodaa;

    /**
     * total and current_total start at zero and are kept apart, so a price can change without
     * losing the starting amount.
     */
    float total = 0.0f;
    float current_total = 0.0f;


    List<Adress> list_adress = new ArrayList<>();
    List<Coupon> list_coupon = new ArrayList<>();

    Adress adress;

    List<Cart> list_cart = new ArrayList<>();

    List<Integer> list_cart_id = new ArrayList<>();

    /**
     * "-1" marks that no address has been picked yet.
     */
    String adress_id = "-1";
    /**
     * "0" is the coupon id when no coupon is applied.
     */
    String coupon_id = "0";

    TextView tv_coupon;

    Coupon coupon;

    String order_code;

    /**
     * Shared map of string pairs, held as a field so several methods can use it.
     */
    Map<String, String> map = new HashMap<>();

    static {
        // Registers the six native methods of this class. There is one id per method, so adding or
        // removing a native method means changing this list too.
        fixHelper.fixfunc(new int[]{7949, 7950, 7951, 7952, 7953, 7954});
    }

    public native void back(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void myadd(View view);

    public native void coupon(View view);

    public native void co(View view);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Background task for the address list. The Object overloads are the ones AsyncTask calls, and
     * the String overloads sit beside them.
     */
    class dogetAdressList extends AsyncTask {

        static {
            // There are four ids here, one for each native method in this task.
            fixHelper.fixfunc(new int[]{3947, 3948, 3949, 3950});
        }

        @Override
        protected native void onPostExecute(Object o);

        @Override
        protected native Object doInBackground(Object... objects);

        protected native String doInBackground(String... params);

        protected native void onPostExecute(String o);

    }

    /**
     * Background task for the coupon list, built the same way as the address task.
     */
    class doGetCouponList extends AsyncTask {

        static {
            // There are four ids here, matching the four native methods.
            fixHelper.fixfunc(new int[]{7414, 7415, 7416, 7417});
        }

        @Override
        protected native void onPostExecute(Object o);

        @Override
        protected native Object doInBackground(Object... objects);

        protected native String doInBackground(String... params);

        protected native void onPostExecute(String o);

    }

    /**
     * Adapter for the order's class rows. Each overridden method has a typed companion method that
     * uses Viewholder.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        static {
            // There are five ids here, one for each native adapter method.
            fixHelper.fixfunc(new int[]{2386, 2387, 2388, 2389, 2390});
        }

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public native Viewholder onCreateViewHolder_2(final ViewGroup parent, int viewType);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        public native void onBindViewHolder(Viewholder viewholder, int position);

        @Override
        public native int getItemCount();

        class Viewholder extends RecyclerView.ViewHolder {

            TextView tv_name, tv_time, tv_ctime, tv_price;
            ImageView img;

            /**
             * Looks up every row view once, so that binding a row does not repeat findViewById.
             */
            public Viewholder(View view) {
                super(view);
                img = (ImageView) view.findViewById(R.id.item_rv_class_order_img);
                tv_name = (TextView) view.findViewById(R.id.item_rv_class_order_tv_name);
                tv_time = (TextView) view.findViewById(R.id.item_rv_class_order_tv_time);
                tv_ctime = (TextView) view.findViewById(R.id.item_rv_class_order_tv_ctime);
                tv_price = (TextView) view.findViewById(R.id.item_rv_class_order_tv_price);
            }
        }
    }

    /**
     * Background task that adds the order. It holds a Dialog field that onPreExecute can use.
     */
    class doaddOrder extends AsyncTask {

        Dialog dialog;

        static {
            // There are five ids here, one for each native method, including onPreExecute.
            fixHelper.fixfunc(new int[]{7409, 7410, 7411, 7412, 7413});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native void onPostExecute(Object o);

        @Override
        protected native Object doInBackground(Object... params);

        protected native String doInBackground(Integer... params);

        protected native void onPostExecute(String type);
    }
}
