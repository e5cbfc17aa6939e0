/*
 * Hosts two tabs, home and personal center, in one container. Both fragments are added at creation
 * and switched with show/hide, so each keeps its views and state instead of being rebuilt on every
 * tab change. The two click handlers share one helper that swaps visibility and tab text colours.
 */
package com.evsavo.xingke;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evsavo.xingke.hp.HP_Fragment;
import com.evsavo.xingke.pc.PC_Fragment;

/**
 * 主界面：首页(HP_Fragment)和我的(PC_Fragment)两个标签
 */
public class Main_Activity extends AppCompatActivity {

    /**
     * Created with the activity and reused for every tab switch, so each fragment is added to the
     * container only once.
     */
    HP_Fragment hp_fragment = new HP_Fragment();
    PC_Fragment pc_fragment = new PC_Fragment();
    TextView tv_hp, tv_pc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_hp = (TextView) findViewById(R.id.tv_hp);
        tv_pc = (TextView) findViewById(R.id.tv_pc);
        // Both fragments go into R.id.fl in one transaction, with the personal center hidden, so
        // home is the visible tab at start.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, hp_fragment).add(R.id.fl, pc_fragment).hide(pc_fragment).commit();
    }

    /**
     * Has the public void (View) signature that an android:onClick handler needs.
     */
    public void hp(View view) {
        showTab(hp_fragment, pc_fragment, tv_hp, tv_pc);
    }

    public void pc(View view) {
        showTab(pc_fragment, hp_fragment, tv_pc, tv_hp);
    }

    /**
     * Shows one fragment, hides the other, and colours the active tab with R.color.tab_on and the
     * other one gray, so the tab text always matches the visible fragment.
     */
    private void showTab(Fragment show, Fragment hide, TextView tv_on, TextView tv_off) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        tv_on.setTextColor(getResources().getColor(R.color.tab_on));
        tv_off.setTextColor(Color.GRAY);
    }
}
