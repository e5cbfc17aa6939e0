/*
 * Shows one course's detail page and lets the user buy it or add it to the cart. onCreate takes
 * the course passed in the intent, then loads the full detail and the first comment page. The
 * detail replaces course and fills the intro, lesson and teacher lists behind three adapters,
 * while comments fill the fourth page by page. HoveringScrollListener uses getHeight, the flh
 * methods, setTextAlpha and checkTab to pin the tab bar and track the visible section. A purchase
 * goes through doaddCart and dogetCartList to order confirmation, or through doFreePay when the
 * price is zero.
 */
package com.evsavo.xingke.hp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.syroro.utils.DateUtils;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;
import com.syroro.views.HoveringScrollview;
import com.evsavo.pojo.Cart;
import com.evsavo.pojo.Comment;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Course_Lesson;
import com.evsavo.pojo.Teacher;
import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.sc.sc_ConfirmOrder_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*课程详情*/
public class hp_CourseDetail_Activity extends AppCompatActivity {
    TextView tv_name, tv_time, tv_price, tv_kcxq, tv_kcap, tv_xypj,tv_ctime;
    RecyclerView rv1, rv2, rv3,rv4;
    ImageView img_back, img_sc, img_kf, img_main;
    TextView tv_buynum1, tv_buynum2, tv_add, tv_pay, tv_bottom, tv_jsjs;
    RelativeLayout rl1, rl2, rl3, rl4, rl_top, rl_mask1, rl_mask2, rl_mask3, rl_mask4, rl_title;
    HoveringScrollview hsv;
    LinearLayout ll;
    /**
     * Holds the last alpha given to the title background, from 0 to 255.
     */
    int nowalpha;
    Context mContext = this;
    /**
     * Starts at 1.
     */
    int i = 1;
    /**
     * Chooses what a successful add-to-cart does. addtocart sets 0, which only shows the server
     * message; pay sets 1, which goes on to fetch the cart and open order confirmation.
     */
    int type=0;
    List<String> list_intro = new ArrayList<String>();
    List<Course_Lesson> list_cl = new ArrayList<Course_Lesson>();
    List<Teacher> list_teacher = new ArrayList<Teacher>();
    /**
     * Grows by one page per successful comment request and is never cleared, so its size tells
     * loadcomment whether the last page was full.
     */
    List<Comment> list_comment = new ArrayList<Comment>();
    List<Comment> new_list_comment = new ArrayList<Comment>();//下一页的数据
    List<Cart> order_list_cart = new ArrayList<>();
    /**
     * One request map is shared by every task here, and each task clears it before filling it.
     */
    Map<String, String> map = new HashMap<String, String>();
    /**
     * The comment page to request next. Only a successful response advances it, so a retry asks
     * for the same page again.
     */
    int pagenum = 1;
    /**
     * Starts as the object from the intent and is replaced by the one parsed from the detail
     * response. The request tasks read its id, and pay reads its price.
     */
    Course course;

