package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Course;
import com.evsavo.pojo.Order_Detail;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order details. The order fields fill the text views and the course list fills rv.
 */
public class pc_OrderDetail_Activity extends AppCompatActivity {
    Context mContext = this;
    RecyclerView rv;
    /**
     * Built when the field is initialised, before onCreate.
     */
    RecyclerViewAdapter adapter_course = new RecyclerViewAdapter();
    TextView tv_tmname, tv_tmdetail, tv_pay, tv_total, tv_lcode, tv_phone, tv_place, tv_name, tv_ocode, tv_otime, tv_lco, tv_isonmove, tv_type;
    List<Course> list_course = new ArrayList<>();
    Order_Detail order_detail;
    Map<String, String> map = new HashMap<>();

    /**
     * Read when the activity starts, then used by dogetOrderDeatil.
     */
    String order_id;

    static {
        fixHelper.fixfunc(new int[]{4070, 4071, 4072});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);


    public native void back(View view);

    /**
     * Click handler bound from the layout, so it must stay public with a single View parameter.
     */
    public native void co(View view);

    /**
     * Courses in the order. It uses ids that differ from pc_OrderCourse_Activity's rows.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{6491, 6492, 6493, 6494, 6495});
        }

        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt);

        public native Viewholder onCreateViewHolder_2(ViewGroup paramViewGroup, int paramInt);

        public native void onBindViewHolder(RecyclerView.ViewHolder paramViewholder, int paramInt);

        public native void onBindViewHolder(Viewholder paramViewholder, int paramInt);

        public native int getItemCount();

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

    /**
     * Loads order_detail and list_course off the main thread.
     */
    class dogetOrderDeatil extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{7273, 7274, 7275, 7276});
        }

        /**
         * The type is raw, so only the Object signatures are called by the framework.
         */
        @Override
        protected native Object doInBackground(Object[] paramArrayOfObject);

        protected native String doInBackground(String... paramArrayOfString);

        @Override
        protected native void onPostExecute(Object o);

        protected native void onPostExecute(String s);

    }
}
