/*
 * Records which order the fragment should act on, then opens the matching confirmation dialog:
 * cancel for unpaid type "0", delete for any other type.
 */
package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;

class RVAdapter_Order_DeleteClick implements View.OnClickListener {
    final RVAdapter_Order adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{4830, 1});
    }

    RVAdapter_Order_DeleteClick(RVAdapter_Order adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The position from bind time is stored, and the order is read from the list again now to
        // get its id and type.
        adapter.fragment.delete_position = position;
        adapter.fragment.delete_order_id = adapter.list.get(position).getId();
        if (adapter.list.get(position).getType().equals("0")) {
            adapter.fragment.showcancelDialog();
        } else {
            adapter.fragment.showdeleteDialog();
        }
    }
}
