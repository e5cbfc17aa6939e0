/*
 * Shows coupons in a RecyclerView, with an optional footer row after the last one. The type string
 * and the total passed at construction decide which rows are usable. In "chose" mode a coupon is
 * usable only when its status is "0" and its minimum spend does not exceed total; a usable row
 * gets an RVAdapter_Coupon_ChooseClick that returns the coupon, and an unusable row is covered by
 * a mask. In any other mode only the status decides the mask, and no row is clickable.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Coupon;
import com.evsavo.xingke.R;
import com.syroro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_Coupon extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEFAULT = 0;   //常规
    private static final int TYPE_FOOTER = 1;    //脚部

    private boolean showFooter=false;
    /**
     * Compared with "chose" to switch on selection mode.
     */
    String type;
    /**
     * The amount each coupon's minimum spend is compared against in selection mode.
     */
    float total;
    List<Coupon> list=new ArrayList<>();
    Context mContext;

    static {
        fixHelper.fixfunc(new int[]{5086, 5087, 5088, 5089, 5090, 5091});
    }

    public RVAdapter_Coupon(Context mContext,List<Coupon> list,String type,float total){
        this.mContext=mContext;
        this.list=list;
        this.type=type;
        this.total=total;
    }

    public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;}

    @Override
    public int getItemViewType(int position) {
        if (showFooter && position == list.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footet_rv, parent, false));
        }
        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            Coupon coupon = list.get(position);
            DefaultViewHolder h = (DefaultViewHolder) holder;
            h.tv_name.setText(coupon.getName());
            // The price is shown after ¥ exactly as the string stores it.
            h.tv_vr.setText("¥" + coupon.getPrice());
            h.tv_desc.setText("满" + coupon.getFull() + "可用");
            h.tv_time.setText(DateUtils.formatdate_ymd(coupon.getStart()) + "-" + DateUtils.formatdate_ymd(coupon.getEnd()));
            h.tv_ago.setText(DateUtils.formatdate_ymd(coupon.getEnd()) + "过期");
            // Status "0" shows 未使用, "1" shows 已使用, and any other value shows 已过期.
            h.tv_status.setText(coupon.getStatus().equals("0") ? "未使用" : coupon.getStatus().equals("1") ? "已使用" : "已过期");
            // 选择优惠券时,不满足使用金额的也不能选
            boolean canuse = coupon.getStatus().equals("0") && !("chose".equals(type) && Float.parseFloat(coupon.getFull()) > total);
            // For example, in "chose" mode with a total of 80, a status "0" coupon whose full is
            // "100" gives 100 > 80. canuse is then false, the mask is visible and no listener is
            // set.
            h.rl_mask.setVisibility(canuse ? View.GONE : View.VISIBLE);
            // Passing null for rows that cannot be chosen clears any listener left on a recycled
            // view from an earlier binding.
            h.itemView.setOnClickListener(canuse && "chose".equals(type) ? new RVAdapter_Coupon_ChooseClick(this, coupon) : null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list contributes zero rows to the count.
        return (list == null ? 0 : list.size()) + (showFooter ? 1 : 0);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_vr;
        TextView tv_desc;
        TextView tv_ago;
        TextView tv_time;
        TextView tv_status;
        RelativeLayout rl_mask;
        public DefaultViewHolder(View view) {
            super(view);
            tv_name=view.findViewById(R.id.item_rv_coupon_tv_name);
            tv_vr=view.findViewById(R.id.item_rv_coupon_tv_vr);
            tv_desc=view.findViewById(R.id.item_rv_coupon_tv_desc);
            tv_ago=view.findViewById(R.id.item_rv_coupon_tv_ago);
            tv_time=view.findViewById(R.id.item_rv_coupon_tv_time);
            tv_status=view.findViewById(R.id.item_rv_coupon_tv_status);
            rl_mask = view.findViewById(R.id.item_rv_coupon_rl_mask);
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
    public void resetList(List<Coupon> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
