/*
 * Pull-to-refresh listener for the my-courses screen; each pull starts a new page-1 refresh task
 * on its activity.
 */
package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_Course_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_Course_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{7724, 1});
    }

    pc_Course_Activity_ListRefresh(pc_Course_Activity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        activity.new doGetMyCourseList_refresh().execute();
    }
}
