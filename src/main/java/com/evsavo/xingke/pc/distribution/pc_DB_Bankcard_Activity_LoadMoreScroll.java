/*
 * Starts loading the next page of bank cards when scrolling stops at the end of the list.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import android.support.v7.widget.LinearLayoutManager;

class pc_DB_Bankcard_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_DB_Bankcard_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{6267, 1});
    }

    pc_DB_Bankcard_Activity_LoadMoreScroll(pc_DB_Bankcard_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Needs all three: scrolling has stopped, canLoad is true, and the last visible position
        // is the adapter's last item. With 10 items, position 9 must be visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this$0.canLoad
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == this$0.adapter.getItemCount() - 1) {
            // Cleared before the task starts so that later idle events cannot launch a second load
            // of the same page.
            this$0.canLoad = false;
            this$0.adapter.setShowFooter(true);
            this$0.adapter.notifyDataSetChanged();
            this$0.new doGetBank_load().execute();
        }
    }
}
