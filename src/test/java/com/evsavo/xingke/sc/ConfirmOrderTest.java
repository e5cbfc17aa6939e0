/*
 * Covers buying courses: the confirm screen built from cart entries, choosing an address and a
 * coupon through activity results, placing the order, and paying through both pay channels.
 * confirm() starts sc_ConfirmOrder_Activity directly with a list_cart extra and returns once
 * tv_coupon has text. myOrders() asks the server for the orders of one type. Child screens such as
 * the coupon and address pickers are played by starting them with the captured intent, or by
 * building their answer, and feeding the result back with receiveResult. Server state is then read
 * back through myOrders and URL_GETCART.
 */
package com.evsavo.xingke.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.evsavo.pojo.Adress;
import com.evsavo.pojo.Cart;
import com.evsavo.xingke.AddList_Activity;
import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.evsavo.xingke.pc.pc_Coupon_Activity;
import com.evsavo.xingke.wxapi.WXPayEntryActivity;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** The confirm screen as the course detail's buy-now opens it: the cart entries of the seed's courses. */
    public static sc_ConfirmOrder_Activity confirm(String... ids) throws Exception {
        ArrayList<Cart> list = new ArrayList<>();
        for (String id : ids) {
            // Each entry is priced at 100 plus the course id, so "1" gives "101.00" and "3" gives
            // "103.00"; all the other fields are the same for every entry.
            list.add(new Cart(id, "课程" + id, "http://www.api.example/files/course.png", "1", "1", "1", "", "", "1767225600",
                    "1782864000", "12", "0", (100 + Integer.parseInt(id)) + ".00", "0", "课程" + id + "子标题", "0", "1"));
        }
        sc_ConfirmOrder_Activity a = T.start(sc_ConfirmOrder_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), sc_ConfirmOrder_Activity.class).putExtra("list_cart", list));
        // Text in tv_coupon is taken as the end of loading; callers assert on the screen as soon
        // as confirm returns.
        T.waitFor(() -> a.tv_coupon.getText().length() > 0);
        return a;
    }

    /**
     * Queries URL_MYORDER for uid "1" with the given type and parses the reply. The tests read
     * type "0" to find the order just placed.
     */
    static JSONObject myOrders(String type) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_MYORDER);
        map.put("uid", "1");
        map.put("type", type);
        return new JSONObject(HttpUtils.httpConnect(map));
    }

    @Test
    public void buyingACourseConfirmsWithTheDefaultAddressAndNoCouponAndOpensThePayScreen() throws Exception {
        Main_Activity main = T.start(Main_Activity.class);
        // The home list is the rv inside fl's first child; the test waits for more than one row so
        // that the first row, course 1, exists to be clicked.
        ViewGroup home = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0).findViewById(R.id.rv);
        T.waitFor(() -> home.getChildCount() > 1);
        home.getChildAt(0).performClick();
        Activity detail = T.next(main);
        T.waitFor(() -> T.texts(detail).contains("课程1"));
        detail.findViewById(R.id.tv_pay).performClick();
        // tv_pay is not expected to start the confirm screen at once, so the test waits for a
        // started activity before calling T.next.
        T.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        sc_ConfirmOrder_Activity a = (sc_ConfirmOrder_Activity) T.next(detail);
        T.waitFor(() -> a.tv_coupon.getText().length() > 0);
        assertTrue(T.texts(a.rv_class).containsAll(java.util.Arrays.asList("课程1", "¥101.00")));
        // A hidden tv_nodaa means a default address was loaded; the next two asserts check its
        // name and address lines.
        assertEquals(View.GONE, a.tv_nodaa.getVisibility());
        assertEquals("张三", T.text(a, R.id.tv_name));
        assertEquals("北京市海淀区中关村大街1号", T.text(a, R.id.tv_add));
        // One coupon is counted as usable for the 101.00 total, but none is applied yet, so the
        // total stays at ¥101.0, the float form of 101.00.
        assertEquals("1张可用", T.text(a, R.id.tv_coupon));
        assertEquals("¥101.0", T.text(a, R.id.tv_total));

        // tv_co places the order; the screen finishes and opens sc_PayOrder_Activity.
        a.findViewById(R.id.tv_co).performClick();
        T.waitFor(a::isFinishing);
        Activity pay = T.next(a);
        assertTrue(pay instanceof sc_PayOrder_Activity);
        // The first type "0" order on the server must be the one just placed, with a matching
        // order_code, current_total and single course id.
        JSONObject order = myOrders("0").getJSONArray("data").getJSONObject(0);
        assertEquals(order.getString("order_code"), ((sc_PayOrder_Activity) pay).order_code);
        assertEquals("101.00", order.getString("current_total"));
        assertEquals("1", order.getJSONArray("course").getJSONObject(0).getString("id"));
        // The pay screen shows the order number and the amount in one text, with the amount in the
        // float form ¥101.0.
        assertTrue(T.texts(pay).contains("订单号:" + order.getString("order_code") + "\n应付金额:¥101.0"));
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_GETCART);
        map.put("uid", "1");
        // An empty cart afterwards shows that placing the order also cleared the user's cart on
        // the server.
        assertEquals(0, new JSONObject(HttpUtils.httpConnect(map)).getJSONArray("data").length());
    }

    @Test
    public void aChosenCouponLowersTheTotalAndOneAboveTheTotalCannotBeChosen() throws Exception {
        sc_ConfirmOrder_Activity a = confirm("1");
        ((View) a.tv_coupon.getParent()).performClick();
        // Clicking tv_coupon's parent row requests a result from pc_Coupon_Activity with
        // INTENT_CODE_COUPON_CHOSE and passes the current total, 101.0, as a float extra.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent chose = started.intent;
        assertEquals(pc_Coupon_Activity.class.getName(), chose.getComponent().getClassName());
        assertEquals(IntentCode.INTENT_CODE_COUPON_CHOSE, started.requestCode);
        assertEquals(101.0f, chose.getFloatExtra("total", 0), 0.001);

        // Starting the coupon screen with the captured intent gives it the total, so it behaves as
        // a chooser.
        pc_Coupon_Activity c = T.start(pc_Coupon_Activity.class, chose);
        ViewGroup rv = c.findViewById(R.id.rv);
        // Three seeded rows. Row 0 is usable. Row 1 needs 500, which is above the 101 total. Row 2
        // is already used. Rows 1 and 2 therefore show their masks.
        T.waitFor(() -> rv.getChildCount() == 3);
        View big = rv.getChildAt(1), used = rv.getChildAt(2);
        assertEquals("满500减50", ((android.widget.TextView) big.findViewById(R.id.item_rv_coupon_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, big.findViewById(R.id.item_rv_coupon_rl_mask).getVisibility());
        View mask = big.findViewById(R.id.item_rv_coupon_rl_mask);
        // The mask must cover the row's full height, not just be visible.
        assertTrue(mask.getHeight() > 0 && mask.getHeight() == big.getHeight());
        assertEquals(View.VISIBLE, used.findViewById(R.id.item_rv_coupon_rl_mask).getVisibility());
        // A click on a masked row leaves the screen open; only the click on row 0 finishes it with
        // a result.
        big.performClick();
        assertFalse(c.isFinishing());
        rv.getChildAt(0).performClick();
        assertTrue(c.isFinishing());
        // Feeds the chosen coupon back: 101.0 minus 20 gives ¥81.0.
        shadowOf(a).receiveResult(chose, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("满100减20", T.text(a, R.id.tv_coupon));
        assertEquals("¥81.0", T.text(a, R.id.tv_total));

        // "no coupon" gives the full total back, choosing again lowers it again
        pc_Coupon_Activity c2 = T.start(pc_Coupon_Activity.class, chose);
        // tv_nouse returns a result that clears the coupon and restores ¥101.0; c's earlier result
        // is then delivered again, so the order is placed at 81.0.
        c2.findViewById(R.id.tv_nouse).performClick();
        shadowOf(a).receiveResult(chose, Activity.RESULT_OK, shadowOf(c2).getResultIntent());
        assertEquals("¥101.0", T.text(a, R.id.tv_total));
        shadowOf(a).receiveResult(chose, Activity.RESULT_OK, shadowOf(c).getResultIntent());

        a.findViewById(R.id.tv_co).performClick();
        T.waitFor(a::isFinishing);
        // The pay screen gets the discounted 81.0 as a float extra, while the server keeps total
        // 101.00 and current_total 81.00.
        assertEquals(81.0f, shadowOf(a).getNextStartedActivity().getFloatExtra("total", 0), 0.001);
        JSONObject order = myOrders("0").getJSONArray("data").getJSONObject(0);
        assertEquals("101.00", order.getString("total"));
        assertEquals("81.00", order.getString("current_total"));
    }

    @Test
    public void myCouponsFromTheProfileTabAreOnlyShown() throws Exception {
        // Opened from the tab's ll_mycoupon, the same screen only lists coupons: tv_nouse is
        // hidden, row 1 has no mask even at 500, and clicking a row leaves the screen open.
        pc_Coupon_Activity c = (pc_Coupon_Activity) T.fromTab(R.id.ll_mycoupon);
        ViewGroup rv = c.findViewById(R.id.rv);
        T.waitFor(() -> rv.getChildCount() == 3);
        assertEquals(View.GONE, c.findViewById(R.id.tv_nouse).getVisibility());
        assertTrue(T.texts(rv.getChildAt(1)).containsAll(java.util.Arrays.asList("满500减50", "¥50", "满500可用", "未使用")));
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.item_rv_coupon_rl_mask).getVisibility());
        assertEquals("已使用", ((android.widget.TextView) rv.getChildAt(2).findViewById(R.id.item_rv_coupon_tv_status)).getText().toString());
        rv.getChildAt(0).performClick();
        assertFalse(c.isFinishing());
    }

    @Test
    public void withNoAddressTheOrderIsRefusedUntilOneIsChosen() throws Exception {
        // Switches to user 2, whose screen shows no address and no usable coupon.
        T.login("2", "13800000002", "小红");
        sc_ConfirmOrder_Activity a = confirm("3");
        assertEquals(View.VISIBLE, a.tv_nodaa.getVisibility());
        assertEquals("无可用优惠券", T.text(a, R.id.tv_coupon));
        a.findViewById(R.id.tv_co).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, myOrders("9").getJSONArray("data").length() - 1);

        ((View) a.tv_nodaa.getParent()).performClick();
        // Clicking tv_nodaa's parent requests an address from AddList_Activity, with canback set
        // to true and INTENT_CODE_ADRESS_CHOSE as the request code.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent chose = started.intent;
        assertEquals(AddList_Activity.class.getName(), chose.getComponent().getClassName());
        assertTrue(chose.getBooleanExtra("canback", false));
        assertEquals(IntentCode.INTENT_CODE_ADRESS_CHOSE, started.requestCode);
        Adress adress = new Adress("7", "李四", "13900000002", "女", "上海市浦东新区", "世纪大道2号", "0");
        // An Adress delivered as the "adress" extra replaces the empty state; the address line
        // joins its two parts with no separator.
        shadowOf(a).receiveResult(chose, Activity.RESULT_OK, new Intent().putExtra("adress", adress));
        assertEquals(View.GONE, a.tv_nodaa.getVisibility());
        assertEquals("李四", T.text(a, R.id.tv_name));
        assertEquals("上海市浦东新区世纪大道2号", T.text(a, R.id.tv_add));
    }

    @Test
    public void payIsNotPaidUnlessTheStandInIsToldToPay() throws Exception {
        // Opens the pay screen directly with an order_code and a float total, without going
        // through the confirm screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), sc_PayOrder_Activity.class).putExtra("order_code", "XK1").putExtra("total", 81.0f);
        sc_PayOrder_Activity pay = T.start(sc_PayOrder_Activity.class, i);
        pay.findViewById(R.id.ll_zfb).performClick();
        assertTrue(pay.rb_alipay.isChecked());
        assertFalse(pay.rb_wechat.isChecked());
        // Before any answer is set, paying gives the cancel toast and the screen stays open;
        // PayTask.getLastOrder shows that the order string carried out_trade_no=XK1.
        pay.findViewById(R.id.tv_pay).performClick();
        T.waitFor(() -> "支付已取消,订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertTrue(PayTask.getLastOrder().contains("out_trade_no=XK1"));
        // After PayTask.setAnswer("9000"), the same click gives "支付成功" and finishes the screen.
        PayTask.setAnswer("9000");
        pay.findViewById(R.id.tv_pay).performClick();
        T.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());

        sc_PayOrder_Activity wx = T.start(sc_PayOrder_Activity.class, i);
        // ll_wx picks the other channel; its outcome arrives through WXPayEntryActivity, which
        // shows the toast and finishes.
        wx.findViewById(R.id.ll_wx).performClick();
        wx.findViewById(R.id.tv_pay).performClick();
        Activity entry = T.next(wx);
        assertTrue(entry instanceof WXPayEntryActivity);
        assertEquals("支付已取消,订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // With setPayAnswer(0) set, the next entry shows the success toast instead of the cancel
        // one.
        WXAPIFactory.setPayAnswer(0);
        wx.findViewById(R.id.tv_pay).performClick();
        T.next(wx);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
