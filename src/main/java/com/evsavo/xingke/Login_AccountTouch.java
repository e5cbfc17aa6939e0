/*
 * Marks the account row selected and the password row unselected on any touch of the account
 * field; returning false lets the field handle the touch as usual.
 */
package com.evsavo.xingke;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class Login_AccountTouch implements View.OnTouchListener {

    final Login_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{6195, 1});
    }

    Login_AccountTouch(Login_Activity outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        outer.rl_account.setSelected(true);
        outer.rl_pass.setSelected(false);
        return false;
    }
}
