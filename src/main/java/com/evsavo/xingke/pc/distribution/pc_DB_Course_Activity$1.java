package com.evsavo.xingke.pc.distribution;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener that may load more courses.
 */
class pc_DB_Course_Activity$1 extends RecyclerView.OnScrollListener {
    final pc_DB_Course_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{7935, 1});
    }

    pc_DB_Course_Activity$1(pc_DB_Course_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
