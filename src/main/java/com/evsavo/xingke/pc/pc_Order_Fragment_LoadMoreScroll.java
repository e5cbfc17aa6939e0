/*
 * Scroll listener that requests the next page of orders once the list comes to rest with its last
 * item visible and the fragment allows loading.
 */
package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class pc_Order_Fragment_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_Order_Fragment this$0;

    static {
        fixHelper.fixfunc(new int[]{2216, 1});
    }

    pc_Order_Fragment_LoadMoreScroll(pc_Order_Fragment outer) {
        this$0 = outer;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast holds because innitRV gives the list a LinearLayoutManager.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // All three must hold: scrolling has stopped, the last visible position is the adapter's
        // last, and canLoad is true. Example: with 10 items, position 9 must be visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && last == this$0.adapter.getItemCount() - 1 && this$0.canLoad) {
            // Cleared before starting, so further idle events cannot start a second load; the task
            // reopens it when it finishes.
            this$0.canLoad = false;
            this$0.new doGetOrderList_load().execute();
        }
    }
}
