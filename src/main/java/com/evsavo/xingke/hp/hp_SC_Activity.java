/*
 * Shows a screen built only from the activity_hp_sc layout; nothing is loaded and no views are
 * wired here.
 */
package com.evsavo.xingke.hp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;
import com.evsavo.xingke.R;

/*收藏*/
public class hp_SC_Activity extends FragmentActivity {

    static {
        fixHelper.fixfunc(new int[]{3874, 1});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_sc);
    }
}
