/*
 * Handles a tap on an address row. When the hosting AddList_Activity has canback set, it returns
 * the tapped address as the "adress" extra with RESULT_OK and closes; otherwise the tap does
 * nothing.
 */
package com.evsavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.AddList_Activity;

class RVAdapter_Address_ChooseClick implements View.OnClickListener {
    final RVAdapter_Address adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{1872, 1});
    }

    RVAdapter_Address_ChooseClick(RVAdapter_Address adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an AddList_Activity, or this cast throws.
        AddList_Activity activity = (AddList_Activity) adapter.mContext;
        if (activity.canback) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("adress", adapter.list.get(position)));
            activity.finish();
        }
    }
}
