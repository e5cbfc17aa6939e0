package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The field named activity holds the Fragment, not an Activity.
 */
class pc_DB_Withdraw_Fragment_LoadMoreScroll extends RecyclerView.OnScrollListener {

    // 注册本地方法
    static {
        // Runs at class initialisation, before any scroll event.
        fixHelper.fixfunc(new int[]{3971, 1});
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.canLoad
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
            activity.canLoad = false;
            activity.adapter.setShowFooter(true);
            activity.adapter.notifyDataSetChanged();
            activity.new doGetDB_ADV_load().execute();
        }
    }

    final pc_DB_Withdraw_Fragment activity;

    pc_DB_Withdraw_Fragment_LoadMoreScroll(pc_DB_Withdraw_Fragment activity) {
        this.activity = activity;
    }
}
