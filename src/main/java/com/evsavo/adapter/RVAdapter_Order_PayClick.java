/*
 * Opens sc_PayOrder_Activity for the order at the captured position. It passes the order code and
 * the current total converted to a float.
 */
package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.pojo.Order;
import com.evsavo.xingke.sc.sc_PayOrder_Activity;

class RVAdapter_Order_PayClick implements View.OnClickListener {
    final RVAdapter_Order adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{4796, 1});
    }

    RVAdapter_Order_PayClick(RVAdapter_Order adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Order order = adapter.list.get(position);
        // Float.parseFloat turns, for example, "99.50" into 99.5f. It throws NumberFormatException
        // for a non-numeric total and NullPointerException for null.
        adapter.mContext.startActivity(new Intent(adapter.mContext, sc_PayOrder_Activity.class).putExtra("order_code", order.getOrder_code())
                .putExtra("total", Float.parseFloat(order.getCurrent_total())));
    }
}
