/*
 * Handles the popup's delete entry. It closes the popup, then asks the adapter's activity to
 * delete the goods by id, passing the row position captured when the popup was built.
 */
package com.evsavo.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.ali.fixHelper;
import com.evsavo.pojo.Goods;

class RVAdapter_DB_Promotion_DeleteClick implements View.OnClickListener {
    final RVAdapter_DB_Promotion adapter;
    final Goods goods;
    final int position;
    final PopupWindow popupWindow;

    static {
        fixHelper.fixfunc(new int[]{6348, 1});
    }

    RVAdapter_DB_Promotion_DeleteClick(RVAdapter_DB_Promotion adapter, Goods goods, int position, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.goods = goods;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        popupWindow.dismiss();
        // The position comes from the bind that created the menu listener, not from a fresh lookup
        // at tap time.
        adapter.activity.deleteDoods(goods.getId(), position);
    }
}
