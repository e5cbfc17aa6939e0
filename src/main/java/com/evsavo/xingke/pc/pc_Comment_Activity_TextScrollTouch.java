/*
 * Touch listener on the comment input. While a gesture is in progress it keeps the parent from
 * taking the touch; on lift it lets the parent intercept again.
 */
package com.evsavo.xingke.pc;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class pc_Comment_Activity_TextScrollTouch implements View.OnTouchListener{
    final pc_Comment_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2099, 1});
    }

    pc_Comment_Activity_TextScrollTouch(pc_Comment_Activity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 多行输入框自己滚动,抬起时还给ScrollView
        view.getParent().requestDisallowInterceptTouchEvent(motionEvent.getAction() != MotionEvent.ACTION_UP);
        // Returning false keeps the EditText's own touch handling, such as focus and cursor
        // placement.
        return false;
    }
}
