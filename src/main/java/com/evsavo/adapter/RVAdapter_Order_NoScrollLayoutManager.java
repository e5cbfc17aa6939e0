/*
 * A vertical LinearLayoutManager whose canScrollVertically returns false. Each order row's course
 * list uses it, so the list lays out its items without scrolling.
 */
package com.evsavo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.ali.fixHelper;

class RVAdapter_Order_NoScrollLayoutManager extends LinearLayoutManager {
    final RVAdapter_Order adapter;

    static {
        fixHelper.fixfunc(new int[]{4702, 1});
    }

    RVAdapter_Order_NoScrollLayoutManager(RVAdapter_Order adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    public boolean canScrollVertically() {
        return false;
    }
}
