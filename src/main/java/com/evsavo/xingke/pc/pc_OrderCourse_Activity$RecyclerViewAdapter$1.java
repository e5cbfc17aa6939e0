package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click on a course row.
 */
class pc_OrderCourse_Activity$RecyclerViewAdapter$1 implements View.OnClickListener {
    final pc_OrderCourse_Activity.RecyclerViewAdapter adapter;
    /**
     * Captured when the row is bound, so it is stale if the list changes without a rebind.
     */
    final int position;

    static {
        fixHelper.fixfunc(new int[]{7342, 1});
    }

    pc_OrderCourse_Activity$RecyclerViewAdapter$1(pc_OrderCourse_Activity.RecyclerViewAdapter adapter, int n) {
        this.adapter = adapter;
        this.position = n;
    }

    public native void onClick(View view);
}
