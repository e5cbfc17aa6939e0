/*
 * Opens the course detail screen for the course at the stored position in the order's course list.
 */
package com.evsavo.xingke.pc;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.hp.hp_CourseDetail_Activity;

class pc_OrderCourse_Activity_CourseClick implements View.OnClickListener {
    final pc_OrderCourse_Activity.RecyclerViewAdapter adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{7342, 1});
    }

    pc_OrderCourse_Activity_CourseClick(pc_OrderCourse_Activity.RecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The row's context must be the pc_OrderCourse_Activity that inflated it, or this cast
        // fails.
        pc_OrderCourse_Activity activity = (pc_OrderCourse_Activity) view.getContext();
        activity.startActivity(new Intent(activity, hp_CourseDetail_Activity.class).putExtra("course_id", activity.list_course.get(position).getId()));
    }
}
