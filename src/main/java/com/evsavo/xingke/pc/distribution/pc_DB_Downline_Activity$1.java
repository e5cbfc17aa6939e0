package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener for paging the downline.
 */
class pc_DB_Downline_Activity$1 extends RecyclerView.OnScrollListener {
    final pc_DB_Downline_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{3516, 1});
    }

    pc_DB_Downline_Activity$1(pc_DB_Downline_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
