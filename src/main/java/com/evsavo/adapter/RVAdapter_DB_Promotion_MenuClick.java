/*
 * Opens a goods row's menu popup when the menu icon is tapped. It goes through the adapter's
 * static showPopupWindow bridge because the popup method it calls is private.
 */
package com.evsavo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.pojo.Goods;

class RVAdapter_DB_Promotion_MenuClick implements View.OnClickListener {
    final RVAdapter_DB_Promotion adapter;
    final Goods goods;
    /**
     * Kept so that onClick can reach the row's menu icon to anchor the popup.
     */
    final RecyclerView.ViewHolder holder;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{6332, 1});
    }

    RVAdapter_DB_Promotion_MenuClick(RVAdapter_DB_Promotion adapter, Goods goods, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.goods = goods;
        this.holder = viewHolder;
        this.position = position;
    }

    public void onClick(View view) {
        // The adapter attaches this listener only in item rows, so the holder is always a
        // DefaultViewHolder. The popup drops down from its iv_menu.
        RVAdapter_DB_Promotion.showPopupWindow(adapter, goods, ((RVAdapter_DB_Promotion.DefaultViewHolder) holder).iv_menu, position);
    }
}
