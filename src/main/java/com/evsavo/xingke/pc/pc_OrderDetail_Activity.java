/*
 * Shows one order's details. onCreate binds all the text views and the course list, then a task
 * asks the server for the order using the user id and order_id. On success, the response becomes
 * an Order_Detail and a list of Course objects; the course list is refreshed and each text view is
 * filled from the detail. The co handler passes the same course list and the order type on to the
 * order's course screen.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Order_Detail;
import com.evsavo.xingke.R;
import com.squareup.picasso.Picasso;
import com.syroro.utils.DateUtils;
import com.syroro.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pc_OrderDetail_Activity extends AppCompatActivity {
    Context mContext = this;
    RecyclerView rv;
    /**
     * Created at field initialization; it reads list_course directly, which the detail task fills
     * in place.
     */
    RecyclerViewAdapter adapter_course = new RecyclerViewAdapter();
    TextView tv_tmname, tv_tmdetail, tv_pay, tv_total, tv_lcode, tv_phone, tv_place, tv_name, tv_ocode, tv_otime, tv_lco, tv_isonmove, tv_type;
    /**
     * Filled from the response's course array; it is also handed to the order's course screen as a
     * Serializable extra.
     */
    List<Course> list_course = new ArrayList<>();
    /**
     * Null until a detail response with status 1 has been parsed.
     */
    Order_Detail order_detail;
    Map<String, String> map = new HashMap<>();

    String order_id;

    static {
        fixHelper.fixfunc(new int[]{4070, 4071, 4072});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_orderdetail);
        order_id = getIntent().getStringExtra("order_id");
        tv_tmname = (TextView) findViewById(R.id.tv_tmname);
        tv_tmdetail = (TextView) findViewById(R.id.tv_tmdetail);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_lcode = (TextView) findViewById(R.id.tv_lcode);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_place = (TextView) findViewById(R.id.tv_place);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_ocode = (TextView) findViewById(R.id.tv_ocode);
        tv_otime = (TextView) findViewById(R.id.tv_otime);
        tv_lco = (TextView) findViewById(R.id.tv_lco);
        tv_isonmove = (TextView) findViewById(R.id.tv_isonmove);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter_course);
        // The request starts only after every view is bound, since its result writes into them.
        new dogetOrderDeatil().execute();
    }


    public void back(View view) {
        finish();
    }

    public void co(View view) {
        // Needs order_detail, which exists only after a successful detail response; list_course is
        // an ArrayList, so the cast to Serializable holds.
        startActivity(new Intent(mContext, pc_OrderCourse_Activity.class).putExtra("list_course", (Serializable) list_course).putExtra("type", order_detail.getType()));
    }

    class RecyclerViewAdapter extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{6491, 6492, 6493, 6494, 6495});
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            // Rows use the order-course layout, so the holder below looks up the
            // item_rv_class_order ids.
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_curriculumorder, parent, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            Course course = list_course.get(position);
            // Pictures load through Picasso, resized to 100 by 100 and centre-cropped.
            Picasso.with(mContext).load(course.getPicture()).resize(100, 100).centerCrop().into(holder.img);
            holder.tv_name.setText(course.getTitle());
            // Shows the intro and the period count separated by a tab, a slash and a tab, followed
            // by the 课时 suffix.
            holder.tv_time.setText(course.getMb_intro() + "\t/\t" + course.getPeriod() + "课时");
            holder.tv_ctime.setText(DateUtils.formatdate_ymd(course.getStart()) + "-" + DateUtils.formatdate_ymd(course.getEnd()));
            holder.tv_price.setText("¥" + course.getPrice());
            // The listener keeps the bind position and reads the course from list_course when
            // tapped.
            holder.itemView.setOnClickListener(new pc_OrderDetail_Activity_CourseClick(this, position));
        }

        public int getItemCount() {
            return list_course.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView tv_name, tv_time, tv_ctime, tv_price;

            public Viewholder(View itemview) {
                super(itemview);
                img = (ImageView) itemview.findViewById(R.id.item_rv_class_order_img);
                tv_name = (TextView) itemview.findViewById(R.id.item_rv_class_order_tv_name);
                tv_time = (TextView) itemview.findViewById(R.id.item_rv_class_order_tv_time);
                tv_ctime = (TextView) itemview.findViewById(R.id.item_rv_class_order_tv_ctime);
                tv_price = (TextView) itemview.findViewById(R.id.item_rv_class_order_tv_price);
            }
        }
    }

    class dogetOrderDeatil extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{7273, 7274, 7275, 7276});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground(new String[0]);
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_ORDERDETAIL);
            // An empty user id is sent when none is stored.
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("order_id", order_id);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONObject d = jo.getJSONObject("data");
                    // Every one of these keys must be present in data, or the JSONException skips
                    // all the updates below.
                    order_detail = new Order_Detail(d.getString("order_title"), d.getString("order_num"), d.getString("type"), d.getString("total"), d.getString("pay_at"), d.getString("name"), d.getString("exp_name"),
                            d.getString("exp_phone"), d.getString("exp_address"), d.getString("material"), d.getString("material_list"), d.getString("is_send"), d.getString("track_name"), d.getString("track_num"));
                    JSONArray ja = d.getJSONArray("course");
                    // Old courses are removed first, so the list matches this order only.
                    list_course.clear();
                    // Each course object is parsed by pc_Order_Fragment.course.
                    for (int i = 0; i < ja.length(); i++) list_course.add(pc_Order_Fragment.course(ja.getJSONObject(i)));
                    adapter_course.notifyDataSetChanged();
                    // Type 0 reads as awaiting payment, 1 as paid, and any other value as expired.
                    tv_type.setText(order_detail.getType().equals("0") ? "待付款" : order_detail.getType().equals("1") ? "已付款" : "已失效");
                    tv_ocode.setText(order_detail.getOrder_num());
                    // An empty pay_at means the order is unpaid; otherwise it is formatted with
                    // DateUtils.formatdate_ymdhms.
                    tv_otime.setText(order_detail.getPay_at().isEmpty() ? "未支付" : DateUtils.formatdate_ymdhms(order_detail.getPay_at()));
                    tv_total.setText("¥" + order_detail.getTotal());
                    tv_pay.setText(order_detail.getOrder_title());
                    tv_name.setText(order_detail.getExp_name());
                    tv_phone.setText(order_detail.getExp_phone());
                    tv_place.setText(order_detail.getExp_address());
                    tv_tmname.setText(order_detail.getMaterial());
                    tv_tmdetail.setText(order_detail.getMaterial_list());
                    // Only an is_send of 1 shows as shipped; any other value shows as not shipped.
                    tv_isonmove.setText(order_detail.getIs_send().equals("1") ? "已发货" : "未发货");
                    tv_lco.setText(order_detail.getTrack_name());
                    tv_lcode.setText(order_detail.getTrack_num());
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
