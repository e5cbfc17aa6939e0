package com.evsavo.xingke.pc;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Hosts two pc_CourseLesson_Fragment instances, switched through the FragmentManager.
 */
public class pc_CourseLesson_Activity extends AppCompatActivity {
    LinearLayout ll_ol,ll_pb;
    FragmentManager fragmentManager;
    /**
     * A FragmentTransaction can be committed only once, so each switch needs a fresh one from
     * beginTransaction.
     */
    FragmentTransaction fragmentTransaction;
    pc_CourseLesson_Fragment fragment1,fragment2;
    /**
     * Public flags, one per fragment, that both start as false.
     */
    public boolean canLoad1 = false,canLoad2 = false;
    TextView tv_ol,tv_pb;
    String course_id;

    static {
        fixHelper.fixfunc(new int[]{6841, 6842, 6843, 6844, 6845});
    }

    public native void back(View view);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    public native void ol(View view);
    public native void pb(View view);
    public native void custom(View view);
}
