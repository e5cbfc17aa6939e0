/*
 * Pull-to-refresh handler for the course list: each pull starts a doGetCourse_refresh, which
 * reloads page 1 and stops the spinner when done.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_DB_Course_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_DB_Course_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{7929, 1});
    }

    pc_DB_Course_Activity_ListRefresh(pc_DB_Course_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this$0.new doGetCourse_refresh().execute();
    }
}
