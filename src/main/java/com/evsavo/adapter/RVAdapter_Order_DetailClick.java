/*
 * Opens pc_OrderDetail_Activity for the order at the captured position. It passes that order's id
 * as the "order_id" extra and starts from the adapter's context.
 */
package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.pc.pc_OrderDetail_Activity;

class RVAdapter_Order_DetailClick implements View.OnClickListener {
    final RVAdapter_Order adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{4831, 1});
    }

    RVAdapter_Order_DetailClick(RVAdapter_Order adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.mContext.startActivity(new Intent(adapter.mContext, pc_OrderDetail_Activity.class).putExtra("order_id", adapter.list.get(position).getId()));
    }
}
