/*
 * Shows a list of Goods as promotion cards, with an optional footer row after the last card, and
 * sends each card's buttons to separate listener classes. onBindViewHolder fills a card from the
 * Goods at its position and attaches menu, copy and share listeners that hold this adapter and
 * that Goods. The menu listener calls back into showPopupWindow, whose edit, save and delete
 * entries act through the pc_DB_Spread_Activity stored here. The listeners read mContext and
 * activity directly, so those fields are package-visible, and resetList swaps in a new list and
 * redraws every row.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.evsavo.pojo.Goods;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.distribution.pc_DB_Spread_Activity;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_DB_Promotion extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder branches on them.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * When true, one extra footer row follows the items. setShowFooter does not notify the
     * RecyclerView, so a change shows only at the next redraw, for example through resetList.
     */
    private boolean showFooter = false;

    /**
     * Replaced by the constructor argument, which may be null; getItemCount and getItemViewType
     * treat null as zero items.
     */
    List<Goods> list = new ArrayList<>();

    Context mContext;
    /**
     * Receives the delete, edit, save and share requests that the listener classes forward.
     */
    pc_DB_Spread_Activity activity;

    // Registers the natively patched methods of this class.
    static {
        fixHelper.fixfunc(new int[]{1790, 1791, 1792, 1793, 1794, 1795, 1796});
    }

    // Lets the separate listener classes reach the private popup method.
    static void showPopupWindow(RVAdapter_DB_Promotion adapter, Goods goods, View view, int position) {
        adapter.showPopupWindow(goods, view, position);
    }

    public RVAdapter_DB_Promotion(Context context,pc_DB_Spread_Activity activity, List<Goods> list)
    {
        this.mContext = context;
        this.activity = activity;
        // The caller's list is kept by reference, so later changes the caller makes to it appear
        // here after the next redraw.
        this.list = list;
    }

    public void setShowFooter(boolean showFooter){
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }


    /**
     * Replaces the backing list and redraws all rows; with a null list, only the footer is shown,
     * if it is on.
     */
    public void resetList(List<Goods> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The footer sits at position size, one past the last item. For example, with 5 goods and the
     * footer on, position 5 is TYPE_FOOTER and positions 0 to 4 are TYPE_DEFAULT.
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
            // The footer is inflated from the parent's context, while item rows use mContext.
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footet_rv, parent, false);
            return new FooterViewHolder(footerView);
        }else if(viewType == TYPE_DEFAULT){
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_distribution_promotionorder,parent,false);
            return new DefaultViewHolder(v);
        }
        // Any view type other than the two above gives null.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            // Reached only for item rows, whose position is below the list size, because the
            // footer position binds a FooterViewHolder.
            Goods goods = list.get(position);
            DefaultViewHolder h = (DefaultViewHolder) holder;
            Glide.with(mContext).load(goods.getPicture()).into(h.iv);
            h.tv_title.setText(goods.getTitle());
            h.tv_name.setText(goods.getContent());
            // The commission is appended exactly as getCommission returns it, with no number
            // formatting.
            h.tv_io.setText("佣金¥" + goods.getCommission());
            // Each bind creates new listeners that replace those left from the row's previous
            // item. Each listener captures this bind's Goods and position.
            h.iv_menu.setOnClickListener(new RVAdapter_DB_Promotion_MenuClick(this, goods, holder, position));
            h.tv_copy.setOnClickListener(new RVAdapter_DB_Promotion_CopyClick(this, goods));
            h.tv_share.setOnClickListener(new RVAdapter_DB_Promotion_ShareClick(this, goods));
        }
    }



    @Override
    public int getItemCount() {
        int begin = showFooter ? 1: 0;
        return (list == null ? 0 : list.size()) + begin;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView tv_title,tv_name,tv_io;
        TextView tv_copy,tv_share;
        ImageView iv_menu;
        public DefaultViewHolder(View view){
            super(view);
            iv = view.findViewById(R.id.item_rv_db_mp_iv);
            tv_title = view.findViewById(R.id.item_rv_db_mp_tv_title);
            tv_name = view.findViewById(R.id.item_rv_db_mp_tv_name);
            tv_io = view.findViewById(R.id.item_rv_db_mp_tv_io);
            tv_copy = view.findViewById(R.id.item_rv_db_mp_tv_copy);
            tv_share = view.findViewById(R.id.item_rv_db_mp_tv_share);
            iv_menu = view.findViewById(R.id.item_rv_db_mp_iv_menu);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds a new popup on every menu tap and shows it below the given view. The popup is
     * focusable (last constructor argument) and outside-touchable, so a tap elsewhere closes it.
     * Each of the three entries receives the popup so it can dismiss it before acting.
     */
    private void showPopupWindow(Goods goods, View view, int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_db_spread_menu, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        v.findViewById(R.id.dialog_db_spread_menu_edit).setOnClickListener(new RVAdapter_DB_Promotion_EditClick(this, goods, popupWindow));
        v.findViewById(R.id.dialog_db_spread_menu_save).setOnClickListener(new RVAdapter_DB_Promotion_SaveClick(this, goods, popupWindow));
        v.findViewById(R.id.dialog_db_spread_menu_delete).setOnClickListener(new RVAdapter_DB_Promotion_DeleteClick(this, goods, position, popupWindow));
        popupWindow.showAsDropDown(view);
    }
}
