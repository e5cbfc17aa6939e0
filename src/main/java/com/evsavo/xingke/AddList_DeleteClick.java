/*
 * Handles OK in the delete dialog: it closes the dialog, then runs the activity's delete task,
 * which uses adress_id and delete_position as they stand on the activity.
 */
package com.evsavo.xingke;

import android.view.View;

import com.ali.fixHelper;
import com.syroro.views.FullScreenDialog;

class AddList_DeleteClick implements View.OnClickListener {

    final AddList_Activity outer;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{4659, 1});
    }

    AddList_DeleteClick(AddList_Activity outer, FullScreenDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        outer.new dodeleteAdress().execute();
    }
}
