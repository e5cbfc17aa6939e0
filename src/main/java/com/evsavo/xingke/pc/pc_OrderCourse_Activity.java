package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Course;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the courses of an order. list_course is filled before the adapter reads it.
 */
public class pc_OrderCourse_Activity extends AppCompatActivity {
    Context mContext = this;
    RecyclerView rv_article;
    List<Course> list_course = new ArrayList<>();
    /**
     * A String here, unlike the int type fields on other screens.
     */
    String type;

    static {
        fixHelper.fixfunc(new int[]{4084, 4085});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void back(View view);

    /**
     * findViewById returns null if the row layout lacks one of these ids.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{7101, 7102, 7103, 7104, 7105});
        }

        public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt);

        public native Viewholder onCreateViewHolder_2(ViewGroup paramViewGroup, int paramInt);

        public native void onBindViewHolder(RecyclerView.ViewHolder paramViewholder, int paramInt);

        public native void onBindViewHolder(Viewholder paramViewholder, int paramInt);

        public native int getItemCount();

        /**
         * Row for a course: picture, name, two times and price.
         */
        class Viewholder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView tv_name, tv_time, tv_ctime, tv_price;

            public Viewholder(View itemview) {
                super(itemview);
                img = (ImageView) itemview.findViewById(R.id.item_rv_class_img);
                tv_name = (TextView) itemview.findViewById(R.id.item_rv_class_tv_name);
                tv_time = (TextView) itemview.findViewById(R.id.item_rv_class_tv_time);
                tv_ctime = (TextView) itemview.findViewById(R.id.item_rv_class_tv_ctime);
                tv_price = (TextView) itemview.findViewById(R.id.item_rv_class_tv_price);
            }
        }
    }
}
