/*
 * Pull-to-refresh listener for the bank card list. It starts a new page-1 load; that task's
 * onPostExecute turns off the spinner the gesture started.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Withdraw_BC_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{711, 1});
    }

    @Override
    public void onRefresh() {
        activity.new doGetBank_refresh().execute();
    }

    final pc_DB_Withdraw_BC_Activity activity;

    pc_DB_Withdraw_BC_Activity_ListRefresh(pc_DB_Withdraw_BC_Activity activity) {
        this.activity = activity;
    }
}
