package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.pc.pc_CourseLesson_Activity;

/**
 * Click handler for one of the user's course rows at the position captured when it was bound.
 */
class RVAdapter_Course_Mine_LessonsClick implements View.OnClickListener {
    final RVAdapter_Course_Mine this$0;
    /**
     * Set when the listener is made and not updated when rows move.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{5723, 1});
    }

    RVAdapter_Course_Mine_LessonsClick(RVAdapter_Course_Mine this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        this$0.mContext.startActivity(new Intent(this$0.mContext, pc_CourseLesson_Activity.class).putExtra("course_id", this$0.list.get(val$position).getId()));
    }
}
