package com.evsavo.xingke.hp;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syroro.views.HoveringScrollview;
import com.evsavo.pojo.Cart;
import com.evsavo.pojo.Comment;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Course_Lesson;
import com.evsavo.pojo.Teacher;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*课程详情*/
public class hp_CourseDetail_Activity extends AppCompatActivity {
    /**
     * Course detail screen with four tabbed sections (rl1..rl4, with a mask each), a hovering
     * scroll view and four lists.
     */
    TextView tv_name, tv_time, tv_price, tv_kcxq, tv_kcap, tv_xypj,tv_ctime;
    RecyclerView rv1, rv2, rv3,rv4;
    ImageView img_back, img_sc, img_kf, img_main;
    TextView tv_buynum1, tv_buynum2, tv_add, tv_pay, tv_bottom, tv_jsjs;
    RelativeLayout rl1, rl2, rl3, rl4, rl_top, rl_mask1, rl_mask2, rl_mask3, rl_mask4, rl_title;
    HoveringScrollview hsv;
    LinearLayout ll;
    /**
     * Alpha of the title bar, driven by scrolling through setTextAlpha and HoveringScrollListener.
     */
    int nowalpha;
    /**
     * Assigned as the instance is built, so it is ready before onCreate; it refers to this
     * activity and lives as long as the activity does.
     */
    Context mContext = this;
    /**
     * Starts at 1; both i and type are read only by the native methods.
     */
    int i = 1;
    int type=0;
    List<String> list_intro = new ArrayList<String>();
    List<Course_Lesson> list_cl = new ArrayList<Course_Lesson>();
    List<Teacher> list_teacher = new ArrayList<Teacher>();
    List<Comment> list_comment = new ArrayList<Comment>();
    /**
     * Holds only the newest comment page, kept apart from list_comment so the two can be merged
     * after each load.
     */
    List<Comment> new_list_comment = new ArrayList<Comment>();//下一页的数据
    /**
     * Built with the diamond form, while every other list here names its type, so this file needs
     * Java 7 or later.
     */
    List<Cart> order_list_cart = new ArrayList<>();
    Map<String, String> map = new HashMap<String, String>();
    /**
     * Comment paging starts at page 1.
     */
    int pagenum = 1;
    Course course;

    static {
        // Runs once when the class is loaded, before onCreate or any other native method can be
        // called.
        fixHelper.fixfunc(new int[]{611, 612, 613, 614, 615, 616, 617, 618, 619, 620, 621, 622, 623, 624, 625, 626, 627,
                628, 629});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * getHeight returns an int, and setHeight takes a final RelativeLayout so that an inner
     * callback can capture it.
     */
    public native int getHeight();

    public native void setTextAlpha(int xs);

    public native void setHeight(final RelativeLayout rl);

    private native void initViews();

    /**
     * These methods take a View and are public, the form Android needs for handlers declared with
     * onClick in layout XML; renaming one breaks that layout binding.
     */
    public native void back(View v);

    public native void kcxq(View v);

    public native void kcap(View v);

    public native void xypj(View v);

    public native void shoppingcart(View v);

    public native void custom(View v);

    public native void jsjs(View v);

    /**
     * The four flh methods return int and take no arguments.
     */
    public native int flh10();

    public native int flh20();

    public native int flh30();

    public native int flh40();

    public native void pay(View v);

    public native void addtocart(View v);

    public native void loadcomment(View v);

    /**
     * Declares both the Adapter overrides and overloads typed to Viewholder, while the superclass
     * is raw, so a call resolves by its argument's static type.
     */
    class RVA_Intro extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{4271, 4272, 4273, 4274, 4275});
        }

        @Override
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native int getItemCount();

        public native Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType);

        /**
         * This overloads the raw onBindViewHolder rather than overriding it; RecyclerView calls
         * only the raw one.
         */
        public native void onBindViewHolder(Viewholder holder, int position);


        /**
         * Looks up its ImageView once, when the holder is built, so binding need not call
         * findViewById again.
         */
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
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);


        @Override
        public native int getItemCount();

        public native Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType);

        public native void onBindViewHolder(Viewholder holder, int position);


        /**
         * The five ids all come from the item_rv_lesson layout; if any is missing from it, that
         * field is null.
         */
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
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public native int getItemCount();

        public native Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType);

        public native void onBindViewHolder(Viewholder holder, int position);


        /**
         * The four ids all come from the item_rv_teacher layout.
         */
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
        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        public native Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType);

        public native void onBindViewHolder(Viewholder holder, int position);

        @Override
        public native int getItemCount();

        /**
         * These ids use the item_rv_articlecomment prefix, so this adapter inflates that layout
         * rather than one named for courses.
         */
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
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    /**
     * The dialog field is set in onPreExecute and read back in onPostExecute.
     */
    class dogetCartList extends AsyncTask<String, Void, String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{285, 286, 287, 288, 289});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    /**
     * Has onPreExecute but no dialog field, unlike dogetCartList and doaddCart.
     */
    class dogetCourseCommentList extends AsyncTask<String, Void, String> {
        static {
            fixHelper.fixfunc(new int[]{195, 196, 197, 198, 199});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    class doaddCart extends AsyncTask<String, Void, String> {
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{8097, 8098, 8099, 8100, 8101});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }

    class doFreePay extends AsyncTask<String, Void, String> {
        static {
            fixHelper.fixfunc(new int[]{5183, 5184, 5185, 5186});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String s);
    }
}
