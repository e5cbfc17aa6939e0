package com.evsavo.xingke.pc;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

public class pc_Order_Activity extends AppCompatActivity{
    LinearLayout ll_all,ll_hasuse,ll_nopay,ll_haspay;
    TextView tv_all,tv_haspay,tv_hasuse,tv_nopay;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    int i=1;

    /**
     * Each tab gets its own fragment keyed by order type (9 all, 1 and 2 to use, 0 unpaid); each
     * receives this activity during field initialisation, before onCreate runs.
     */
    pc_Order_Fragment fragment1=new pc_Order_Fragment(this,9),
                        fragment2=new pc_Order_Fragment(this,1),
                        fragment3=new pc_Order_Fragment(this,2),
                        fragment4=new pc_Order_Fragment(this,0);

    // registers the native method bodies with the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{4926, 4927, 4928, 4929, 4930, 4931});
    }

    public native void back(View view);

    /**
     * Public, void, one View parameter: the signature a layout android:onClick attribute requires.
     */
    public native void all(View view);
    public native void haspay(View view);
    public native void hasuse(View view);
    public native void nopay(View view);

    /**
     *
     * 1：待使用-已付款
     * 2：待使用-已失效
     * 9：全部
     * 0：待付款
     */
    public boolean canLoad1=false,canLoad2=false,canLoad3=false,canLoad4=false;
    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
