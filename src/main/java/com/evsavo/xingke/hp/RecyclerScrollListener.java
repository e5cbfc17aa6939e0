/*
 * Starts loading the next page of courses when the list comes to rest with its last item in view
 * and the fragment still allows loading.
 */
package com.evsavo.xingke.hp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final HP_Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3865, 1});
    }

    RecyclerScrollListener(HP_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.canLoad
                && lm.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
            // canLoad is cleared before the task starts, so later idle events cannot launch a
            // second request for the same page.
            fragment.canLoad = false;
            fragment.current_pagenum = fragment.pagenum;
            fragment.new doGetCourseList_load().execute();
        }
    }
}
