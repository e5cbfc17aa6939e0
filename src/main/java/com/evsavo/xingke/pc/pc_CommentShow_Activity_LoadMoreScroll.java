/*
 * Starts loading the next comment page when scrolling stops with the last row visible and canLoad
 * set.
 */
package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class pc_CommentShow_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_CommentShow_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2819, 1});
    }

    pc_CommentShow_Activity_LoadMoreScroll(pc_CommentShow_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // All three must hold: scrolling has stopped, a load is allowed, and the last visible
        // position is the adapter's final index.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.canLoad && lm.findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
            // Cleared before the task starts, so further scroll stops cannot start a duplicate
            // load; the task sets it again in onPostExecute.
            activity.canLoad = false;
            activity.new doGetCommentList_load().execute();
        }
    }
}
