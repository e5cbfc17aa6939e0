/*
 * Handles a tap on one of the user's course rows. It opens pc_CourseLesson_Activity with that
 * course's id as "course_id", looked up from the adapter's list with the position stored at bind
 * time.
 */
package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.pc.pc_CourseLesson_Activity;

class RVAdapter_Course_Mine_LessonsClick implements View.OnClickListener {
    final RVAdapter_Course_Mine adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{5723, 1});
    }

    RVAdapter_Course_Mine_LessonsClick(RVAdapter_Course_Mine adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mContext.startActivity(new Intent(adapter.mContext, pc_CourseLesson_Activity.class).putExtra("course_id", adapter.list.get(position).getId()));
    }
}
