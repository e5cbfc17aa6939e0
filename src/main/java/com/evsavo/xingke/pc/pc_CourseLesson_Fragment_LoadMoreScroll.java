/*
 * Starts the lesson fragment's next-page load once a scroll comes to rest with the last adapter
 * item in view.
 */
package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class pc_CourseLesson_Fragment_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_CourseLesson_Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1289, 1});
    }

    pc_CourseLesson_Fragment_LoadMoreScroll(pc_CourseLesson_Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * newState is one of RecyclerView's SCROLL_STATE constants.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.canLoad && lm.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
            // Clearing canLoad first keeps a second scroll from starting another load before this
            // one ends; the load task sets it again.
            fragment.canLoad = false;
            fragment.new doGetLessonList_load().execute();
        }
    }
}
