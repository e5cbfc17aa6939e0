/*
 * Handles a tap on a lesson row by opening pc_CourseShow_Activity with three extras. These are the
 * adapter's course_id, the tapped lesson's id as period_id, and the adapter's type as an int. The
 * screen therefore receives the same live-or-replay mode that the row label was based on.
 */
package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.pc.pc_CourseShow_Activity;

class RVAdapter_Course_Lesson_ShowClick implements View.OnClickListener {
    final RVAdapter_Course_Lesson adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{4864, 1});
    }

    RVAdapter_Course_Lesson_ShowClick(RVAdapter_Course_Lesson adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mContext.startActivity(new Intent(adapter.mContext, pc_CourseShow_Activity.class).putExtra("course_id", adapter.course_id)
                .putExtra("period_id", adapter.list.get(position).getId()).putExtra("type", adapter.type));
    }
}
