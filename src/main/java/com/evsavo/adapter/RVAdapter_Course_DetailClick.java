/*
 * Handles a tap on a course row by opening hp_CourseDetail_Activity from the adapter's context,
 * with the tapped course as the "course" extra.
 */
package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.hp.hp_CourseDetail_Activity;

class RVAdapter_Course_DetailClick implements View.OnClickListener {
    final RVAdapter_Course adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{7265, 1});
    }

    RVAdapter_Course_DetailClick(RVAdapter_Course adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.mContext, hp_CourseDetail_Activity.class);
        // The course is looked up when the tap happens, using the position stored at bind time.
        intent.putExtra("course", adapter.list.get(position));
        adapter.mContext.startActivity(intent);
    }
}
