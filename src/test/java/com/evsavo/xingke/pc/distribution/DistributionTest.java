/*
 * Drives the distribution screens under Robolectric: each test opens the dashboard through
 * dashboard(), then taps its tabs or rows and asserts on RecyclerView rows read with row().
 * dashboard() clicks the profile tab's distribution row, waits for the started intent and for the
 * balance and first income page, and hands back the new screen. A screen opened by a click is
 * taken from the launching activity's queued intents with T.next, so stale intents must be cleared
 * before waiting on a new one. One test creates a withdrawal through HttpUtils.httpConnect first,
 * and one sets https.proxyPort and expects the loads to fail.
 */
package com.evsavo.xingke.pc.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.syroro.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Issue 11: the distribution dashboard, its income and withdrawal tabs, downlines and courses to promote. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** The dashboard, as the profile tab's distribution row opens it for a distributor (user 1). */
    static pc_DB_Activity dashboard() throws InterruptedException {
        Main_Activity main = T.tab();
        while (shadowOf(main).getNextStartedActivity() != null) ; // intents earlier screens of the test left
        main.findViewById(R.id.ll_mydistribution).performClick();
        // Peeks rather than gets, so the intent stays queued for T.next on the next line.
        T.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        pc_DB_Activity db = (pc_DB_Activity) T.next(main);
        // Waits for both loads, the balance text in tv and at least one income entry, so callers
        // can assert on either at once.
        T.waitFor(() -> ((TextView) db.findViewById(R.id.tv)).length() > 0 && db.fragment1.list_income.size() > 0);
        return db;
    }

    /** Clicks the view showing the text (a button or entry of the screen). */
    static void click(View root, String text) {
        // Only touchable views are scanned, in getTouchables order, and the first match is
        // clicked. A match is a TextView whose whole text equals the argument, or a group for
        // which T.texts(v) contains it.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup && T.texts(v).contains(text)) {
                v.performClick();
                return;
            }
        }
        // Reached only when no touchable view matched; the message names the missing text.
        throw new AssertionError("no " + text);
    }

    static List<String> row(RecyclerView rv, int i) {
        // i is a child of the RecyclerView as laid out, not an adapter position, so only attached
        // rows are reachable.
        return T.texts(rv.getChildAt(i));
    }

    @Test
    public void dashboardShowsTheBalanceAndLoadsEachTabOnFirstShow() throws Exception {
        pc_DB_Activity db = dashboard();
        assertEquals("20.60", ((TextView) db.findViewById(R.id.tv)).getText().toString());
        RecyclerView income = db.fragment1.getView().findViewById(R.id.rv);
        assertEquals(3, income.getChildCount());
        assertEquals("课程2", row(income, 0).get(0));
        // An income row's texts are course, an unchecked second text, buyer and amount, so
        // positions 0, 2 and 3 are checked.
        assertEquals(Arrays.asList("小红", "+¥10.20"), row(income, 0).subList(2, 4));
        assertEquals("课程1", row(income, 2).get(0));
        // The withdrawal fragment is not added until its tab is first shown.
        assertFalse(db.fragment2.isAdded());

        db.findViewById(R.id.ll_wd).performClick();
        T.waitFor(() -> db.fragment2.list_advance.size() > 0);
        // Switching tabs hides the income fragment rather than removing it, so the switch back
        // through ll_pb finds it in place.
        assertTrue(db.fragment1.isHidden());
        RecyclerView advances = db.fragment2.getView().findViewById(R.id.rv);
        assertEquals(Arrays.asList("提现1", "2026-01-05 10:00", "提现完成", "¥10.00"), row(advances, 0));
        assertEquals(View.GONE, db.fragment2.getView().findViewById(R.id.ll).getVisibility());

        db.findViewById(R.id.ll_pb).performClick();
        assertFalse(db.fragment1.isHidden());
        assertTrue(db.fragment2.isHidden());
    }

    @Test
    public void withdrawalRowsAreLabelledByStatusNewestFirst() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_DB_CREATEADVANCE);
        map.put("uid", "1");
        map.put("bc_id", "1");
        map.put("money", "5");
        // Creates a withdrawal of 5 before the dashboard opens; the assertion requires status 1 in
        // the JSON reply.
        assertEquals(1, new JSONObject(HttpUtils.httpConnect(map)).getInt("status"));

        pc_DB_Activity db = dashboard();
        // 20.60 before the withdrawal, minus 5, gives the 15.60 shown.
        assertEquals("15.60", ((TextView) db.findViewById(R.id.tv)).getText().toString());
        db.findViewById(R.id.ll_wd).performClick();
        T.waitFor(() -> db.fragment2.list_advance.size() == 2);
        RecyclerView advances = db.fragment2.getView().findViewById(R.id.rv);
        // The new withdrawal, still 审核中, is row 0 and the completed one is row 1; text 1 of each
        // row is skipped.
        assertEquals(Arrays.asList("提现2", "审核中", "¥5.00"), Arrays.asList(row(advances, 0).get(0), row(advances, 0).get(2), row(advances, 0).get(3)));
        assertEquals(Arrays.asList("提现1", "提现完成", "¥10.00"), Arrays.asList(row(advances, 1).get(0), row(advances, 1).get(2), row(advances, 1).get(3)));
    }

    @Test
    public void aDownlineOpensTheIncomeItBrought() throws Exception {
        pc_DB_Activity db = dashboard();
        click(db.getWindow().getDecorView(), "下线明细");
        pc_DB_Downline_Activity downlines = (pc_DB_Downline_Activity) T.next(db);
        T.waitFor(() -> downlines.list_downline.size() > 0);
        assertEquals(Arrays.asList("小红", "2026.01.01", "收益明细", "¥20.30"), row(downlines.rv, 0));
        // canLoad is false after the single downline page, so no further page will be asked for.
        assertFalse(downlines.canLoad);

        downlines.rv.getChildAt(0).performClick();
        // Peeked, not taken, so the intent remains for T.next below.
        Intent i = shadowOf(downlines).peekNextStartedActivity();
        assertEquals("2", i.getStringExtra("downline_id"));
        pc_DB_Downline_Det_Activity det = (pc_DB_Downline_Det_Activity) T.next(downlines);
        T.waitFor(() -> det.fragment.list_income.size() > 0);
        RecyclerView rv = det.fragment.getView().findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        // Two entries for this downline, in the same course order as the dashboard: 课程2 before
        // 课程1.
        assertEquals(Arrays.asList("课程2", "课程1"), Arrays.asList(row(rv, 0).get(0), row(rv, 1).get(0)));
    }

    @Test
    public void coursesToPromoteArePagedAndLeadToANewPromotion() throws Exception {
        pc_DB_Activity db = dashboard();
        click(db.getWindow().getDecorView(), "销售课程");
        pc_DB_Course_Activity courses = (pc_DB_Course_Activity) T.next(db);
        T.waitFor(() -> courses.list_courseMine.size() > 0);
        // The first page fills exactly HttpUtils.ONEPAGENUMBER rows.
        assertEquals(HttpUtils.ONEPAGENUMBER, courses.rv.getChildCount());
        assertEquals(Arrays.asList("课程1", "佣金¥10.10", "去推广", "¥101.00"), row(courses.rv, 0));
        assertFalse(courses.srl.isRefreshing());

        // Scrolling to the last adapter position asks for the next page, and the footer shows
        // while it loads.
        courses.rv.smoothScrollToPosition(courses.adapter.getItemCount() - 1);
        assertTrue(courses.adapter.isShowFooter());
        // With 12 courses in all, the second page brings the rest; then the footer goes and
        // canLoad turns false.
        T.waitFor(() -> courses.list_courseMine.size() == 12);
        assertFalse(courses.adapter.isShowFooter());
        assertEquals(12, courses.rv.getChildCount());
        assertFalse(courses.canLoad);
        assertEquals("¥0", row(courses.rv, 11).get(3));

        // Gets rather than peeks, consuming the intent, because no screen is started from it.
        courses.rv.getChildAt(1).performClick();
        Intent i = shadowOf(courses).getNextStartedActivity();
        assertEquals(pc_DB_Spread_Edit_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("id"));
        assertEquals("0", i.getStringExtra("type"));
    }

    @Test
    public void withNoNetworkTheDashboardSaysSoAndKeepsItsEmptyLists() throws Exception {
        // Sets the JVM property https.proxyPort to 1 before anything loads; the test then expects
        // the network failure toast instead of data.
        System.setProperty("https.proxyPort", "1");
        // Started directly rather than through dashboard(), whose wait needs a balance and income
        // that this test never gets.
        pc_DB_Activity db = T.start(pc_DB_Activity.class);
        T.waitFor(() -> !db.fragment1.srl.isRefreshing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) db.findViewById(R.id.tv)).getText().toString());
        // With the balance still empty, withdraw refuses with a toast and starts no screen.
        db.withdraw(null);
        assertEquals("暂无可提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(db).getNextStartedActivity());
    }
}
