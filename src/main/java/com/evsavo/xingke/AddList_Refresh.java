/*
 * Pull-to-refresh listener that resets the page counter and reloads page 1 through the refresh
 * task, which also stops the spinner.
 */
package com.evsavo.xingke;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class AddList_Refresh implements SwipeRefreshLayout.OnRefreshListener {

    final AddList_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{4666, 1});
    }

    AddList_Refresh(AddList_Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.pagenum = 1;
        outer.new doGetAdressList_refresh().execute();
    }
}
