/*
 * Handles a tap on one row of the coursetypes filter dialog. The row's Coursetypes item supplies
 * the id that becomes the fragment's coursetype filter and the name shown on the label. The arrow
 * is then reset, the dialog closed and page 1 reloaded behind a loading dialog.
 */
package com.evsavo.xingke.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.views.FullScreenDialog;
import com.evsavo.pojo.Coursetypes;

class CoursetypeClickListener implements View.OnClickListener {
    final HP_Fragment fragment;
    final Coursetypes coursetypes;
    final TextView tv;
    final ImageView iv;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3711, 1});
    }

    CoursetypeClickListener(HP_Fragment fragment, ImageView iv, TextView tv, FullScreenDialog dialog, Coursetypes coursetypes) {
        this.fragment = fragment;
        this.iv = iv;
        this.tv = tv;
        this.dialog = dialog;
        this.coursetypes = coursetypes;
    }

    @Override
    public void onClick(View v) {
        fragment.coursetypes_id = coursetypes.getId();
        tv.setText(coursetypes.getName());
        iv.setImageResource(R.color.placeholder);
        dialog.dismiss();
        fragment.new doRefreshCourseList().execute();
    }
}
