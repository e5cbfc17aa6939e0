/*
 * Lists orders, each with a nested non-scrolling list of its courses, buttons for details, for
 * cancel or delete, and for pay, plus an optional footer. Each bind gives the row's inner
 * RecyclerView a fresh layout manager and RVAdapter_Order_item, and attaches listeners that hold
 * this adapter and the row position. Those listeners read list, mContext and fragment directly and
 * look the order up again by position when tapped. Order type "0" shows the pay button and a
 * cancel label; any other type shows a delete label with no pay button.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.pojo.Order;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.pc_Order_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的简单使用
 *
 */
public class RVAdapter_Order extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Adds one footer row after the orders when true. Setting it does not redraw the list.
     */
    private boolean showFooter = false;

    List<Order> list = new ArrayList<>();

    Context mContext;
    /**
     * Receives the position and id of the order to cancel or delete, and shows the confirmation
     * dialogs.
     */
    pc_Order_Fragment fragment;

    // Registers the natively patched methods of this class.
    static {
        fixHelper.fixfunc(new int[]{135, 136, 137, 138, 139, 140});
    }

    public RVAdapter_Order(Context context,pc_Order_Fragment fragment, List<Order> list)
    {
        this.mContext = context;
        this.fragment = fragment;
        this.list = list;
    }

    public void setShowFooter(boolean showFooter){
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    /**
     * Replaces the orders and redraws all rows.
     */
    public void resetList(List<Order> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Unlike getItemCount, this reads list.size() directly. With 5 orders and the footer on,
     * position 5 is the footer.
     */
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
            return new RVAdapter_Order.FooterViewHolder(footerView);
        }else if(viewType == TYPE_DEFAULT){
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_pc_order,parent,false);
            return new RVAdapter_Order.DefaultViewHolder(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            Order order = list.get(position);
            DefaultViewHolder h = (DefaultViewHolder) holder;
            // 0待付款可取消、去支付;1已付款、2已失效可删除
            h.tv_type.setText(order.getType().equals("0") ? "待付款" : order.getType().equals("1") ? "已付款" : "已失效");
            // The course count is the size of the order's course list. For example, 3 courses and
            // a total of 120 give 共3门课程  合计:¥120.
            h.tv_total.setText("共" + order.getCourse().size() + "门课程  合计:¥" + order.getTotal());
            h.tv_ctotal.setText("实付:¥" + order.getCurrent_total());
            // A layout manager that cannot scroll vertically leaves scrolling to the outer list. A
            // new one is created on every bind.
            h.rv.setLayoutManager(new RVAdapter_Order_NoScrollLayoutManager(this, mContext));
            h.rv.setAdapter(new RVAdapter_Order_item(mContext, fragment, order.getCourse()));
            // The listener returns false, so it consumes no touch and the inner list's normal
            // handling still runs.
            h.rv.setOnTouchListener(new RVAdapter_Order_PassThroughTouch(this));
            h.tv_detail.setOnClickListener(new RVAdapter_Order_DetailClick(this, position));
            // Unpaid orders ("0") are cancelled; paid or expired orders are deleted.
            // RVAdapter_Order_DeleteClick makes the same split.
            h.tv_delete.setText(order.getType().equals("0") ? "取消订单" : "删除订单");
            h.tv_delete.setOnClickListener(new RVAdapter_Order_DeleteClick(this, position));
            // Visibility is set on every bind because holders are reused; a row that was unpaid
            // before could otherwise keep its pay button.
            h.tv_evaluate.setVisibility(order.getType().equals("0") ? View.VISIBLE : View.GONE);
            h.tv_evaluate.setText("去支付");
            // The listener is attached for every type, but a GONE button receives no taps.
            h.tv_evaluate.setOnClickListener(new RVAdapter_Order_PayClick(this, position));
        }
    }



    @Override
    public int getItemCount() {
        int begin = showFooter ? 1: 0;
        // Order count plus one when the footer is on; a null list counts as zero.
        return (list == null ? 0 : list.size()) + begin;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{

        TextView tv_type,tv_total,tv_ctotal,tv_detail,tv_delete,tv_evaluate;
        RecyclerView rv;
        public DefaultViewHolder(View view){
            super(view);
            tv_type = view.findViewById(R.id.item_rv_order_tv_type);
            tv_total = view.findViewById(R.id.item_rv_order_tv_total);
            tv_ctotal = view.findViewById(R.id.item_rv_order_tv_ctotal);
            tv_detail = view.findViewById(R.id.item_rv_order_tv_detail);
            tv_delete = view.findViewById(R.id.item_rv_order_tv_delete);
            tv_evaluate = view.findViewById(R.id.item_rv_order_tv_evaluate);
            rv = view.findViewById(R.id.item_rv_order_test_rv);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
