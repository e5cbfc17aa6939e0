/*
 * Ties the detail page's scroll position to its tab bar. On each scroll change it picks the
 * section whose top has been passed and highlights that tab. Each scroll also fades the title
 * background and moves the tab bar between rl_tab and rl_top.
 */
package com.evsavo.xingke.hp;

import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.views.HoveringScrollview;

class HoveringScrollListener implements HoveringScrollview.OnScrollListener {
    final hp_CourseDetail_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{4954, 4955});
    }

    HoveringScrollListener(hp_CourseDetail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(HoveringScrollview view, int x, int y, int oldx, int oldy) {
        // Thresholds are checked from the lowest section up, so the last section passed wins. For
        // example, with flh20 500, flh30 900 and flh40 1300, y 950 gives tab 3 and anything under
        // 500 gives tab 1.
        int n = y >= activity.flh40() ? 4 : y >= activity.flh30() ? 3 : y >= activity.flh20() ? 2 : 1;
        if (n != activity.i) {
            activity.checkTab(n);
        }
    }

    /**
     * Past getHeight the tab bar ll moves up into rl_top and stays there; above it, it goes back
     * into its place rl_tab, whose height setHeight kept.
     */
    @Override
    public void onScroll(int scrollX) {
        activity.setTextAlpha(scrollX);
        RelativeLayout rl_tab = activity.findViewById(R.id.rl_tab);
        if (scrollX >= activity.getHeight() && activity.ll.getParent() == rl_tab) {
            rl_tab.removeView(activity.ll);
            activity.rl_top.addView(activity.ll);
        } else if (scrollX < activity.getHeight() && activity.ll.getParent() == activity.rl_top) {
            activity.rl_top.removeView(activity.ll);
            rl_tab.addView(activity.ll);
        }
    }
}
