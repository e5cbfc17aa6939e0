/*
 * Handles a long press on an address row. It stores the row's position and address id on the
 * hosting AddList_Activity, then asks that activity to show its delete dialog, which can read
 * those two fields.
 */
package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.AddList_Activity;

class RVAdapter_Address_DeleteListener implements View.OnLongClickListener {
    final RVAdapter_Address adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{1860, 1});
    }

    RVAdapter_Address_DeleteListener(RVAdapter_Address adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        AddList_Activity activity = (AddList_Activity) adapter.mContext;
        // Both fields are set before the dialog opens, so the dialog refers to this row.
        activity.delete_position = position;
        activity.adress_id = adapter.list.get(position).getId();
        activity.showdeleteDialog();
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
