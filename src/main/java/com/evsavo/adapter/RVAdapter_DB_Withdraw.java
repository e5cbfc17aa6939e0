/*
 * Lists withdrawal records (Advance) with an optional footer row. Rows are numbered in reverse, so
 * the top row carries the highest number. Each row shows that number, the time, a status label and
 * the amount; the footer row is left empty, and no row has click handling. The list comes from the
 * constructor or resetList and is kept as given.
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
import com.evsavo.pojo.Advance;
import com.evsavo.xingke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的简单使用
 *
 */
public class RVAdapter_DB_Withdraw extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Adds one footer row after the records when true. Setting it triggers no redraw by itself.
     */
    private boolean showFooter = false;


    /**
     * Overwritten by the constructor argument. A null list counts as zero records in getItemCount
     * and getItemViewType.
     */
    List<Advance> list = new ArrayList<>();

    Context mContext;

    // Registers the natively patched methods of this class.
    static {
        fixHelper.fixfunc(new int[]{4323, 4324, 4325, 4326, 4327, 4328});
    }

    public RVAdapter_DB_Withdraw(Context context, List<Advance> list)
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
     * Replaces the records and redraws every row, which also refreshes the reverse numbering.
     */
    public void resetList(List<Advance> new_list){
        this.list = new_list;
        notifyDataSetChanged();
    }

    /**
     * With the footer on, only position size is the footer. For example, 3 records make position 3
     * the footer and positions 0 to 2 records.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isShowFooter()){
            return TYPE_DEFAULT;
        }
        int size = list == null ? 0 : list.size();
        if (position == size){
            return TYPE_FOOTER;
        }
        return TYPE_DEFAULT;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER){
            // The footer uses the parent's context; record rows use mContext.
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footet_rv, parent, false);
            return new FooterViewHolder(footerView);
        }else if(viewType == TYPE_DEFAULT){
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_withdraw,parent,false);
            return new DefaultViewHolder(v);
        }
        // Any other view type gives null.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  DefaultViewHolder){
            Advance advance = list.get(position);
            // Numbers count down from the list size. With 4 records, position 0 shows 提现4 and
            // position 3 shows 提现1, and adding a record renumbers every row.
            int serialNumber = list.size() - position;
            ((DefaultViewHolder) holder).tv_name.setText("提现" + serialNumber);
            ((DefaultViewHolder) holder).tv_time.setText(advance.getTime());
            // Only statuses 1 and 2 have a label; any other value clears the recycled view's.
            if(advance.getStatus()==1){
                ((DefaultViewHolder) holder).tv_stu.setText("审核中");
            }else if(advance.getStatus()==2){
                ((DefaultViewHolder) holder).tv_stu.setText("提现完成");
            }else{
                ((DefaultViewHolder) holder).tv_stu.setText("");
            }
            ((DefaultViewHolder) holder).tv_io.setText("¥" + advance.getMoney());
        }else if( holder instanceof  FooterViewHolder){

        }
    }



    /**
     * Record count plus one when the footer is on; for example, 4 records with the footer give 5.
     */
    @Override
    public int getItemCount() {
        int begin = showFooter ? 1: 0;
        return (list == null ? 0 : list.size()) + begin;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView tv_name,tv_time,tv_stu,tv_io;
        public DefaultViewHolder(View view){
            super(view);
            iv = view.findViewById(R.id.item_rv_db_iv);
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
