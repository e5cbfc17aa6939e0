/*
 * Starts loading the next coupon page when scrolling stops on the last row and canLoad is true.
 */
package com.evsavo.xingke.pc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class pc_Coupon_Activity_LoadMoreScroll extends RecyclerView.OnScrollListener {
    final pc_Coupon_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2747, 1});
    }

    pc_Coupon_Activity_LoadMoreScroll(pc_Coupon_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Computed on every state change, but used only when the state is idle.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && last == activity.adapter.getItemCount() - 1 && activity.canLoad) {
            // Cleared before the task starts so repeated scroll stops cannot start a second load;
            // the task's onPostExecute sets it again.
            activity.canLoad = false;
            activity.new doGetCouponList_load().execute();
        }
    }
}
