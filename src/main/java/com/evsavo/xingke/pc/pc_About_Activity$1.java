package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;

/**
 * Long-click listener. Its boolean return tells the view whether the event was consumed.
 */
class pc_About_Activity$1 implements View.OnLongClickListener {
    final pc_About_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{3496, 1});
    }

    pc_About_Activity$1(pc_About_Activity this$0) {
        this.this$0 = this$0;
    }
    @Override
    public native boolean onLongClick(View view);
}
