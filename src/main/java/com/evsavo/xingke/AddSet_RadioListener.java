/*
 * Stores the chosen sex on the address: "男" when rb_man is checked, and "女" for any other checked
 * id.
 */
package com.evsavo.xingke;

import android.widget.RadioGroup;

import com.ali.fixHelper;

class AddSet_RadioListener implements RadioGroup.OnCheckedChangeListener {

    final AddSet_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{2557, 1});
    }

    AddSet_RadioListener(AddSet_Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        outer.adress.setSex(checkedId == R.id.rb_man ? "男" : "女");
    }
}
