package com.evsavo.xingke.pc;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Scroll listener for rv. It holds the activity while it is registered.
 */
class pc_Course_Activity$1 extends RecyclerView.OnScrollListener {
    final pc_Course_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{7722, 1});
    }

    pc_Course_Activity$1(pc_Course_Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * n is one of RecyclerView's SCROLL_STATE constants.
     */
    public native void onScrollStateChanged(RecyclerView recyclerView, int n);
}
