package com.evsavo.xingke.hp;

import com.ali.fixHelper;
import com.syroro.views.HoveringScrollview;

/**
 * Holds a final reference to the activity, whose title-alpha fields it can reach.
 */
class HoveringScrollListener implements HoveringScrollview.OnScrollListener {
    final hp_CourseDetail_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{4954, 4955});
    }

    HoveringScrollListener(hp_CourseDetail_Activity activity) {
        this.activity = activity;
    }

    /**
     * Reports both the new and the old scroll offsets, so a change can be measured from their
     * difference.
     */
    @Override
    public native void onScrollChanged(HoveringScrollview view, int x, int y, int oldx, int oldy);

    @Override
    public native void onScroll(int scrollX);
}
