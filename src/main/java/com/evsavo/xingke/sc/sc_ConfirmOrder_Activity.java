/*
 * Shows the cart items handed in by the previous screen, lets the user pick a delivery address and
 * a coupon, and submits the order. onCreate sums the item prices into total, fills the list and
 * starts two background requests: one loads addresses and preselects one, the other counts the
 * coupons usable at this total. The pick screens report back through onActivityResult, which
 * updates adress_id, coupon_id and the shown price. co sends the cart ids with those two ids, and
 * on success the server's order code and amount go to sc_PayOrder_Activity and this screen closes.
 */
package com.evsavo.xingke.sc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.pojo.Adress;
import com.evsavo.pojo.Cart;
import com.evsavo.pojo.Coupon;
import com.evsavo.xingke.AddList_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.pc_Coupon_Activity;
import com.squareup.picasso.Picasso;
import com.syroro.utils.DateUtils;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirms an order before payment.
 */
public class sc_ConfirmOrder_Activity extends AppCompatActivity {
    Context mContext = this;

    RecyclerView rv_class;

    TextView tv_total, tv_tel, tv_name, tv_add, tv_nodaa;

    /**
     * Sum of all cart prices before any coupon; it stays fixed and each coupon is taken off it, so
     * picking a second coupon replaces the first instead of stacking.
     */
    float total = 0.0f;
    /**
     * Amount shown to the user: total, or total minus the chosen coupon, floored at zero.
     */
    float current_total = 0.0f;


    List<Adress> list_adress = new ArrayList<>();
    List<Coupon> list_coupon = new ArrayList<>();

    Adress adress;

    List<Cart> list_cart = new ArrayList<>();

    /**
     * Cart ids in list order, joined into the cart_id request field when the order is placed.
     */
    List<Integer> list_cart_id = new ArrayList<>();

    /**
     * "-1" marks that no address is chosen yet; co refuses to submit while it holds.
     */
    String adress_id = "-1";
    /**
     * "0" is sent as coupon_id when no coupon is used.
     */
    String coupon_id = "0";

    TextView tv_coupon;

    Coupon coupon;

    String order_code;

