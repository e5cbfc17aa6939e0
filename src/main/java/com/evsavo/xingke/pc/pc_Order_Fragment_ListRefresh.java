/*
 * Pull-to-refresh listener that reloads page 1 of the fragment's orders by starting a new
 * doGetOrderList_refresh task.
 */
package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_Order_Fragment_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_Order_Fragment this$0;

    static {
        fixHelper.fixfunc(new int[]{2210, 1});
    }

    pc_Order_Fragment_ListRefresh(pc_Order_Fragment pc_order_fragment) {
        this$0 = pc_order_fragment;
        
    }

    @Override
    public void onRefresh() {
        // Unlike getIn, this skips the host's tab flags, so a pull always refetches. The refresh
        // task turns the spinner off.
        this$0.new doGetOrderList_refresh().execute();
    }
}
