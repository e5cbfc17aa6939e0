/*
 * Adds a fixed gap below every row of the bank card list.
 */
package com.evsavo.xingke.pc.distribution;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;

class pc_DB_Bankcard_Activity_SpacingDecoration extends RecyclerView.ItemDecoration {
    final pc_DB_Bankcard_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{6275, 1});
    }

    pc_DB_Bankcard_Activity_SpacingDecoration(pc_DB_Bankcard_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels, so the gap is 20 px at any screen density.
        outRect.set(0, 0, 0, 20);
    }
}
