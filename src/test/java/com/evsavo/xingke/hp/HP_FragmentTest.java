/*
 * Drives the home tab of Main_Activity under Robolectric: the course list with its paging, pull to
 * refresh and tap into a course, the three filter headers with their chooser dialog, and the
 * no-network view with its retry. Each test calls home() first, which fills the main, hp and rv
 * fields that rows(), choose(), title() and pull() then read, so those helpers hit a null field if
 * called before it. choose() also stores the dialog it finds in chooser, and later checks on that
 * dialog read it from there.
 */
package com.evsavo.xingke.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavo.pojo.Course;
import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HP_FragmentTest {
    Main_Activity main;
    View hp;
    RecyclerView rv;
    /**
     * Set by every choose() call, so it always holds the most recent chooser dialog.
     */
    Dialog chooser;

    @Before
    public void setUp() throws Exception {
        T.server();
    }

    /** The home tab of a started Main_Activity, its first page of courses shown. */
    void home() throws Exception {
        main = T.start(Main_Activity.class);
        // The home page is taken as the first child of the fl container, not looked up by id, so
        // if another view is ever added there first, hp and rv point at the wrong view.
        hp = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0);
        rv = hp.findViewById(R.id.rv);
    }

    /**
     * Counts adapter items rather than laid-out child views, so it can differ from
     * rv.getChildCount().
     */
    int rows() {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void homeListLoadsPagesRefreshesAndOpensACourse() throws Exception {
        home();
        T.waitFor(() -> rows() == 11);
        // ten courses and the footer; the top course first
        assertEquals("课程1", T.texts(rv.getChildAt(0)).get(0));
        assertEquals(Arrays.asList("课程1", "李老师", "", "", "3人已购买", "2026.01.01-2026.07.01", "课程1子标题\t/\t12课时", "¥101.00"),
                T.texts(rv.getChildAt(0)));

        // After scrolling to the last item the test waits for the count to go from 11 to 12, and
        // child 11 then holds 课程12, shown as 免费 instead of a ¥ price.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        T.waitFor(() -> rows() == 12);
        assertEquals(Arrays.asList("课程12", "王老师", "李老师", "", "36人已购买", "2026.01.01-2026.07.01", "课程12子标题\t/\t12课时", "免费"),
                T.texts(rv.getChildAt(11)));
        // Scrolling to the end again adds nothing: the count stays at 12, so no further page is
        // appended.
        rv.smoothScrollToPosition(11);
        assertEquals(12, rows());

        // The list goes back to the top before the pull, and the wait for 11 items checks that the
        // refresh drops the second page rather than adding to it.
        rv.scrollToPosition(0);
        pull(hp.findViewById(R.id.srl));
        T.waitFor(() -> rows() == 11);

        // Child 1 is the second course, and its whole Course object travels as the serializable
        // extra "course", whose id is "2".
        rv.getChildAt(1).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(hp_CourseDetail_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", ((Course) i.getSerializableExtra("course")).getId());
    }

    @Test
    public void filtersNarrowTheListAndAllClearsOne() throws Exception {
        home();
        T.waitFor(() -> rows() == 11);

        // Option 0 of the first header is 全部, so option 1 picks 北京大学: the pick closes the chooser,
        // sets tv1 and cuts the count from 11 to 6, with 课程2 now first.
        LinearLayout ll = choose(R.id.rl1);
        assertEquals(Arrays.asList("全部", "北京大学", "清华大学"), T.texts(ll));
        ll.getChildAt(1).performClick();
        assertFalse(chooser.isShowing());
        assertEquals("北京大学", ((TextView) hp.findViewById(R.id.tv1)).getText().toString());
        T.waitFor(() -> rows() == 6);
        assertEquals("课程2", T.texts(rv.getChildAt(0)).get(0));

        // The third header's option 2 applies on top of the school filter, so the 6 items fall to
        // 3, whose titles are checked below.
        choose(R.id.rl3).getChildAt(2).performClick();
        assertEquals("录播课", ((TextView) hp.findViewById(R.id.tv3)).getText().toString());
        T.waitFor(() -> rows() == 3);
        assertEquals(Arrays.asList("课程4", "课程6", "课程12"),
                Arrays.asList(title(0), title(1), title(2)));

        // Choosing 全部 on the first header resets its label to 大学 but keeps the type filter, so the
        // count becomes 5, not the unfiltered 11.
        choose(R.id.rl1).getChildAt(0).performClick();
        assertEquals("大学", ((TextView) hp.findViewById(R.id.tv1)).getText().toString());
        T.waitFor(() -> rows() == 5);

        // the blank area closes the chooser and keeps the list
        choose(R.id.rl2);
        chooser.findViewById(R.id.dialog_v_bg).performClick();
        assertFalse(chooser.isShowing());
        assertEquals(5, rows());
    }

    @Test
    public void failedRequestShowsNoNetworkViewWhichRetriesWhenTapped() throws Exception {
        // The property is set before home() so that, as the test expects, the first load fails:
        // the no-network view appears and the adapter stays empty.
        System.setProperty("https.proxyPort", "1");
        home();
        View noin = hp.findViewById(R.id.ll_noin);
        T.waitFor(() -> noin.getVisibility() == View.VISIBLE);
        assertEquals(0, rows());

        // T.server() runs again before the tap. The tap hides the view at once, and the retry
        // fills both the list and the first filter's three options.
        T.server();
        noin.performClick();
        assertEquals(View.GONE, noin.getVisibility());
        T.waitFor(() -> rows() == 11);
        assertEquals(3, choose(R.id.rl1).getChildCount());
    }

    /**
     * Taps a filter header and returns the dialog_ll container of the newest dialog, whose
     * children are the options in order; for the first header, index 0 is 全部.
     */
    LinearLayout choose(int header) {
        hp.findViewById(header).performClick();
        chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        return chooser.findViewById(R.id.dialog_ll);
    }

    String title(int row) {
        return T.texts(rv.getChildAt(row)).get(0);
    }

    /**
     * Sends only a down at y 10 and an up at y 600, 100 ms apart, with no move events in between.
     * The test then waits for the list to return to its first page of 11 items.
     */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }
}
