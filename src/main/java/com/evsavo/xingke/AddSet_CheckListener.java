/*
 * Mirrors the default-address checkbox into adress, as "1" when checked and "0" when not;
 * dosetAddress sends these strings as is_default.
 */
package com.evsavo.xingke;

import android.widget.CompoundButton;

import com.ali.fixHelper;

class AddSet_CheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddSet_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{2583, 1});
    }

    AddSet_CheckListener(AddSet_Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        outer.adress.setIs_default(isChecked ? "1" : "0");
    }
}
