/*
 * Opens a course's detail screen the way a user does, from a row of the home list, and checks what
 * it shows and what its pay, cart and two icon controls start, with and without a logged-in user.
 * detail() drives Main_Activity to the wanted row, loading the second page first when the row is
 * 10 or beyond. It returns only once the activity's teacher list is filled and its pagenum is 2.
 * Tests read the activity's fields directly (rv1 to rv4, tv_pay, ll, nowalpha), so renaming those
 * fields breaks these tests.
 */
package com.evsavo.xingke.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsavo.pojo.Cart;
import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.evsavo.xingke.sc.sc_ConfirmOrder_Activity;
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

@RunWith(RobolectricTestRunner.class)
public class hp_CourseDetail_ActivityTest {

    @Before
    public void setUp() throws Exception {
        T.server();
    }

    /** The detail of the course in the given row of the home list, as the app opens it, loaded. */
    static hp_CourseDetail_Activity detail(int row) throws Exception {
        Main_Activity main = T.start(Main_Activity.class);
        RecyclerView rv = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0).findViewById(R.id.rv);
        T.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Rows 10 and 11 exist only after the second page loads: scrolling to position 10 and
        // waiting for 12 items makes row 11, the free course, clickable.
        if (row >= 10) {
            rv.smoothScrollToPosition(10);
            T.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        }
        rv.getChildAt(row).performClick();
        hp_CourseDetail_Activity d = (hp_CourseDetail_Activity) T.next(main);
        // Waiting only for the activity to start is not enough, because the assertions need loaded
        // data; the test detects it by a non-empty list_teacher and pagenum having reached 2.
        T.waitFor(() -> !d.list_teacher.isEmpty() && d.pagenum == 2);
        return d;
    }

    /**
     * i counts laid-out children, not adapter positions, so only rows already on screen can be
     * read.
     */
    static List<String> row(RecyclerView rv, int i) {
        return T.texts(rv.getChildAt(i));
    }

    @Test
    public void detailShowsTheCourseItsLessonsTeachersAndComments() throws Exception {
        hp_CourseDetail_Activity d = detail(0);
        assertEquals(Arrays.asList("课程1", "¥101.00", "课程1子标题\t/\t12课时", "2026.01.01-2026.07.01", "3人已购买", "不限购"),
                T.texts(d.findViewById(R.id.hsv)).subList(0, 6));
        // rv1 lays out 2 items and rv2 the first 3 lessons, each lesson row starting with its
        // number, its title and its teacher.
        assertEquals(2, d.rv1.getChildCount());
        assertEquals(3, d.rv2.getChildCount());
        assertEquals(Arrays.asList("1", "第1讲", "王老师"), row(d.rv2, 0).subList(0, 3));
        assertEquals(Arrays.asList("3", "第3讲", "王老师"), row(d.rv2, 2).subList(0, 3));
        assertEquals(1, d.rv3.getChildCount());
        assertEquals(Arrays.asList("李老师", "讲师", "数学系讲师"), row(d.rv3, 0));
        assertEquals(2, d.rv4.getChildCount());
        assertEquals(Arrays.asList("小红", "内容充实"), row(d.rv4, 0).subList(0, 2));
        assertEquals(Arrays.asList("小红", "讲得很好"), row(d.rv4, 1).subList(0, 2));
        assertEquals("没有更多评价", d.tv_bottom.getText().toString());

        // a tab scrolls to its section and is marked; past the tab bar's place it hovers under the title
        d.rl3.performClick();
        assertEquals(View.VISIBLE, d.rl_mask3.getVisibility());
        assertEquals(View.INVISIBLE, d.rl_mask1.getVisibility());
        // Scrolling past the screen height plus 10 px moves ll into rl_top and sets nowalpha to
        // the full 255. Scrolling back to 0 returns ll to rl_tab with alpha 0 and marks the first
        // tab again, even though the third was tapped.
        d.hsv.scrollTo(0, d.getHeight() + 10);
        assertSame(d.rl_top, d.ll.getParent());
        assertEquals(255, d.nowalpha);
        d.hsv.scrollTo(0, 0);
        assertSame(d.findViewById(R.id.rl_tab), d.ll.getParent());
        assertEquals(0, d.nowalpha);
        assertEquals(View.VISIBLE, d.rl_mask1.getVisibility());
    }

    @Test
    public void buyingAPaidCourseOpensTheOrderScreenWithTheCartEntry() throws Exception {
        T.login();
        hp_CourseDetail_Activity d = detail(0);
        // On a paid course tv_pay starts sc_ConfirmOrder_Activity with a one-entry list_cart,
        // whose price is "101.00" without the ¥ the screen shows.
        d.tv_pay.performClick();
        T.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(sc_ConfirmOrder_Activity.class.getName(), i.getComponent().getClassName());
        List<Cart> carts = (List<Cart>) i.getSerializableExtra("list_cart");
        assertEquals(1, carts.size());
        assertEquals(Arrays.asList("1", "课程1", "101.00"), Arrays.asList(carts.get(0).getId(), carts.get(0).getTitle(), carts.get(0).getPrice()));

        // the course is in the cart once
        d.tv_add.performClick();
        // The toast is awaited and nothing is started after it, so tv_add does not open the order
        // screen here.
        T.waitFor(() -> "该课程已在购物车中".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void aFreeCourseIsClaimedIntoMyCourses() throws Exception {
        T.login();
        // Row 11 is 课程12, the one course priced 免费. Its tv_pay claims the course with a toast and
        // opens no screen.
        hp_CourseDetail_Activity d = detail(11);
        assertEquals("课程12", d.tv_name.getText().toString());
        assertEquals("免费", d.tv_price.getText().toString());
        d.tv_pay.performClick();
        T.waitFor(() -> "已加入我的课程".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(d).getNextStartedActivity());

        // Asking the server to claim the same course again for uid 1 gets status 0 and the
        // already-owned message, which shows the earlier claim was kept on the server.
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_FREECOURSE);
        map.put("uid", "1");
        map.put("course_id", "12");
        JSONObject jo = new JSONObject(HttpUtils.httpConnect(map));
        assertEquals(0, jo.getInt("status"));
        assertEquals("您已拥有该课程", jo.getString("msg"));
    }

    @Test
    public void withoutAUserCartAndBuyOpenLoginWhileCartAndServiceIconsWork() throws Exception {
        hp_CourseDetail_Activity d = detail(0);
        // Without a login both tv_add and tv_pay start Login_Activity. Each
        // getNextStartedActivity() call takes one intent off the queue, so the two checks see the
        // two starts in order.
        d.tv_add.performClick();
        assertEquals(Login_Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        d.tv_pay.performClick();
        assertEquals(Login_Activity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        d.img_sc.performClick();
        assertEquals(hp_SC_Activity.class, T.next(d).getClass());
        // img_kf starts a dial intent with a tel: URI rather than placing a call.
        d.img_kf.performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }
}
