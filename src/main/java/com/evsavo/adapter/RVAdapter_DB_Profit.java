/*
 * Displays income records as rows of title, formatted time, nickname and amount, with an optional
 * footer after the last record. It sets no click listeners, so rows are display only. List
 * replacement and the footer slot work as in the other distribution adapters.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.pojo.Income;
import com.evsavo.xingke.R;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细列表
 */
public class RVAdapter_DB_Profit extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * The adapter is not notified when this changes; the caller refreshes it.
     */
    private boolean showFooter = false;

    List<Income> list = new ArrayList<>();

    Context mContext;

    public RVAdapter_DB_Profit(Context context, List<Income> list)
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
    public void resetList(List<Income> list){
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
            // Shares the row layout with the downline list, but no image is bound here.
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_withdraw,parent,false);
            return new DefaultViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  DefaultViewHolder){
            // Not final, because no listener captures it.
            Income income = list.get(position);
            ((DefaultViewHolder) holder).tv_name.setText(income.getTitle());
            ((DefaultViewHolder) holder).tv_time.setText(DateUtils.formatdate_ymdhm(income.getTime()));
            ((DefaultViewHolder) holder).tv_stu.setText(income.getNickname());
            ((DefaultViewHolder) holder).tv_io.setText("+¥" + income.getMoney());
        }
    }

    @Override
    public int getItemCount() {
        int begin = showFooter ? 1: 0;
        // Record count plus one while the footer is shown; a null list counts as zero.
        return (list == null ? 0 : list.size()) + begin;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_time,tv_stu,tv_io;
        public DefaultViewHolder(View view){
            super(view);
            tv_name = view.findViewById(R.id.item_rv_db_tv_name);
            tv_time = view.findViewById(R.id.item_rv_db_tv_time);
            tv_stu = view.findViewById(R.id.item_rv_db_tv_stu);
            tv_io = view.findViewById(R.id.item_rv_db_tv_io);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
