/*
 * Pull-to-refresh listener for the comment list. Each pull starts a new doGetCommentList_refresh,
 * which reloads page 1 and stops the spinner when done.
 */
package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_CommentShow_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_CommentShow_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2794, 1});
    }

    pc_CommentShow_Activity_ListRefresh(pc_CommentShow_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.new doGetCommentList_refresh().execute();
    }
}
