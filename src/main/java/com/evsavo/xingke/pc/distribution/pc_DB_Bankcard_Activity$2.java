package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener that may start loading the next page.
 */
class pc_DB_Bankcard_Activity$2 extends RecyclerView.OnScrollListener {
    final pc_DB_Bankcard_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{6267, 1});
    }

    pc_DB_Bankcard_Activity$2(pc_DB_Bankcard_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
