/*
 * Touch listener on the comment form's ScrollView. Every touch there hides the soft keyboard.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.fixHelper;

class pc_Comment_Activity_HideKeyboardTouch implements View.OnTouchListener{
    final pc_Comment_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{2125, 1});
    }

    pc_Comment_Activity_HideKeyboardTouch(pc_Comment_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 点输入框以外收起键盘
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning false leaves the touch to the ScrollView, so scrolling still works.
        return false;
    }
}
