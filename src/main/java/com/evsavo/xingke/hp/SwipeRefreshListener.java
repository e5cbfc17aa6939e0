/*
 * On a pull-to-refresh gesture, resets the page counter to 1 and reloads the first page; that task
 * stops the spinner when it finishes.
 */
package com.evsavo.xingke.hp;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HP_Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3690, 1});
    }

    SwipeRefreshListener(HP_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.current_pagenum = 1;
        fragment.new doGetCourseList_refresh().execute();
    }
}
