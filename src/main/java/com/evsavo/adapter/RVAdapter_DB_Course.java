/*
 * Shows distribution courses with cover image, title, commission, price and a fixed call-to-action
 * label, plus an optional footer row. Tapping a course opens pc_DB_Spread_Edit_Activity with the
 * course id and type "0", started from the adapter's own Context. The list comes from the
 * constructor or resetList, and the footer flag adds one slot at the end.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavo.pojo.Course_DB;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.distribution.pc_DB_Spread_Edit_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销课程列表,点一门课程就去为它新建推广
 */
public class RVAdapter_DB_Course extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Toggling this does not notify the adapter; the caller triggers the refresh.
     */
    private boolean showFooter = false;

    List<Course_DB> list = new ArrayList<>();

    Context mContext;

    public RVAdapter_DB_Course(Context context, List<Course_DB> list)
    {
        this.mContext = context;
        this.list = list;
    }

    public void setShowFooter(boolean showFooter){
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void resetList(List<Course_DB> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (!isShowFooter()){
            return TYPE_DEFAULT;
        }
        int size = list.size();
        if (position == size){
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
            // Rows reuse the course-order item layout; its time and ctime views are filled with
            // the commission and the action label, not with times.
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_curriculumorder,parent,false);
            return new DefaultViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  DefaultViewHolder){
            final Course_DB course = list.get(position);
            // Glide loads the picture into the row's ImageView, replacing whatever a recycled
            // holder showed before.
            Glide.with(mContext).load(course.getPicture()).into(((DefaultViewHolder) holder).img);
            ((DefaultViewHolder) holder).tv_name.setText(course.getTitle());
            ((DefaultViewHolder) holder).tv_time.setText("佣金¥" + course.getCommission());
            ((DefaultViewHolder) holder).tv_ctime.setText("去推广");
            ((DefaultViewHolder) holder).tv_price.setText("¥" + course.getPrice());
            // 新建推广,type为"0";编辑已有推广时type为"1"
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, pc_DB_Spread_Edit_Activity.class);
                    intent.putExtra("id", course.getId());
                    intent.putExtra("type", "0");
                    // Because this starts an activity from mContext, that context must be an
                    // Activity, since Android rejects such a start from other contexts without
                    // FLAG_ACTIVITY_NEW_TASK.
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Course count plus one while the footer is shown; a null list counts as zero.
        int begin = showFooter ? 1: 0;
        return (list == null ? 0 : list.size()) + begin;
    }

    /**
     * Looks up the row's views once per inflated view so rebinding a recycled holder needs no
     * further lookups.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView tv_name,tv_time,tv_ctime,tv_price;
        public DefaultViewHolder(View view){
            super(view);
            img = view.findViewById(R.id.item_rv_class_order_img);
            tv_name = view.findViewById(R.id.item_rv_class_order_tv_name);
            tv_time = view.findViewById(R.id.item_rv_class_order_tv_time);
            tv_ctime = view.findViewById(R.id.item_rv_class_order_tv_ctime);
            tv_price = view.findViewById(R.id.item_rv_class_order_tv_price);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
