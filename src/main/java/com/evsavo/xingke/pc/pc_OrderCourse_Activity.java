/*
 * Lists the courses of one order, which the order detail screen hands over in full, with no
 * request of its own. onCreate copies the list_course extra into the field list. The inner adapter
 * binds each course's picture, title, intro, period count, dates and price. Tapping a row opens
 * that course's detail through a separate click listener.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Course;
import com.evsavo.xingke.R;
import com.squareup.picasso.Picasso;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class pc_OrderCourse_Activity extends AppCompatActivity {
    Context mContext = this;
    RecyclerView rv_article;
    List<Course> list_course = new ArrayList<>();
    String type;

    static {
        fixHelper.fixfunc(new int[]{4084, 4085});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_ordercourse);
        // The extra must be present and hold a list of Course, or this line fails; its items are
        // copied into the field's own list.
        list_course.addAll((List<Course>) getIntent().getSerializableExtra("list_course"));
        type = getIntent().getStringExtra("type");
        rv_article = (RecyclerView) findViewById(R.id.rv_article);
        rv_article.setLayoutManager(new LinearLayoutManager(mContext));
        rv_article.setAdapter(new RecyclerViewAdapter());
    }

    public void back(View view) {
        finish();
    }

    class RecyclerViewAdapter extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{7101, 7102, 7103, 7104, 7105});
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_class, parent, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            Course course = list_course.get(position);
            // Pictures are fetched by Picasso, resized to 100 by 100, and centre-cropped into the
            // row image.
            Picasso.with(mContext).load(course.getPicture()).resize(100, 100).centerCrop().into(holder.img);
            holder.tv_name.setText(course.getTitle());
            // Example: an intro of Basics and a period of 12 gives Basics, a tab, a slash, a tab,
            // and then 12课时.
            holder.tv_time.setText(course.getMb_intro() + "\t/\t" + course.getPeriod() + "课时");
            // Start and end are each formatted by DateUtils.formatdate_ymd and joined with a
            // hyphen.
            holder.tv_ctime.setText(DateUtils.formatdate_ymd(course.getStart()) + "-" + DateUtils.formatdate_ymd(course.getEnd()));
            holder.tv_price.setText("¥" + course.getPrice());
            // The click listener keeps the bind position and looks the course up again when
            // tapped.
            holder.itemView.setOnClickListener(new pc_OrderCourse_Activity_CourseClick(this, position));
        }

        public int getItemCount() {
            return list_course.size();
        }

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
