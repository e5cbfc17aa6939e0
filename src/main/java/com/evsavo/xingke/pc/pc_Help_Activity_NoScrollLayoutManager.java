/*
 * Vertical list layout that never scrolls on its own, so a FAQ category's inner question list
 * leaves vertical scrolling to the outer list.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.ali.fixHelper;

class pc_Help_Activity_NoScrollLayoutManager extends LinearLayoutManager {
    final pc_Help_Activity.RecyclerViewAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{3230, 1});
    }

    pc_Help_Activity_NoScrollLayoutManager(pc_Help_Activity.RecyclerViewAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    public boolean canScrollVertically() {
        return false;
    }
}
