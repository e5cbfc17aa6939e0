/*
 * Starts the my-courses activity's next-page load when a scroll stops with the last adapter item
 * visible.
 */
package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class pc_Course_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_Course_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{7722, 1});
    }

    pc_Course_Activity_LoadMoreScroll(pc_Course_Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * newState is one of RecyclerView's SCROLL_STATE constants.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 21 items, the load starts only if position 20 is the last visible one and
        // canLoad is true.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.canLoad && lm.findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
            activity.canLoad = false;
            activity.new doGetMyCourseList_load().execute();
        }
    }
}
