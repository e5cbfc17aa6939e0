/*
 * Load-more trigger for the withdrawal records. When scrolling stops with the adapter's last item
 * visible and canLoad set, it clears canLoad, shows the footer and starts doGetDB_ADV_load for the
 * next page.
 */
package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import android.support.v7.widget.LinearLayoutManager;

class pc_DB_Withdraw_Fragment_LoadMoreScroll extends RecyclerView.OnScrollListener {

    // 注册本地方法
    static {
        fixHelper.fixfunc(new int[]{3971, 1});
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast assumes the LinearLayoutManager installed by innitRV. Checking only on the idle
        // state means one check per gesture.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.canLoad
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
            // Clearing canLoad first keeps a second idle event from starting a duplicate load.
            fragment.canLoad = false;
            fragment.adapter.setShowFooter(true);
            fragment.adapter.notifyDataSetChanged();
            fragment.new doGetDB_ADV_load().execute();
        }
    }

    final pc_DB_Withdraw_Fragment fragment;

    pc_DB_Withdraw_Fragment_LoadMoreScroll(pc_DB_Withdraw_Fragment fragment) {
        this.fragment = fragment;
    }
}
