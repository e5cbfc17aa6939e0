/*
 * Starts a load-more request when the list comes to rest with its last row on screen.
 */
package com.evsavo.xingke;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class AddList_Scroll extends RecyclerView.OnScrollListener {

    final AddList_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{4555, 1});
    }

    AddList_Scroll(AddList_Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollStateChanged(RecyclerView
                                                    recyclerView, int newState) {
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // All four checks must hold: the scroll has stopped, the last adapter position is visible,
        // the footer marks a full last page, and no load is running. canLoad is cleared first so
        // that later scroll events cannot start a duplicate request.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && last == outer.adapter.getItemCount() - 1
                && outer.adapter.isShowFooter() && outer.canLoad) {
            outer.canLoad = false;
            outer.new doGetAdressList_load().execute();
        }
    }
}
