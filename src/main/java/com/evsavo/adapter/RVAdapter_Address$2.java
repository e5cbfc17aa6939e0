package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Second click handler for an address row, holding the position captured when the row was bound.
 */
class RVAdapter_Address$2 implements View.OnClickListener {
    final RVAdapter_Address this$0;
    /**
     * A copy of the bound position; it does not follow later inserts or removals.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{1872, 1});
    }

    RVAdapter_Address$2(RVAdapter_Address this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public native void onClick(View view);
}
