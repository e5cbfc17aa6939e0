package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.pc.pc_CourseShow_Activity;

/**
 * Click handler for a lesson row at the position captured when it was bound.
 */
class RVAdapter_Course_Lesson_ShowClick implements View.OnClickListener {
    final RVAdapter_Course_Lesson this$0;
    /**
     * A copy of the bound position, so it can go stale after inserts or removals.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{4864, 1});
    }

    RVAdapter_Course_Lesson_ShowClick(RVAdapter_Course_Lesson this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        this$0.mContext.startActivity(new Intent(this$0.mContext, pc_CourseShow_Activity.class).putExtra("course_id", this$0.course_id)
                .putExtra("period_id", this$0.list.get(val$position).getId()).putExtra("type", this$0.type));
    }
}
