/*
 * Opens the course detail screen for the course at the stored position in the order detail's
 * course list.
 */
package com.evsavo.xingke.pc;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.hp.hp_CourseDetail_Activity;

class pc_OrderDetail_Activity_CourseClick implements View.OnClickListener {
    final pc_OrderDetail_Activity.RecyclerViewAdapter adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{7149, 1});
    }

    pc_OrderDetail_Activity_CourseClick(pc_OrderDetail_Activity.RecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The row's context must be the pc_OrderDetail_Activity whose inflater made it, or this
        // cast fails.
        pc_OrderDetail_Activity activity = (pc_OrderDetail_Activity) view.getContext();
        activity.startActivity(new Intent(activity, hp_CourseDetail_Activity.class).putExtra("course_id", activity.list_course.get(position).getId()));
    }
}
