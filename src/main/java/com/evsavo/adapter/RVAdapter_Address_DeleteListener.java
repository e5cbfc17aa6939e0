package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.AddList_Activity;

/**
 * Long-press handler for an address row at the position captured when it was bound.
 */
class RVAdapter_Address_DeleteListener implements View.OnLongClickListener {
    final RVAdapter_Address this$0;
    /**
     * Fixed at bind time, so a rebind is needed after the list changes for it to stay right.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{1860, 1});
    }

    RVAdapter_Address_DeleteListener(RVAdapter_Address this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        AddList_Activity activity = (AddList_Activity) this$0.mContext;
        activity.delete_position = val$position;
        activity.adress_id = this$0.list.get(val$position).getId();
        activity.showdeleteDialog();
        return true;
    }
}
