/*
 * Touch listener for an order's inner course list. It returns false for every event, so it
 * consumes nothing and the view's own touch handling runs.
 */
package com.evsavo.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class RVAdapter_Order_PassThroughTouch implements View.OnTouchListener {
    final RVAdapter_Order adapter;

    static {
        fixHelper.fixfunc(new int[]{4832, 1});
    }

    RVAdapter_Order_PassThroughTouch(RVAdapter_Order adapter) {
        this.adapter = adapter;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
