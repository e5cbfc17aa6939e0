package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

/**
 * Pull-to-refresh listener.
 */
class pc_Coupon_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_Coupon_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{2650, 1});
    }

    pc_Coupon_Activity_ListRefresh(pc_Coupon_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this$0.new doGetCouponList_refresh().execute();
    }
}
