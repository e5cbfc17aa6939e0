package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener. It reacts only to scroll state changes.
 */
class pc_Coupon_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_Coupon_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{2747, 1});
    }

    pc_Coupon_Activity_LoadMoreScroll(pc_Coupon_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && last == this$0.adapter.getItemCount() - 1 && this$0.canLoad) {
            this$0.canLoad = false;
            this$0.new doGetCouponList_load().execute();
        }
    }
}
