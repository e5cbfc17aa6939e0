/*
 * Opens the FAQ detail screen for the question at the stored position of its item adapter, passing
 * that entry's id as faq_id and starting it from the clicked view's context.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;

class pc_Help_Activity_FaqClick implements View.OnClickListener {

    final pc_Help_Activity.RecyclerViewAdapter_Item itemAdapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{3951, 1});
    }

    pc_Help_Activity_FaqClick
            (pc_Help_Activity.RecyclerViewAdapter_Item itemAdapter, int position) {
        this.itemAdapter = itemAdapter;
        this.position = position;
    }

    public void onClick(View paramView) {
        Context context = paramView.getContext();
        context.startActivity(new Intent(context, pc_HelpDetail_Activity.class).putExtra("faq_id", itemAdapter.list.get(position).getId()));
    }
}
