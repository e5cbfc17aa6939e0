/*
 * Handles a tap on one row of the categories filter dialog. The row's Categories item supplies the
 * id that becomes the fragment's category filter and the name shown on the label. The arrow is
 * then reset, the dialog closed and page 1 reloaded behind a loading dialog.
 */
package com.evsavo.xingke.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.views.FullScreenDialog;
import com.evsavo.pojo.Categories;

class CategoryClickListener implements View.OnClickListener {
    final HP_Fragment fragment;
    final Categories category;
    final TextView tv;
    final ImageView iv;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3694, 1});
    }

    CategoryClickListener(HP_Fragment fragment, ImageView iv, TextView tv, FullScreenDialog dialog, Categories category) {
        this.fragment = fragment;
        this.iv = iv;
        this.tv = tv;
        this.dialog = dialog;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        fragment.categories_id = category.getId();
        tv.setText(category.getName());
        iv.setImageResource(R.color.placeholder);
        dialog.dismiss();
        fragment.new doRefreshCourseList().execute();
    }
}
