/*
 * Handles a tap on an address row's edit icon. It opens AddSet_Activity in "edit" mode with the
 * tapped address and starts it for a result under IntentCode.INTENT_CODE_ADRESS_SET, so the result
 * is delivered to the adapter's activity with that request code.
 */
package com.evsavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.AddSet_Activity;
import com.syroro.utils.IntentCode;

class RVAdapter_Address_EditClick implements View.OnClickListener {
    final RVAdapter_Address adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{1874, 1});
    }

    RVAdapter_Address_EditClick(RVAdapter_Address adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.mContext, AddSet_Activity.class);
        intent.putExtra("type", "edit");
        // The address is looked up when the tap happens, using the position stored at bind time.
        intent.putExtra("adress", adapter.list.get(position));
        ((Activity) adapter.mContext).startActivityForResult(intent, IntentCode.INTENT_CODE_ADRESS_SET);
    }
}