    static {
        fixHelper.fixfunc(new int[]{611, 612, 613, 614, 615, 616, 617, 618, 619, 620, 621, 622, 623, 624, 625, 626, 627,
                628, 629});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_coursedetail);
        // Every request reads course.getId(), so this extra must be present.
        course = (Course) getIntent().getSerializableExtra("course");
        initViews();
        // The detail and the first comment page are requested together; the detail fills rv1 to
        // rv3 and the comments fill rv4.
        new dogetCourseDetail().execute();
        new dogetCourseCommentList().execute();
    }

    /**
     * Gives the scroll offset at which the tab bar's slot reaches the bottom of the title bar.
     * HoveringScrollListener pins the bar at or past this offset, and setTextAlpha reaches full
     * opacity there.
     */
    public int getHeight() {
        return findViewById(R.id.rl_tab).getTop() - rl_title.getHeight();
    }

    public void setTextAlpha(int xs) {
        // Maps scroll to opacity linearly and clamps the result to 0..255. For example, with
        // getHeight 400, a scroll of 200 gives 200*255/400 = 127. Math.max(...,1) keeps the
        // divisor positive when getHeight is zero or negative, as before layout.
        nowalpha = Math.min(255, Math.max(0, xs * 255 / Math.max(getHeight(), 1)));
        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other views built from the same background resource.
        rl_title.getBackground().mutate().setAlpha(nowalpha);
    }

    /**
     * Posting defers the work until after layout, when ll has a measured height. The minimum
     * height keeps the slot as tall as the bar after it is moved out, so the content below does
     * not shift up.
     */
    public void setHeight(final RelativeLayout rl) {
        rl.post(new Runnable() {
            @Override
            public void run() {
                rl.setMinimumHeight(ll.getHeight());
            }
        });
    }

    private void initViews() {
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_price = findViewById(R.id.tv_price);
        tv_ctime = findViewById(R.id.tv_ctime);
        tv_kcxq = findViewById(R.id.tv_kcxq);
        tv_kcap = findViewById(R.id.tv_kcap);
        tv_jsjs = findViewById(R.id.tv_jsjs);
        tv_xypj = findViewById(R.id.tv_xypj);
        tv_buynum1 = findViewById(R.id.tv_buynum1);
        tv_buynum2 = findViewById(R.id.tv_buynum2);
        tv_add = findViewById(R.id.tv_add);
        tv_pay = findViewById(R.id.tv_pay);
        tv_bottom = findViewById(R.id.tv_bottom);
        img_back = findViewById(R.id.img_back);
        img_sc = findViewById(R.id.img_sc);
        img_kf = findViewById(R.id.img_kf);
        img_main = findViewById(R.id.img_main);
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        rl_mask1 = findViewById(R.id.rl_mask1);
        rl_mask2 = findViewById(R.id.rl_mask2);
        rl_mask3 = findViewById(R.id.rl_mask3);
        rl_mask4 = findViewById(R.id.rl_mask4);
        rl_top = findViewById(R.id.rl_top);
        rl_title = findViewById(R.id.rl_title);
        ll = findViewById(R.id.ll);
        hsv = findViewById(R.id.hsv);
        rv1 = findViewById(R.id.rv1);
        rv2 = findViewById(R.id.rv2);
        rv3 = findViewById(R.id.rv3);
        rv4 = findViewById(R.id.rv4);
        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        rv2.setLayoutManager(new LinearLayoutManager(mContext));
        rv3.setLayoutManager(new LinearLayoutManager(mContext));
        rv4.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapters are bound to the lists while they are still empty; the request tasks fill
        // the lists later and notify these adapters.
        rv1.setAdapter(new RVA_Intro());
        rv2.setAdapter(new RVA_CL());
        rv3.setAdapter(new RVA_Teacher());
        rv4.setAdapter(new RVA_Comment());
        hsv.setOnScrollListener(new HoveringScrollListener(this));
        // Starts with a fully transparent title background, matching scroll offset 0.
        setTextAlpha(0);
        setHeight((RelativeLayout) findViewById(R.id.rl_tab));
    }

    /**
     * Marks tab n (1 kcxq, 2 kcap, 3 jsjs, 4 xypj) as the current one.
     */
    void checkTab(int n) {
        i = n;
        // Masks and labels are indexed by n-1. Exactly one mask is visible and its label is tinted
        // tab_on, while the rest are hidden and gray. A value outside 1..4 still sets i but leaves
        // every tab unmarked.
        RelativeLayout[] masks = {rl_mask1, rl_mask2, rl_mask3, rl_mask4};
        TextView[] tvs = {tv_kcxq, tv_kcap, tv_jsjs, tv_xypj};
        for (int k = 0; k < masks.length; k++) {
            masks[k].setVisibility(k == n - 1 ? View.VISIBLE : View.INVISIBLE);
            tvs[k].setTextColor(k == n - 1 ? getResources().getColor(R.color.tab_on) : Color.GRAY);
        }
    }

    /**
     * Returns the stored user id, or an empty string when none is saved; pay and addtocart treat
     * an empty id as not logged in and open the login screen.
     */
    String uid() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("id", "");
    }

    public void back(View v) {
        finish();
    }

    public void kcxq(View v) {
        // Scrolls so the first section sits just under the title and the pinned tab bar, then
        // marks its tab directly rather than waiting for the scroll callback.
        hsv.smoothScrollTo(0, flh10());
        checkTab(1);
    }

    public void kcap(View v) {
        hsv.smoothScrollTo(0, flh20());
        checkTab(2);
    }

    public void xypj(View v) {
        hsv.smoothScrollTo(0, flh40());
        checkTab(4);
    }

    public void shoppingcart(View v) {
        startActivity(new Intent(mContext, hp_SC_Activity.class));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void custom(View v) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }

    public void jsjs(View v) {
        hsv.smoothScrollTo(0, flh30());
        checkTab(3);
    }

    /**
     * Each flh method gives the scroll offset that puts the top of its list just under the title
     * bar plus the pinned tab bar. For example, rv2 top 1200, title 150 and tab bar 100 give 950.
     * HoveringScrollListener does not use flh10; its default case covers everything under flh20.
     */
    public int flh10() {
        return rv1.getTop() - rl_title.getHeight() - ll.getHeight();
    }

    public int flh20() {
        return rv2.getTop() - rl_title.getHeight() - ll.getHeight();
    }

    public int flh30() {
        return rv3.getTop() - rl_title.getHeight() - ll.getHeight();
    }

    public int flh40() {
        return rv4.getTop() - rl_title.getHeight() - ll.getHeight();
    }

    public void pay(View v) {
        if (uid().equals("")) {
            startActivity(new Intent(mContext, Login_Activity.class));
            return;
        }
        // The price is parsed as a float, so "0" and "0.00" both count as free. A free course is
        // enrolled directly, and any other price goes through the cart. Price text that is not a
        // number throws NumberFormatException here.
        if (Float.parseFloat(course.getPrice()) == 0) {
            new doFreePay().execute();
        } else {
            type = 1;
            new doaddCart().execute();
        }
    }

    public void addtocart(View v) {
        if (uid().equals("")) {
            startActivity(new Intent(mContext, Login_Activity.class));
            return;
        }
        type = 0;
        new doaddCart().execute();
    }

    /**
     * If ONEPAGENUMBER were 10, after two full pages pagenum is 3 and 20 == (3-1)*10, so another
     * page is requested; if the second page held 4, then 14 != 20 and taps do nothing. After a
     * failed request pagenum is unchanged, so the sizes still match and a tap retries.
     */
    public void loadcomment(View v) {
        // a full last page means there may be more
        if (list_comment.size() == (pagenum - 1) * HttpUtils.ONEPAGENUMBER) {
            new dogetCourseCommentList().execute();
        }
    }

    /**
     * Shows each intro entry as an image, which Picasso loads from the string in list_intro.
     */
    class RVA_Intro extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{4271, 4272, 4273, 4274, 4275});
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast makes Java choose the Viewholder overload below; without it, this call
            // would resolve to this same method and recurse.
            onBindViewHolder((Viewholder) holder, position);
        }

        @Override
        public int getItemCount() {
            return list_intro.size();
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_intro, parent, false));
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            Picasso.with(mContext).load(list_intro.get(position)).into(holder.iv);
        }


        class Viewholder extends RecyclerView.ViewHolder {
            ImageView iv;

            public Viewholder(View itemView) {
                super(itemView);
                this.iv = (ImageView) itemView.findViewById(R.id.item_rv_intro_iv);
            }
        }

    }

    class RVA_CL extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{3139, 3140, 3141, 3142, 3143});
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }


        @Override
        public int getItemCount() {
            return list_cl.size();
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_lesson, parent, false));
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            Course_Lesson cl = list_cl.get(position);
            holder.tv1.setText(cl.getSort());
            holder.tv_name.setText(cl.getTitle());
            holder.tv_tname.setText(cl.getTeacher_name());
            // The start is shown with date and time and the end with time only, joined by a dash.
            holder.tv_time.setText(DateUtils.formatdate_ymdhm(cl.getStart_time()) + "-" + DateUtils.formatdate_hm(cl.getEnd_time()));
        }


        class Viewholder extends RecyclerView.ViewHolder {
            TextView tv1, tv_name, tv_tname, tv_time, tv2;

            public Viewholder(View itemView) {
                super(itemView);
                this.tv1 = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv1);
                this.tv_name = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv_name);
                this.tv_tname = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv_tname);
                this.tv_time = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv_time);
                this.tv2 = (TextView) itemView.findViewById(R.id.item_rv_lesson_tv2);
            }
        }
    }

    class RVA_Teacher extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{1797, 1798, 1799, 1800, 1801});
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }

        @Override
        public int getItemCount() {
            return list_teacher.size();
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_teacher, parent, false));
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            Teacher teacher = list_teacher.get(position);
            holder.tv_name.setText(teacher.getName());
            holder.tv_work.setText(teacher.getWork());
            holder.tv_desc.setText(teacher.getDesc());
            // Each bind starts a new Glide request whose centre-cropped bitmap goes through a
            // TeacherImageTarget wrapping this holder.
            Glide.with(mContext).load(teacher.getPicture()).asBitmap().centerCrop().into(new TeacherImageTarget(this, holder.img_hd, holder));
        }


        class Viewholder extends RecyclerView.ViewHolder {
            ImageView img_hd;
            TextView tv_name, tv_work, tv_desc;

            public Viewholder(View itemView) {
                super(itemView);
                img_hd = (ImageView) itemView.findViewById(R.id.item_rv_teacher_img);
                tv_name = (TextView) itemView.findViewById(R.id.item_rv_teacher_tv_tname);
                tv_work = (TextView) itemView.findViewById(R.id.item_rv_teacher_tv_twork);
                tv_desc = (TextView) itemView.findViewById(R.id.item_rv_teacher_tv_desc);
            }
        }
    }

    class RVA_Comment extends RecyclerView.Adapter{
        static {
            fixHelper.fixfunc(new int[]{7418, 7419, 7420, 7421, 7422});
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_articlecomment, parent, false));
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            Comment comment = list_comment.get(position);
            holder.tv_cname.setText(comment.getNickname());
            holder.tv_cin.setText(comment.getContent());
            holder.tv_ctime.setText(DateUtils.xdayago(comment.getTime()));
            Glide.with(mContext).load(comment.getHeadimg()).asBitmap().centerCrop().into(new CommentImageTarget(this, holder.hdimg, holder));
        }

        @Override
        public int getItemCount() {
            return list_comment.size();
        }

        class Viewholder extends RecyclerView.ViewHolder{
            ImageView hdimg;
            TextView tv_cname,tv_cin,tv_ctime;

            public Viewholder(View itemView) {
                super(itemView);
                this.hdimg = (ImageView) itemView.findViewById(R.id.item_rv_articlecomment_hdimg);
                this.tv_cname = (TextView) itemView.findViewById(R.id.item_rv_articlecomment_tv_cname);
                this.tv_cin = (TextView) itemView.findViewById(R.id.item_rv_articlecomment_tv_cin);
                this.tv_ctime = (TextView) itemView.findViewById(R.id.item_rv_articlecomment_tv_ctime);
            }
        }
    }

    class dogetCourseDetail extends AsyncTask<String, Void, String> {
        static {
            fixHelper.fixfunc(new int[]{3347, 3348, 3349, 3350});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETCOURSEDETAIL);
            map.put("course_id", course.getId());
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONObject data = jo.getJSONObject("data");
                    // The detail object goes through the list parser, so it must carry every field
                    // toCourse reads, including course_teacher, which later becomes list_teacher.
                    course = HP_Fragment.toCourse(data);
                    tv_name.setText(course.getTitle());
                    // A zero price shows the free label; any other price gets a currency sign
                    // prefix.
                    tv_price.setText(Float.parseFloat(course.getPrice()) == 0 ? "免费" : "¥" + course.getPrice());
                    tv_time.setText(course.getMb_intro() + "\t/\t" + course.getPeriod() + "课时");
                    tv_ctime.setText(DateUtils.formatdate_ymd(course.getStart()) + "-" + DateUtils.formatdate_ymd(course.getEnd()));
                    tv_buynum1.setText(course.getHas_saled() + "人已购买");
                    // A sale_limit of exactly "0" is shown as unlimited; any other value is shown
                    // as a purchase cap.
                    tv_buynum2.setText(course.getSale_limit().equals("0") ? "不限购" : "限购" + course.getSale_limit() + "人");
                    Picasso.with(mContext).load(course.getPicture()).into(img_main);
                    JSONArray ja = data.getJSONArray("intro");
                    list_intro.clear();
                    for (int k = 0; k < ja.length(); k++) {
                        list_intro.add(ja.getString(k));
                    }
                    ja = data.getJSONArray("lesson");
                    list_cl.clear();
                    for (int k = 0; k < ja.length(); k++) {
                        JSONObject o = ja.getJSONObject(k);
                        list_cl.add(Course_Lesson.from(o));
                    }
                    list_teacher.clear();
                    list_teacher.addAll(course.getCourse_teacher());
                    // Only rv1 to rv3 are refreshed here, because rv4 belongs to the comment
                    // request.
                    rv1.getAdapter().notifyDataSetChanged();
                    rv2.getAdapter().notifyDataSetChanged();
                    rv3.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the user's whole cart behind a loading dialog and hands every item, not only this
     * course, to the order confirmation screen.
     */
    class dogetCartList extends AsyncTask<String, Void, String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{285, 286, 287, 288, 289});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETCART);
            map.put("uid", uid());
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed first, so it closes on every outcome, including a null or
            // malformed response.
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    // The list is cleared before it is refilled, so a repeated purchase does not
                    // send duplicate items.
                    order_list_cart.clear();
                    for (int k = 0; k < ja.length(); k++) {
                        JSONObject o = ja.getJSONObject(k);
                        order_list_cart.add(new Cart(o.getString("id"), o.getString("title"), o.getString("picture"), o.getString("category_id"),
                                o.getString("coursecate_id"), o.getString("coursetype_id"), o.getString("desc"), o.getString("keywords"),
                                o.getString("start"), o.getString("end"), o.getString("period"), o.getString("sale_limit"), o.getString("price"),
                                o.getString("has_saled"), o.getString("mb_intro"), o.getString("is_top"), o.getString("period_type")));
                    }
                    // order_list_cart is declared as a List but created as an ArrayList, which is
                    // Serializable, so the cast succeeds.
                    startActivity(new Intent(mContext, sc_ConfirmOrder_Activity.class).putExtra("list_cart", (Serializable) order_list_cart));
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the comment page numbered pagenum and appends it to list_comment; tv_bottom shows
     * progress, errors and whether more can be loaded.
     */
    class dogetCourseCommentList extends AsyncTask<String, Void, String> {
        static {
            fixHelper.fixfunc(new int[]{195, 196, 197, 198, 199});
        }

        @Override
        protected void onPreExecute() {
            tv_bottom.setText("加载中...");
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETCOMMENT);
            map.put("course_id", course.getId());
            map.put("page", pagenum + "");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null) {
                tv_bottom.setText("网络不给力，点击重试");
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_comment.clear();
                    for (int k = 0; k < ja.length(); k++) {
                        JSONObject o = ja.getJSONObject(k);
                        new_list_comment.add(Comment.from(o));
                    }
                    list_comment.addAll(new_list_comment);
                    pagenum++;
                    rv4.getAdapter().notifyDataSetChanged();
                    // With ONEPAGENUMBER at 10: 10 new comments offer to load more; 3 new ones
                    // after earlier pages report that there are no more; 0 with nothing loaded
                    // before reports that there are no reviews yet.
                    tv_bottom.setText(new_list_comment.size() == HttpUtils.ONEPAGENUMBER ? "点击加载更多" : list_comment.isEmpty() ? "暂无评价" : "没有更多评价");
                } else {
                    tv_bottom.setText(jo.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds this course to the user's cart behind a loading dialog.
     */
    class doaddCart extends AsyncTask<String, Void, String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{8097, 8098, 8099, 8100, 8101});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_ADDCART);
            map.put("uid", uid());
            map.put("course_id", course.getId());
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // Only a success while type is 1 moves on to the cart fetch; a success with type 0
                // and any failure both show the server's msg.
                if (jo.getInt("status") == 1 && type == 1) {
                    new dogetCartList().execute();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enrolls the user in a free course without a loading dialog. Success shows a fixed
     * confirmation toast, and any other status shows the server's msg.
     */
    class doFreePay extends AsyncTask<String, Void, String> {
        static {
            fixHelper.fixfunc(new int[]{5183, 5184, 5185, 5186});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_FREECOURSE);
            map.put("uid", uid());
            map.put("course_id", course.getId());
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                Toast.makeText(mContext, jo.getInt("status") == 1 ? "已加入我的课程" : jo.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
