/*
 * Pull-to-refresh listener for the lesson fragment; each pull starts a new page-1 refresh task on
 * the fragment it was built with.
 */
package com.evsavo.xingke.pc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class pc_CourseLesson_Fragment_ListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    final pc_CourseLesson_Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{1273, 1});
    }

    pc_CourseLesson_Fragment_ListRefresh(pc_CourseLesson_Fragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        fragment.new doGetLessonList_refresh().execute();
    }
}
