package com.evsavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.AddSet_Activity;
import com.syroro.utils.IntentCode;

/**
 * Click handler for the address row at the position captured when it was bound.
 */
class RVAdapter_Address_EditClick implements View.OnClickListener {
    final RVAdapter_Address this$0;
    /**
     * The position is fixed when the listener is made, so it can go stale if rows move without a
     * rebind.
     */
    final int val$position;

    static {
        fixHelper.fixfunc(new int[]{1874, 1});
    }

    RVAdapter_Address_EditClick(RVAdapter_Address this$0, int position) {
        this.this$0 = this$0;
        val$position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this$0.mContext, AddSet_Activity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("adress", this$0.list.get(val$position));
        ((Activity) this$0.mContext).startActivityForResult(intent, IntentCode.INTENT_CODE_ADRESS_SET);
    }
}
