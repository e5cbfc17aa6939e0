package com.evsavo.xingke.pc;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener. It reacts only to scroll state changes.
 */
class pc_Coupon_Activity$1 extends RecyclerView.OnScrollListener {
    final pc_Coupon_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{2747, 1});
    }

    pc_Coupon_Activity$1(pc_Coupon_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
