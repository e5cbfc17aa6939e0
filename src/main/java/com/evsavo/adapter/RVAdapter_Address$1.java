package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for the address row at the position captured when it was bound.
 */
class RVAdapter_Address$1 implements View.OnClickListener {
    final RVAdapter_Address this$0;
    /**
     * The position is fixed when the listener is made, so it can go stale if rows move without a
     * rebind.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{1874, 1});
    }

    RVAdapter_Address$1(RVAdapter_Address this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public native void onClick(View view);
}
