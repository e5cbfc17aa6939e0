/*
 * A click listener that holds a lesson adapter and a row position; its click behaviour is in a
 * native body.
 */
package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;

class ItemClickListener implements View.OnClickListener {

    final RVAdapter_Lesson adapter;
    /**
     * Final and set only in the constructor, so each listener keeps the position it was created
     * with.
     */
    final int position;

    // registers the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{1117, 1});
    }

    ItemClickListener(RVAdapter_Lesson adapter, int position) {
        this.adapter = adapter;
        this. position = position;
    }
    @Override
    public native void onClick(View view);
}
