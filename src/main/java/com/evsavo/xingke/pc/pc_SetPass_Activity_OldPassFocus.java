/*
 * Focus listener for the old-password field. It sets the rl_oldpass row background to the
 * setpass_on colour while the field has focus and to setpass_off when focus leaves.
 */
package com.evsavo.xingke.pc;

import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.R;

class pc_SetPass_Activity_OldPassFocus implements View.OnFocusChangeListener {
    final pc_SetPass_Activity activity;

    static {
        fixHelper.fixfunc(new int[]{1808, 1});
    }

    pc_SetPass_Activity_OldPassFocus(pc_SetPass_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.rl_oldpass.setBackgroundResource(hasFocus ? R.color.setpass_on : R.color.setpass_off);
    }
}
