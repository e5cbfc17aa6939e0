package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for a course row at the position captured when it was bound.
 */
class RVAdapter_Course$1 implements View.OnClickListener {
    final RVAdapter_Course this$0;
    /**
     * Fixed at bind time, so a rebind is needed after rows move for it to stay right.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{7265, 1});
    }

    RVAdapter_Course$1(RVAdapter_Course this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public native void onClick(View view);
}
