package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

/**
 * Refresh listener. onRefresh is called by SwipeRefreshLayout when the user pulls down.
 */
class pc_CommentShow_Activity_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_CommentShow_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{2794, 1});
    }

    pc_CommentShow_Activity_ListRefresh(pc_CommentShow_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onRefresh() {
        this$0.new doGetCommentList_refresh().execute();
    }
}
