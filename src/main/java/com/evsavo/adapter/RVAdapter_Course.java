/*
 * Lists courses in a RecyclerView, with an optional footer row after the last course. Each course
 * row shows a picture loaded by Picasso, the title, up to three teacher names, the sales count,
 * the intro and period count, the date range and a price. Tapping a row opens the course detail
 * screen through RVAdapter_Course_DetailClick, which reads list with the bound position.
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
import com.evsavo.pojo.Course;
import com.evsavo.xingke.R;
import com.squareup.picasso.Picasso;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Course extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0;   //常规
    private static final int TYPE_FOOTER = 1;    //脚部

    private boolean showFooter=false;

    List<Course> list=new ArrayList<>();
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{4317, 4318, 4319, 4320, 4321, 4322});
    }

    public RVAdapter_Course(Context mContext,List<Course> list){
        this.mContext=mContext;
        this.list=list;
    }

    public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;}

    @Override
    public int getItemViewType(int position) {
        // With the footer off, every position is an ordinary course row.
        if (!isShowFooter()){
            return TYPE_DEFAULT;
        }
        // With the footer on, the position just past the last course, list.size(), is the footer.
        if (position == list.size()){
            return TYPE_FOOTER;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER){
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footet_rv, parent, false);
            return new FooterViewHolder(footerView);
        }else if(viewType == TYPE_DEFAULT){
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_class,parent,false);
            return new DefaultViewHolder(v);
        }
        // getItemViewType returns only TYPE_DEFAULT or TYPE_FOOTER, so view types from this
        // adapter never reach this return.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            DefaultViewHolder h = (DefaultViewHolder) holder;
            Course course = list.get(position);
            // Picasso's centerCrop needs a target size, so the 100×100 resize comes first.
            Picasso.with(mContext).load(course.getPicture()).resize(100,100).centerCrop().into(h.img);
            h.tv_name.setText(course.getTitle());
            // The three fixed teacher slots are filled in order. With two teachers the third slot
            // is set to an empty string, which also clears text left over from a recycled row.
            TextView[] tnames = {h.tv_tname1, h.tv_tname2, h.tv_tname3};
            for (int i = 0; i < tnames.length; i++) {
                tnames[i].setText(i < course.getCourse_teacher().size() ? course.getCourse_teacher().get(i).getName() : "");
            }
            h.tv_sale.setText(course.getHas_saled() + "人已购买");
            // The intro and the period count are joined by a tab-padded slash.
            h.tv_time.setText(course.getMb_intro() + "\t/\t" + course.getPeriod() + "课时");
            h.tv_ctime.setText(DateUtils.formatdate_ymd(course.getStart()) + "-" + DateUtils.formatdate_ymd(course.getEnd()));
            // The price string is parsed as a float only for the zero check. "0" or "0.00" shows
            // 免费, while "99.5" shows ¥99.5 built from the raw string.
            h.tv_price.setText(Float.parseFloat(course.getPrice()) == 0 ? "免费" : "¥" + course.getPrice());
            h.itemView.setOnClickListener(new RVAdapter_Course_DetailClick(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // begin is the footer's extra row, either 1 or 0.
        int begin = showFooter ? 1: 0;
        // A null list contributes zero rows.
        return (list == null ? 0 : list.size()) + begin;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv_name;
        TextView tv_tname1;
        TextView tv_tname2;
        TextView tv_tname3;
        TextView tv_sale;
        TextView tv_ctime;
        TextView tv_time;
        TextView tv_price;
        public DefaultViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.item_rv_class_img);
            tv_name=view.findViewById(R.id.item_rv_class_tv_name);
            tv_tname1=view.findViewById(R.id.item_rv_class_tv_tname1);
            tv_tname2=view.findViewById(R.id.item_rv_class_tv_tname2);
            tv_tname3=view.findViewById(R.id.item_rv_class_tv_tname3);
            tv_time=view.findViewById(R.id.item_rv_class_tv_time);
            tv_ctime=view.findViewById(R.id.item_rv_class_tv_ctime);
            tv_sale=view.findViewById(R.id.item_rv_class_tv_sale);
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
    public void resetList(List<Course> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
