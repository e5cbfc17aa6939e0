/*
 * Holds two pc_CourseLesson_Fragment instances for the same course_id, with modes 1 and 2, stacked
 * in R.id.fl. ol and pb switch between them by show and hide, recolor the two tab labels, set that
 * fragment's canLoad flag and call its getIn. The first fragment is shown at start and the second
 * starts hidden. custom opens the phone dialer.
 */
package com.evsavo.xingke.pc;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;

public class pc_CourseLesson_Activity extends AppCompatActivity {
    LinearLayout ll_ol,ll_pb;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    pc_CourseLesson_Fragment fragment1,fragment2;
    /**
     * Public, so other classes can read them. This class sets each one true when its tab is shown
     * and never resets them to false.
     */
    public boolean canLoad1 = false,canLoad2 = false;
    TextView tv_ol,tv_pb;
    String course_id;

    static {
        fixHelper.fixfunc(new int[]{6841, 6842, 6843, 6844, 6845});
    }

    public void back(View view) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_courselesson);
        tv_ol = (TextView) findViewById(R.id.tv_ol);
        tv_pb = (TextView) findViewById(R.id.tv_pb);
        course_id = getIntent().getStringExtra("course_id");
        fragment1 = new pc_CourseLesson_Fragment(course_id, 1);
        fragment2 = new pc_CourseLesson_Fragment(course_id, 2);
        // True at start because fragment1 is the one shown first; canLoad2 stays false until pb
        // runs.
        canLoad1 = true;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Both are added once and then only shown or hidden, so switching tabs keeps each
        // fragment's state instead of recreating it.
        fragmentTransaction.add(R.id.fl, fragment1).add(R.id.fl, fragment2).hide(fragment2).commit();
    }
    public void ol(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment1).hide(fragment2).commit();
        tv_ol.setTextColor(getResources().getColor(R.color.tab_on));
        tv_pb.setTextColor(Color.GRAY);
        canLoad1 = true;
        // commit is asynchronous, so getIn may run before the show has taken effect.
        fragment1.getIn();
    }
    public void pb(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment2).hide(fragment1).commit();
        tv_pb.setTextColor(getResources().getColor(R.color.tab_on));
        tv_ol.setTextColor(Color.GRAY);
        canLoad2 = true;
        // Mirrors ol for the second tab.
        fragment2.getIn();
    }
    // 客服热线
    public void custom(View view) {
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }
}
