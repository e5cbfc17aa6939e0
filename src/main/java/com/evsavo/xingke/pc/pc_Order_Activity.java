/*
 * Hosts four order lists, one per status code, in one container and switches among them with the
 * tab handlers. All four fragments are added at creation and only one is shown at a time. A
 * fragment fetches its first page only while its canLoad flag is true. The flags start false
 * except canLoad1, so each other tab loads on its first opening, and a delete or cancel in any
 * list clears all four.
 */
package com.evsavo.xingke.pc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;

public class pc_Order_Activity extends AppCompatActivity{
    LinearLayout ll_all,ll_hasuse,ll_nopay,ll_haspay;
    TextView tv_all,tv_haspay,tv_hasuse,tv_nopay;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    int i=1;

    /**
     * Pairs each tab with its status code: all with 9, haspay with 1, hasuse with 2 and nopay with
     * 0. The fragment's getIn uses the same pairing to pick which flag to check.
     */
    pc_Order_Fragment fragment1=new pc_Order_Fragment(this,9),
                        fragment2=new pc_Order_Fragment(this,1),
                        fragment3=new pc_Order_Fragment(this,2),
                        fragment4=new pc_Order_Fragment(this,0);

    // registers the native method bodies with the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{4926, 4927, 4928, 4929, 4930, 4931});
    }

    public void back(View view) {
        finish();
    }

    /**
     * Each tab handler shows its fragment, then loads it only if its flag was false. The flag is
     * set before getIn because getIn checks it. Example: the first tap on nopay sets canLoad4 and
     * fetches, while a second tap only switches.
     */
    public void all(View view) {
        i = 1;
        showTab(fragment1, tv_all);
        if (!canLoad1) {
            canLoad1 = true;
            fragment1.getIn();
        }
    }
    public void haspay(View view) {
        i = 2;
        showTab(fragment2, tv_haspay);
        if (!canLoad2) {
            canLoad2 = true;
            fragment2.getIn();
        }
    }
    public void hasuse(View view) {
        i = 3;
        showTab(fragment3, tv_hasuse);
        if (!canLoad3) {
            canLoad3 = true;
            fragment3.getIn();
        }
    }
    public void nopay(View view) {
        i = 4;
        showTab(fragment4, tv_nopay);
        if (!canLoad4) {
            canLoad4 = true;
            fragment4.getIn();
        }
    }

    /**
     * 显示一个标签的订单,隐藏其它三个
     */
    void showTab(pc_Order_Fragment fragment, TextView tv) {
        // One transaction hides all four and shows the chosen one, so exactly one list is visible
        // whichever was showing before.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment1).hide(fragment2).hide(fragment3).hide(fragment4).show(fragment).commit();
        tv_all.setTextColor(Color.GRAY);
        tv_haspay.setTextColor(Color.GRAY);
        tv_hasuse.setTextColor(Color.GRAY);
        tv_nopay.setTextColor(Color.GRAY);
        // All labels go grey first, so only the chosen one keeps the tab_on colour.
        tv.setTextColor(getResources().getColor(R.color.tab_on));
    }

    /**
     *
     * 1：待使用-已付款
     * 2：待使用-已失效
     * 9：全部
     * 0：待付款
     */
    public boolean canLoad1=false,canLoad2=false,canLoad3=false,canLoad4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_order);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_haspay = (LinearLayout) findViewById(R.id.ll_haspay);
        ll_hasuse = (LinearLayout) findViewById(R.id.ll_hasuse);
        ll_nopay = (LinearLayout) findViewById(R.id.ll_nopay);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_haspay = (TextView) findViewById(R.id.tv_haspay);
        tv_hasuse = (TextView) findViewById(R.id.tv_hasuse);
        tv_nopay = (TextView) findViewById(R.id.tv_nopay);
        // 第一个标签(全部)一显示就加载
        canLoad1 = true;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Adding all four in one transaction, with three hidden, leaves the all tab visible at
        // start. Fragment views are created only when the commit runs, which is after canLoad1 was
        // set above. So fragment1's getIn loads at once, while the other three do nothing yet.
        fragmentTransaction.add(R.id.fl, fragment1).add(R.id.fl, fragment2).add(R.id.fl, fragment3).add(R.id.fl, fragment4)
                .hide(fragment2).hide(fragment3).hide(fragment4).commit();
    }
}