    /**
     * Request parameters shared by all three request tasks; each clears it before adding its own
     * keys, including its endpoint under "url".
     */
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{7949, 7950, 7951, 7952, 7953, 7954});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_confirmorder);
        rv_class = (RecyclerView) findViewById(R.id.rv_class);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_nodaa = (TextView) findViewById(R.id.tv_nodaa);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        // The caller must pass the cart list as a serializable extra; without it addAll receives
        // null and throws.
        list_cart.addAll((List<Cart>) getIntent().getSerializableExtra("list_cart"));
        for (Cart cart : list_cart) {
            // Prices are strings parsed as floats, e.g. items at "99.5" and "20" give total 119.5;
            // a non-numeric price throws NumberFormatException here.
            total += Float.parseFloat(cart.getPrice());
            list_cart_id.add(Integer.valueOf(cart.getId()));
        }
        current_total = total;
        tv_total.setText("¥" + current_total);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext));
        rv_class.setAdapter(new RecyclerViewAdapter());
        // Both requests run at once and may finish in either order; one fills the address header,
        // the other the coupon line.
        new dogetAdressList().execute();
        new doGetCouponList().execute();
    }

    public void myadd(View view) {
        // The chosen address comes back in onActivityResult under INTENT_CODE_ADRESS_CHOSE.
        startActivityForResult(new Intent(mContext, AddList_Activity.class).putExtra("canback", true), IntentCode.INTENT_CODE_ADRESS_CHOSE);
    }

    public void coupon(View view) {
        // Passes the pre-coupon total so the picker can judge coupons against it; the pick returns
        // under INTENT_CODE_COUPON_CHOSE.
        startActivityForResult(new Intent(mContext, pc_Coupon_Activity.class).putExtra("type", "chose").putExtra("total", total), IntentCode.INTENT_CODE_COUPON_CHOSE);
    }

    public void co(View view) {
        if (adress_id.equals("-1")) {
            Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // toArray yields an Object[] that becomes the task's varargs; doaddOrder casts each
        // element back to Integer.
        new doaddOrder().execute(list_cart_id.toArray());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves address, coupon and price as they were.
        if (resultCode != RESULT_OK) return;
        if (requestCode == IntentCode.INTENT_CODE_ADRESS_CHOSE) {
            adress = (Adress) data.getSerializableExtra("adress");
            adress_id = adress.getId();
            tv_name.setText(adress.getName());
            tv_tel.setText(adress.getPhone());
            tv_add.setText(adress.getArea() + adress.getAddress());
            tv_nodaa.setVisibility(View.GONE);
        } else if (requestCode == IntentCode.INTENT_CODE_COUPON_CHOSE) {
            coupon = (Coupon) data.getSerializableExtra("coupon");
            // A null coupon means the user chose none: the id goes back to "0" and the full total
            // returns.
            if (coupon == null) {
                coupon_id = "0";
                current_total = total;
                tv_coupon.setText("不使用优惠券");
            } else {
                coupon_id = coupon.getId();
                // Example: total 120 and a coupon worth 30 gives 90; a coupon worth 150 gives 0
                // rather than -30.
                current_total = Math.max(0, total - Float.parseFloat(coupon.getPrice()));
                tv_coupon.setText(coupon.getName());
            }
            tv_total.setText("¥" + current_total);
        }
    }

    /**
     * Loads page 1 of the user's addresses and preselects one for the header.
     */
    class dogetAdressList extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{3947, 3948, 3949, 3950});
        }

        @Override
        protected void onPostExecute(Object o) {
            // AsyncTask is used raw, so these Object overrides forward to the typed String
            // overloads below.
            onPostExecute((String) o);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETNSPA);
            // The user id comes from the "user" preferences; an empty string is sent when none is
            // stored.
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        protected void onPostExecute(String o) {
            // A null response is reported as a network failure and leaves the no-address hint
            // showing.
            if (o == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray ja = new JSONObject(o).getJSONArray("data");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    list_adress.add(Adress.from(jo));
                    // While no address is set the first entry is taken; any entry flagged
                    // is_default "1" then replaces it, so the last flagged entry wins.
                    if (adress == null || jo.getString("is_default").equals("1")) adress = list_adress.get(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (adress != null) {
                adress_id = adress.getId();
                tv_name.setText(adress.getName());
                tv_tel.setText(adress.getPhone());
                tv_add.setText(adress.getArea() + adress.getAddress());
                tv_nodaa.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Loads page 1 of the user's coupons and shows how many can be used on this order.
     */
    class doGetCouponList extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{7414, 7415, 7416, 7417});
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_MYCOUPON);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        protected void onPostExecute(String o) {
            // With no response the coupon line keeps its layout text and no message is shown.
            if (o == null) return;
            int n = 0;
            try {
                JSONArray ja = new JSONObject(o).getJSONArray("data");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    list_coupon.add(Coupon.from(jo));
                    // A coupon counts when its status is "0" and its minimum spend full is no more
                    // than total, e.g. full "100" counts at total 119.5 but "200" does not.
                    if (jo.getString("status").equals("0") && Float.parseFloat(jo.getString("full")) <= total) n++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tv_coupon.setText(n > 0 ? n + "张可用" : "无可用优惠券");
        }

    }

    /**
     * Binds one row per cart item, reading list_cart directly.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        static {
            fixHelper.fixfunc(new int[]{2386, 2387, 2388, 2389, 2390});
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same forwarding pattern as the request tasks: the raw override hands off to a typed
            // method.
            return onCreateViewHolder_2(parent, viewType);
        }

        public Viewholder onCreateViewHolder_2(final ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_curriculumorder, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }

        public void onBindViewHolder(Viewholder viewholder, int position) {
            Cart cart = list_cart.get(position);
            // Pictures are scaled to 100 by 100 and centre-cropped to fill the thumbnail.
            Picasso.with(mContext).load(cart.getPicture()).resize(100, 100).centerCrop().into(viewholder.img);
            viewholder.tv_name.setText(cart.getTitle());
            viewholder.tv_time.setText(cart.getMb_intro() + "\t/\t" + cart.getPeriod() + "课时");
            viewholder.tv_ctime.setText(DateUtils.formatdate_ymd(cart.getStart()));
            viewholder.tv_price.setText("¥" + cart.getPrice());
        }

        @Override
        public int getItemCount() {
            return list_cart.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {

            TextView tv_name, tv_time, tv_ctime, tv_price;
            ImageView img;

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
     * Submits the order and hands the result to the payment screen, showing a loading dialog
     * meanwhile.
     */
    class doaddOrder extends AsyncTask {

        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{7409, 7410, 7411, 7412, 7413});
        }

        @Override
        protected void onPreExecute() {
            // Created on the UI thread and dismissed first thing in onPostExecute, whatever the
            // outcome.
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        @Override
        protected Object doInBackground(Object... params) {
            Integer[] ids = new Integer[params.length];
            // Each element must be an Integer, as list_cart_id holds; anything else fails the
            // cast.
            for (int i = 0; i < params.length; i++) ids[i] = (Integer) params[i];
            return doInBackground(ids);
        }

        protected String doInBackground(Integer... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GENERATE);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            // Ids are comma-joined, e.g. [12, 15] becomes "12,15".
            map.put("cart_id", TextUtils.join(",", params));
            map.put("adress_id", adress_id);
            map.put("coupon_id", coupon_id);
            return HttpUtils.httpConnect(map);
        }

        protected void onPostExecute(String type) {
            dialog.dismiss();
            if (type == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(type);
                // Only status 1 is success; any other status shows the server's msg and keeps the
                // user here to try again.
                if (jo.getInt("status") == 1) {
                    order_code = jo.getJSONObject("data").getString("order_code");
                    // The server's current_total replaces the local figure, so the payment screen
                    // shows the server's amount rather than the one computed here.
                    current_total = Float.parseFloat(jo.getJSONObject("data").getString("current_total"));
                    startActivity(new Intent(mContext, sc_PayOrder_Activity.class).putExtra("order_code", order_code).putExtra("total", current_total));
                    // Closing this screen means going back from payment does not return to an
                    // order already submitted.
                    finish();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply is only logged: the dialog is already gone and the user sees
                // no message.
                e.printStackTrace();
            }
        }
    }
}
