/*
 * Pull-to-refresh listener for the withdrawal records. It starts a new page-1 load on the
 * fragment, whose onPostExecute turns off the spinner the gesture started.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Withdraw_Fragment_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{3986, 1});
    }

    @Override
    public void onRefresh() {
        fragment.new doGetDB_ADV_refresh().execute();
    }

    final pc_DB_Withdraw_Fragment fragment;

    pc_DB_Withdraw_Fragment_ListRefresh(pc_DB_Withdraw_Fragment fragment) {
        this.fragment = fragment;
    }
}
