/*
 * Pull-to-refresh handler for the downline list: each pull starts a doGetDownLine_refresh, which
 * reloads page 1 and stops the spinner when done.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Downline_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_DB_Downline_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{3515, 1});
    }

    pc_DB_Downline_Activity_ListRefresh(pc_DB_Downline_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this$0.new doGetDownLine_refresh().execute();
    }
}
