/*
 * Handles the all row of a filter dialog. It clears the filter id that belongs to the tapped
 * label, restores that label's default text, resets its arrow, closes the dialog and reloads page
 * 1 under the other two filters.
 */
package com.evsavo.xingke.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.views.FullScreenDialog;

class AllClickListener implements View.OnClickListener {
    final HP_Fragment fragment;
    final TextView tv;
    final ImageView iv;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3925, 1});
    }

    AllClickListener(HP_Fragment fragment, ImageView iv, TextView tv, FullScreenDialog dialog) {
        this.fragment = fragment;
        this.iv = iv;
        this.tv = tv;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The label is matched by identity against tv1 and tv2, and any other label is taken to be
        // the third filter.
        if (tv == fragment.tv1) {
            fragment.categories_id = "0";
            tv.setText("大学");
        } else if (tv == fragment.tv2) {
            fragment.coursecates_id = "0";
            tv.setText("专业");
        } else {
            fragment.coursetypes_id = "0";
            tv.setText("课程性质");
        }
        iv.setImageResource(R.color.placeholder);
        dialog.dismiss();
        fragment.new doRefreshCourseList().execute();
    }
}
