/*
 * Lists bank cards so the user can pick one during withdrawal, reusing the bank-card row layout
 * with its delete label hidden. Tapping a row packs that BankCard into a result Intent under
 * "bankCard" and marks the result OK on the hosting pc_DB_Withdraw_BC_Activity. It then closes
 * that activity, so the screen that started it for a result receives the card. Footer handling
 * matches the plain bank-card list: an optional extra row after the last card.
 */
package com.evsavo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.pojo.BankCard;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.distribution.pc_DB_Withdraw_BC_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现时选择银行卡,点一张卡就把它交回提现页面
 */
public class RVAdapter_DB_Bankcard_Choose extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Setting this does not notify the adapter; the caller must refresh for the change to show.
     */
    private boolean showFooter = false;

    List<BankCard> list = new ArrayList<>();

    Context mContext;
    pc_DB_Withdraw_BC_Activity activity;

    public RVAdapter_DB_Bankcard_Choose(Context context, pc_DB_Withdraw_BC_Activity activity, List<BankCard> list)
    {
        this.mContext = context;
        this.activity = activity;
        this.list = list;
    }

    public void setShowFooter(boolean showFooter){
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    /**
     * Swaps in the given list reference and redraws all rows.
     */
    public void resetList(List<BankCard> list){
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
            View  v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_db_bankcard,parent,false);
            return new DefaultViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  DefaultViewHolder){
            final BankCard bankCard = list.get(position);
            ((DefaultViewHolder) holder).tv_bname.setText(bankCard.getBname());
            ((DefaultViewHolder) holder).tv_cnum.setText(bankCard.getCnum());
            ((DefaultViewHolder) holder).tv_name.setText(bankCard.getName());
            ((DefaultViewHolder) holder).tv_delete.setVisibility(View.GONE);
            // 选中这张卡,交回提现页面
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // BankCard implements Serializable, which lets the whole object travel as an
                    // Intent extra; the receiving screen must read it back under the same key.
                    intent.putExtra("bankCard", bankCard);
                    activity.setResult(Activity.RESULT_OK, intent);
                    // Finishing right after setResult delivers the chosen card to the caller and
                    // ends the picking screen.
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Card count plus one for a visible footer; a null list counts as zero.
        int begin = showFooter ? 1: 0;
        return (list == null ? 0 : list.size()) + begin;
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder{
        TextView tv_bname,tv_cnum,tv_name,tv_delete;
        public DefaultViewHolder(View view){
            super(view);
            tv_bname = view.findViewById(R.id.item_rv_db_bc_tv_bname);
            tv_cnum = view.findViewById(R.id.item_rv_db_bc_tv_cnum);
            tv_name = view.findViewById(R.id.item_rv_db_bc_tv_name);
            tv_delete = view.findViewById(R.id.item_rv_db_bc_tv_delete);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
