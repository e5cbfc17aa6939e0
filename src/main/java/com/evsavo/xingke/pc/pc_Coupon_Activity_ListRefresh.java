/*
 * Pull-to-refresh listener for the coupon list. Each pull starts a new doGetCouponList_refresh,
 * which reloads page 1 and stops the spinner.
 */
package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_Coupon_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_Coupon_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2650, 1});
    }

    pc_Coupon_Activity_ListRefresh(pc_Coupon_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.new doGetCouponList_refresh().execute();
    }
}
