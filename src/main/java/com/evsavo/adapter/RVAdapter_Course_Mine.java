/*
 * Lists the user's own courses in a RecyclerView, with an optional footer row after the last one.
 * It reuses the item_rv_class row layout but binds only the picture, the title, the next-lesson
 * line, the date range and the price. Tapping a row opens that course's lesson list through
 * RVAdapter_Course_Mine_LessonsClick, which reads list with the bound position.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.evsavo.pojo.Course_Mine;
import com.evsavo.pojo.Period;
import com.evsavo.xingke.R;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Course_Mine extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0;   //常规
    private static final int TYPE_FOOTER = 1;    //脚部

    private boolean showFooter=false;

    List<Course_Mine> list=new ArrayList<>();
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{6935, 6936, 6937, 6938, 6939, 6940});
    }

    public RVAdapter_Course_Mine(Context mContext,List<Course_Mine> list){
        this.mContext=mContext;
        this.list=list;
    }

    public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;}

    @Override
    public int getItemViewType(int position) {
        // Position list.size() is the footer when the footer is on.
        if (isShowFooter() && position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footet_rv, parent, false));
        }
        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_class, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            Course_Mine course = list.get(position);
            DefaultViewHolder h = (DefaultViewHolder) holder;
            // Glide loads the picture without the fixed 100×100 resize that the other course list
            // applies.
            Glide.with(mContext).load(course.getPicture()).into(h.img);
            h.tv_name.setText(course.getTitle());
            // period是下一节未结束的课时,没有则为null
            Period period = course.getPeriod();
            // A null period shows 暂无待上课时. Otherwise the line shows 下节课: followed by the period
            // title and its start in date-time form.
            h.tv_time.setText(period == null ? "暂无待上课时" : "下节课:" + period.getTitle() + "  " + DateUtils.formatdate_ymdhm(period.getStart_time()));
            h.tv_ctime.setText(DateUtils.formatdate_ymd(course.getStart()) + "-" + DateUtils.formatdate_ymd(course.getEnd()));
            // The price always gets a ¥ prefix, with no separate free case.
            h.tv_price.setText("¥" + course.getPrice());
            h.itemView.setOnClickListener(new RVAdapter_Course_Mine_LessonsClick(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted when the footer is on.
        return list.size() + (showFooter ? 1 : 0);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv_name;
        TextView tv_time;
        TextView tv_ctime;
        TextView tv_price;
        public DefaultViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.item_rv_class_img);
            tv_name=view.findViewById(R.id.item_rv_class_tv_name);
            tv_time=view.findViewById(R.id.item_rv_class_tv_time);
            tv_ctime=view.findViewById(R.id.item_rv_class_tv_ctime);
            tv_price=view.findViewById(R.id.item_rv_class_tv_price);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Assigns the caller's list instance and redraws every row.
     */
    public void resetList(List<Course_Mine> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
