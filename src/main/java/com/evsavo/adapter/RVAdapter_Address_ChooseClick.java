package com.evsavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.AddList_Activity;

/**
 * Second click handler for an address row, holding the position captured when the row was bound.
 */
class RVAdapter_Address_ChooseClick implements View.OnClickListener {
    final RVAdapter_Address this$0;
    /**
     * A copy of the bound position; it does not follow later inserts or removals.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{1872, 1});
    }

    RVAdapter_Address_ChooseClick(RVAdapter_Address this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        AddList_Activity activity = (AddList_Activity) this$0.mContext;
        if (activity.canback) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("adress", this$0.list.get(val$position)));
            activity.finish();
        }
    }
}
