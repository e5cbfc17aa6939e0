/*
 * Shows the user's orders for one status code in a pull-to-refresh list that pages in more orders
 * as the user scrolls to its end, and deletes or cancels an order after a confirm dialog. Each
 * request is an AsyncTask that fills the shared map, calls HttpUtils.httpConnect off the main
 * thread, and reads a JSON reply with status, msg and data back on the main thread. Refresh
 * replaces list_order with page 1 and load-more appends the next page, both through parseOrder.
 * Whether the first refresh runs is decided by the host activity's canLoad flags, which a
 * successful delete or cancel clears.
 */
package com.evsavo.xingke.pc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Order;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Order;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class pc_Order_Fragment extends Fragment{
    /**
     * Set by the constructor, or from the host when Android recreates the fragment, and kept even
     * while the fragment is detached, unlike getActivity().
     */
    pc_Order_Activity activity;
    RecyclerView rv;


    /**
     * Gate for load-more. The scroll listener clears it before starting a load so that only one
     * runs. A finished load reopens it, and a successful load or refresh leaves it true only when
     * the page came back full.
     */
    boolean canLoad=true;
    /**
     * list_order is handed to the adapter in innitRV and is only cleared, appended to or edited in
     * place, never reassigned. new_list_order holds just the page most recently parsed.
     */
    List<Order> list_order=new ArrayList<Order>(),new_list_order=new ArrayList<Order>();
    SwipeRefreshLayout srl;
    /**
     * pagenum is the next page load-more will request: a refresh sets it to 2 after fetching page
     * 1, and each successful load adds 1. current_pagenum records the page last requested by
     * load-more. type is the status code, sent as the request's type parameter and used by getIn
     * to pick the host flag.
     */
    int pagenum=1,current_pagenum=1,type;
    /**
     * delete_position and delete_order_id name the order that both the delete and the cancel task
     * act on. They are read when the task runs, so they must be set before the confirm dialog's OK
     * is pressed, and delete_position must be a valid index into list_order.
     */
    public int delete_position=0;
    LinearLayout ll;
    Context mContext;
    public String delete_order_id;
    /**
     * Request parameters shared by every task here; each doInBackground clears the map before
     * putting in its own keys.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pc_order, container, false);
        mContext = getActivity();
        // Replaces the constructor's activity with the host, which is the only source when the
        // no-argument constructor was used. The cast requires the host to be pc_Order_Activity.
        activity = (pc_Order_Activity) getActivity();
        type = getArguments().getInt("type");
        ll = (LinearLayout) view.findViewById(R.id.ll);
        // The swipe layout and the adapter must exist before getIn, which turns the spinner on and
        // whose task later writes into the adapter.
        innitSRL(view);
        innitRV(view);
        getIn();
        return view;
    }

    public void innitSRL(View view) {
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        srl.setOnRefreshListener(new pc_Order_Fragment_ListRefresh(this));
    }

    public void innitRV(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RVAdapter_Order(mContext, this, list_order);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_Order_Fragment_LoadMoreScroll(this));
    }

    public void getIn() {
        // Each status code is checked against its tab's host flag: 9 with canLoad1, 1 with
        // canLoad2, 2 with canLoad3 and 0 with canLoad4. With the flag false, or with any other
        // type, nothing is requested. Example: a type 0 fragment finds canLoad4 false in
        // onCreateView, so it loads nothing until nopay sets the flag and calls getIn again.
        if ((type == 9 && activity.canLoad1) || (type == 1 && activity.canLoad2) || (type == 2 && activity.canLoad3) || (type == 0 && activity.canLoad4)) {
            // The spinner is switched on here because this refresh is started from code rather
            // than by a pull; the refresh task switches it off.
            srl.setRefreshing(true);
            new doGetOrderList_refresh().execute();
        }
    }

    /**
     * 解析一页订单到new_list_order
     */
    void parseOrder(JSONArray ja) throws JSONException {
        // Clearing first means new_list_order holds only this page. Order fields are read with
        // getString, so a missing field throws JSONException before the caller merges anything,
        // and list_order stays unchanged. Example: if the second of three orders lacks time, the
        // first is parsed, then the throw skips the merge.
        new_list_order.clear();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject o = ja.getJSONObject(i);
            List<Course> courses = new ArrayList<>();
            // The order's course array is turned into Course objects one at a time through
            // course().
            for (int j = 0; j < o.getJSONArray("course").length(); j++) courses.add(course(o.getJSONArray("course").getJSONObject(j)));
            new_list_order.add(new Order(o.getString("id"), o.getString("order_code"), o.getString("type"), o.getString("total"), o.getString("current_total"), o.getString("time"), courses));
        }
    }

    static Course course(JSONObject c) {
        // Uses optString, which returns a default instead of throwing for a missing key, so an
        // incomplete course never aborts the page. The last constructor argument is always null
        // here.
        return new Course(c.optString("id"), c.optString("title"), c.optString("picture"), c.optString("category_id"), c.optString("coursecate_id"), c.optString("coursetype_id"), c.optString("desc"), c.optString("keywords"),
                c.optString("start"), c.optString("end"), c.optString("instead_period"), c.optString("period"), c.optString("sale_limit"), c.optString("price"), c.optString("has_saled"), c.optString("mb_intro"), c.optString("is_top"), c.optString("period_type"), null);
    }

    RVAdapter_Order adapter;
    /**
     * Android recreates fragments through the no-argument constructor; type survives in the
     * arguments.
     */
    public pc_Order_Fragment(){
    }

    @SuppressLint("ValidFragment")
    public pc_Order_Fragment(pc_Order_Activity activity,int type){
        this.activity=activity;
        this.type=type;
        // The Bundle is what onCreateView reads the status code from, so the code is the same
        // whichever constructor built the fragment.
        Bundle args=new Bundle();
        args.putInt("type",type);
        setArguments(args);
    }
    class doGetOrderList_load extends AsyncTask<String,String,String>{
        static {
            fixHelper.fixfunc(new int[]{3562, 3563, 3564, 3565});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_MYORDER);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("type", String.valueOf(type));
            // The assignment inside valueOf both records the page in current_pagenum and sends it.
            // pagenum itself advances only on success, so a failed page is requested again on the
            // next try. Example: after a refresh pagenum is 2, so this requests page 2, and on
            // success pagenum becomes 3.
            map.put("page", String.valueOf(current_pagenum = pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // Reopened first, so that after a missing reply, a non-1 status or unparseable JSON
            // the next idle scroll at the end can retry.
            canLoad = true;
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    parseOrder(jo.getJSONArray("data"));
                    list_order.addAll(new_list_order);
                    pagenum++;
                    // A page shorter than HttpUtils.ONEPAGENUMBER is taken as the last one:
                    // loading stops and the footer is hidden. When the last page is exactly full,
                    // loading stays on until a later reply brings fewer orders.
                    canLoad = new_list_order.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.setShowFooter(canLoad);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    class doGetOrderList_refresh extends AsyncTask<String,String,String>{
        static {
            fixHelper.fixfunc(new int[]{3475, 3476, 3477, 3478});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_MYORDER);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("type", String.valueOf(type));
            // Always asks for page 1, whatever pagenum is, so a refresh restarts paging.
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // Stopped before any check, so the spinner ends whether the reply is missing, rejected
            // or unparseable.
            srl.setRefreshing(false);
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    parseOrder(jo.getJSONArray("data"));
                    // The list is replaced only after parseOrder succeeded, so a failed refresh
                    // keeps the orders already shown.
                    list_order.clear();
                    list_order.addAll(new_list_order);
                    // Page 1 is now in the list, so the next load-more asks for page 2.
                    pagenum = 2;
                    canLoad = new_list_order.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.setShowFooter(canLoad);
                    adapter.notifyDataSetChanged();
                    // ll is visible exactly when list_order is empty. Delete and cancel repeat
                    // this check after changing the list.
                    ll.setVisibility(list_order.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class dodeleteOrder extends AsyncTask<String,String,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5274, 5275, 5276, 5277, 5278});
        }

        @Override
        protected void onPreExecute() {
            // A loading dialog covers the screen while the request runs. onPostExecute dismisses
            // it before looking at the reply, so it closes on every outcome.
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DELORDER);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("order_id", delete_order_id);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    // The row is removed locally instead of refetching the page. This is removal
                    // by int index, so delete_position must still point at the deleted order.
                    list_order.remove(delete_position);
                    adapter.notifyDataSetChanged();
                    ll.setVisibility(list_order.isEmpty() ? View.VISIBLE : View.GONE);
                    // 其它标签的订单已变,再显示时重新加载
                    activity.canLoad1 = activity.canLoad2 = activity.canLoad3 = activity.canLoad4 = false;
                    Toast.makeText(mContext, "订单已删除", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class docancelOrder extends AsyncTask<String,String,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{8005, 8006, 8007, 8008, 8009});
        }

        @Override
        protected void onPreExecute() {
            // Same loading dialog as the delete task, also dismissed first thing in onPostExecute.
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_CANCELORDER);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("order_id", delete_order_id);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    // 待付款标签里取消的订单离开该标签,其它标签里变为已失效
                    if (type == 0) {
                        // In the type 0 list the cancelled order is removed at delete_position.
                        list_order.remove(delete_position);
                    } else {
                        // In any other list the order stays in place with its type set to "2", and
                        // the notify below redraws it with the new value.
                        list_order.get(delete_position).setType("2");
                    }
                    adapter.notifyDataSetChanged();
                    ll.setVisibility(list_order.isEmpty() ? View.VISIBLE : View.GONE);
                    // 其它标签的订单已变,再显示时重新加载
                    activity.canLoad1 = activity.canLoad2 = activity.canLoad3 = activity.canLoad4 = false;
                    Toast.makeText(mContext, "订单已取消", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirm dialog for a delete. OK dismisses it and starts dodeleteOrder, while the cancel text
     * and the background only dismiss it.
     */
    public void showdeleteDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("确定删除该订单?");
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_Order_Fragment_DeleteOkClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_Order_Fragment_DeleteNoClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_Order_Fragment_DeleteBackgroundClick(this, dialog));
        dialog.show();
    }
    /**
     * Same confirm layout, for a cancel. OK starts docancelOrder, which uses delete_order_id and
     * delete_position just like the delete task.
     */
    public void showcancelDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("确定取消该订单?");
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_Order_Fragment_CancelOrderOkClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_Order_Fragment_CancelOrderNoClick(this, dialog));
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new pc_Order_Fragment_CancelOrderBackgroundClick(this, dialog));
        dialog.show();
    }
}
