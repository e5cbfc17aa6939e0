/*
 * Highlights the phone-number row by setting its selected state while the account field has focus,
 * and clears it when focus leaves.
 */
package com.evsavo.xingke;

import android.view.View;

import com.ali.fixHelper;

class ForgetPass_AccountFocus implements View.OnFocusChangeListener {

    final ForgetPass_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{6170, 1});
    }

    ForgetPass_AccountFocus(ForgetPass_Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        outer.rl_account.setSelected(hasFocus);
    }
}
