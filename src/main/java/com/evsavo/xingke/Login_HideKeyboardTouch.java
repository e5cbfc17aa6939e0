/*
 * Clears both row highlights and hides the soft keyboard whenever the scroll view is touched;
 * returning false leaves the touch to the scroll view, so scrolling still works.
 */
package com.evsavo.xingke;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.fixHelper;

class Login_HideKeyboardTouch implements View.OnTouchListener {

    final Login_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{6261, 1});
    }

    Login_HideKeyboardTouch(Login_Activity outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        outer.rl_account.setSelected(false);
        outer.rl_pass.setSelected(false);
        ((InputMethodManager) outer.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }
}
