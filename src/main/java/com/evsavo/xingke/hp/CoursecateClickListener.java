/*
 * Handles a tap on one row of the coursecates filter dialog. The row's Coursecates item supplies
 * the id that becomes the fragment's coursecate filter and the name shown on the label. The arrow
 * is then reset, the dialog closed and page 1 reloaded behind a loading dialog.
 */
package com.evsavo.xingke.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.views.FullScreenDialog;
import com.evsavo.pojo.Coursecates;

class CoursecateClickListener implements View.OnClickListener {
    final HP_Fragment fragment;
    final Coursecates coursecates;
    final TextView tv;
    final ImageView iv;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3699, 1});
    }

    CoursecateClickListener(HP_Fragment fragment, ImageView iv, TextView tv, FullScreenDialog dialog, Coursecates coursecates) {
        this.fragment = fragment;
        this.iv = iv;
        this.tv = tv;
        this.dialog = dialog;
        this.coursecates = coursecates;
    }

    @Override
    public void onClick(View v) {
        fragment.coursecates_id = coursecates.getId();
        tv.setText(coursecates.getName());
        iv.setImageResource(R.color.placeholder);
        dialog.dismiss();
        fragment.new doRefreshCourseList().execute();
    }
}
