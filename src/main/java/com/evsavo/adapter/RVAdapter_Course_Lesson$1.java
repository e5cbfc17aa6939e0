package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for a lesson row at the position captured when it was bound.
 */
class RVAdapter_Course_Lesson$1 implements View.OnClickListener {
    final RVAdapter_Course_Lesson this$0;
    /**
     * A copy of the bound position, so it can go stale after inserts or removals.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{4864, 1});
    }

    RVAdapter_Course_Lesson$1(RVAdapter_Course_Lesson this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public native void onClick(View view);
}
