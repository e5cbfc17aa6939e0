/*
 * Checks the orders screen opened from the profile tab, whose tabs ll_all, ll_haspay, ll_hasuse
 * and ll_nopay show fragment1 to fragment4. Orders are made either through the confirm-order
 * screen or directly by generate(), which posts to the server and returns the new order code. A
 * new order shows as unpaid, cancelling turns it invalid, deleting removes it, and an order's
 * detail leads through its courses to a course screen. orders() and tab() wait for a fragment's
 * srl to stop refreshing, so a tab's rows are read only after its load ends.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.evsavo.xingke.hp.hp_CourseDetail_Activity;
import com.evsavo.xingke.sc.ConfirmOrderTest;
import com.evsavo.xingke.sc.sc_ConfirmOrder_Activity;
import com.evsavo.xingke.sc.sc_PayOrder_Activity;
import com.syroro.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import xkserver.XkServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Every test runs logged in, and generate() sends the matching uid 1.
     */
    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** The orders screen opened by the profile tab's orders row, with its first tab loaded. */
    static pc_Order_Activity orders() throws Exception {
        pc_Order_Activity a = (pc_Order_Activity) T.fromTab(R.id.ll_myorder);
        // Only fragment1 is awaited here; tab() waits for the other fragments when it shows them.
        T.waitFor(() -> !a.fragment1.srl.isRefreshing());
        return a;
    }

    /** Shows a tab and waits for its orders: the rows of its list. */
    static ViewGroup tab(pc_Order_Activity a, int tab, pc_Order_Fragment f) throws Exception {
        a.findViewById(tab).performClick();
        // Returns the fragment's rv, whose laid-out children are the order rows the tests count.
        T.waitFor(() -> !f.srl.isRefreshing());
        assertEquals(View.VISIBLE, f.getView().getVisibility());
        return f.rv;
    }

    /** Answers the confirm dialog the row's action opened. */
    static void confirm(String msg) {
        // The dialog's message is checked before ok is tapped, so a cancel and a delete cannot be
        // mistaken for one another.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) d.findViewById(R.id.dialog_tv_msg)).getText().toString());
        d.findViewById(R.id.dialog_tv_ok).performClick();
    }

    static String generate() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_GENERATE);
        map.put("uid", "1");
        // cart_id is a comma-joined list, here two cart entries; the response's data.order_code is
        // returned so the test can find it on the pay screen.
        map.put("cart_id", "3,4");
        map.put("adress_id", "21");
        map.put("coupon_id", "0");
        return new JSONObject(HttpUtils.httpConnect(map)).getJSONObject("data").getString("order_code");
    }

    @Test
    public void anOrderMadeOnTheConfirmScreenShowsUnderAllAndUnpaidThenIsCancelledAndDeleted() throws Exception {
        // ConfirmOrderTest.confirm("3") and the tv_co tap place a new order, and the confirm
        // screen finishing is the sign the order went through.
        sc_ConfirmOrder_Activity c = ConfirmOrderTest.confirm("3");
        c.findViewById(R.id.tv_co).performClick();
        T.waitFor(c::isFinishing);

        pc_Order_Activity a = orders();
        ViewGroup all = a.fragment1.rv;
        // The new unpaid order comes first, above the one paid order already on the server, so the
        // list holds 2.
        assertEquals(2, all.getChildCount());
        assertEquals("待付款", T.text(all.getChildAt(0), R.id.item_rv_order_tv_type));
        assertTrue(T.texts(all.getChildAt(0)).containsAll(Arrays.asList("课程3", "实付:¥103.00", "取消订单", "去支付")));
        assertEquals("已付款", T.text(all.getChildAt(1), R.id.item_rv_order_tv_type));

        ViewGroup nopay = tab(a, R.id.ll_nopay, a.fragment4);
        assertEquals(1, nopay.getChildCount());
        // On an unpaid row item_rv_order_tv_delete is the cancel action. After the cancel the
        // unpaid list is empty and fragment4's ll shows.
        nopay.getChildAt(0).findViewById(R.id.item_rv_order_tv_delete).performClick();
        confirm("确定取消该订单?");
        T.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, nopay.getChildCount());
        assertEquals(View.VISIBLE, a.fragment4.ll.getVisibility());

        // The cancelled order now appears under the hasuse tab as 已失效.
        ViewGroup hasuse = tab(a, R.id.ll_hasuse, a.fragment3);
        assertEquals(1, hasuse.getChildCount());
        assertEquals("已失效", T.text(hasuse.getChildAt(0), R.id.item_rv_order_tv_type));

        all = tab(a, R.id.ll_all, a.fragment1);
        View row = all.getChildAt(0);
        assertEquals("已失效", T.text(row, R.id.item_rv_order_tv_type));
        // An invalid row hides item_rv_order_tv_evaluate, and its delete button asks to delete
        // rather than to cancel.
        assertEquals(View.GONE, row.findViewById(R.id.item_rv_order_tv_evaluate).getVisibility());
        row.findViewById(R.id.item_rv_order_tv_delete).performClick();
        // dialog_tv_cancel leaves both rows in place. The same row view is then used for the real
        // delete, which leaves only the paid order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_cancel).performClick();
        assertEquals(2, all.getChildCount());
        row.findViewById(R.id.item_rv_order_tv_delete).performClick();
        confirm("确定删除该订单?");
        T.waitFor(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, all.getChildCount());
        assertEquals("已付款", T.text(all.getChildAt(0), R.id.item_rv_order_tv_type));
    }

    @Test
    public void theDetailOfAnOrderShowsItAndItsCourses() throws Exception {
        // A course picture without a web address still shows the course's name and price.
        XkServer.rows("order").get(0).getJSONArray("course").getJSONObject(0).put("picture", "files/course.png");
        pc_Order_Activity a = orders();
        ViewGroup haspay = tab(a, R.id.ll_haspay, a.fragment2);
        assertTrue(T.texts(haspay.getChildAt(0)).containsAll(Arrays.asList("课程2", "102.00")));
        haspay.getChildAt(0).findViewById(R.id.item_rv_order_tv_detail).performClick();
        pc_OrderDetail_Activity d = (pc_OrderDetail_Activity) T.next(a);
        // order_detail is filled after the detail screen opens. The texts then hold the state,
        // order code, amount, address, the shipped item with its delivery entries, and the course.
        T.waitFor(() -> d.order_detail != null);
        assertTrue(T.texts(d).containsAll(Arrays.asList("已付款", "XK17672256001", "¥102.00", "张三", "13900000001",
                "北京市海淀区中关村大街1号", "课程讲义", "已发货", "顺丰快递", "SF1000001", "课程2", "¥102.00")));

        // tv_co opens pc_OrderCourse_Activity, whose one row starts the course detail with only
        // the string extra course_id, whereas the home list sends a serialized Course.
        d.findViewById(R.id.tv_co).performClick();
        Activity oc = T.next(d);
        assertTrue(oc instanceof pc_OrderCourse_Activity);
        ViewGroup rv = oc.findViewById(R.id.rv_article);
        assertEquals(1, rv.getChildCount());
        assertEquals("课程2", T.text(rv.getChildAt(0), R.id.item_rv_class_tv_name));
        rv.getChildAt(0).performClick();
        Intent course = shadowOf(oc).getNextStartedActivity();
        assertEquals(hp_CourseDetail_Activity.class.getName(), course.getComponent().getClassName());
        assertEquals("2", course.getStringExtra("course_id"));
    }

    @Test
    public void anUnpaidOrderOpensThePayScreen() throws Exception {
        // generate() runs before orders(), so the new order is already on the server when the
        // first load happens.
        String code = generate();
        pc_Order_Activity a = orders();
        ViewGroup nopay = tab(a, R.id.ll_nopay, a.fragment4);
        assertEquals(1, nopay.getChildCount());
        // The paid tab has no 去支付 text; the pay action shows only on unpaid rows, where it sits in
        // item_rv_order_tv_evaluate.
        assertFalse(T.texts(a.fragment2.getView()).contains("去支付"));
        nopay.getChildAt(0).findViewById(R.id.item_rv_order_tv_evaluate).performClick();
        Activity pay = T.next(a);
        assertTrue(pay instanceof sc_PayOrder_Activity);
        assertEquals(code, ((sc_PayOrder_Activity) pay).order_code);
        // The pay screen puts the code and the amount in one text, with the amount written as
        // ¥207.0, one decimal place.
        assertTrue(T.texts(pay).contains("订单号:" + code + "\n应付金额:¥207.0"));
    }
}
