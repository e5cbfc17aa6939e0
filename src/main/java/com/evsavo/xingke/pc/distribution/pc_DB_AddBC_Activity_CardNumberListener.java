/*
 * Keeps the card number field grouped in blocks of four digits as the user types.
 */
package com.evsavo.xingke.pc.distribution;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

/**
 * Watcher on an input of the first card step: afterTextChanged spaces the card number every four digits.
 */
class pc_DB_AddBC_Activity_CardNumberListener implements TextWatcher {
    final pc_DB_AddBC_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{6320, 6321, 6322});
    }

    pc_DB_AddBC_Activity_CardNumberListener(pc_DB_AddBC_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Spaces are removed, then one is inserted after each run of four digits that has another
     * digit after it: "123456789" becomes "1234 5678 9", and "1234" gets no trailing space.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 卡号每4位空一格
        String cnum = s.toString().replace(" ", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
        // setText fires this watcher again; on that pass the text already matches, so the check
        // ends the loop. The cursor is then moved to the end.
        if (!cnum.equals(s.toString())) {
            this$0.et_cnum.setText(cnum);
            this$0.et_cnum.setSelection(cnum.length());
        }
    }
}
