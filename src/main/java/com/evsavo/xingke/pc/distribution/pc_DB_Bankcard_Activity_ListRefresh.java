/*
 * Pull-to-refresh handler for the bank card list: each pull starts a new doGetBank_refresh, which
 * reloads page 1 and stops the spinner when it finishes.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Bankcard_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_DB_Bankcard_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{6268, 1});
    }

    pc_DB_Bankcard_Activity_ListRefresh(pc_DB_Bankcard_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this$0.new doGetBank_refresh().execute();
    }
}
