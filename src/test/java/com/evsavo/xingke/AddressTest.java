/*
 * Robolectric tests of the address list and the address edit screen, run for user 2 against the
 * server that setUp starts. Helpers seed addresses by posting straight through HttpUtils, open the
 * list and wait until its refresh spinner stops, and pass an edit screen's result back to the list
 * with receiveResult. Each test drives clicks, typing, the area wheel dialog and touch events,
 * then checks rows by their shown texts and toasts.
 */
package com.evsavo.xingke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evsavo.pojo.Adress;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.WheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login("2", "13800000002", "小红");
    }

    /** Saves an address of user 2 (none in the seed) on the server, as an earlier visit would have. */
    private static void saved(String name, String isDefault) {
        // Posts to the save endpoint for uid 2 with fixed contact, area and street values, without
        // going through the edit screen; only the name and the is_default flag, "1" or "0", vary.
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_SAVENSPA);
        map.put("uid", "2");
        map.put("name", name);
        map.put("sex", "男");
        map.put("phone", "13900000000");
        map.put("area", "北京市 北京城区 东城区");
        map.put("address", "长安街1号");
        map.put("is_default", isDefault);
        HttpUtils.httpConnect(map);
    }

    /** The list as the profile tab opens it, once its first page is shown. */
    private static AddList_Activity list(Intent intent) throws Exception {
        AddList_Activity list = T.start(AddList_Activity.class, intent);
        // The list loads from the server off the main thread; waiting until srl stops refreshing
        // makes rv hold the fetched rows before anything reads them.
        T.waitFor(() -> !list.srl.isRefreshing());
        return list;
    }

    private static AddList_Activity list() throws Exception {
        return list(new Intent(RuntimeEnvironment.getApplication(), AddList_Activity.class));
    }

    private static List<String> row(AddList_Activity list, int i) {
        // i counts the RecyclerView's attached children; texts returns the row's shown texts in
        // layout order: name with sex, phone, then area and street.
        return T.texts(list.rv.getChildAt(i));
    }

    /** Saves the AddSet screen the list started and hands its result back to the list. */
    private static void save(AddList_Activity list, Intent started, AddSet_Activity set) throws Exception {
        set.findViewById(R.id.bt_ok).performClick();
        // The edit screen finishes only after the save reply, so its result code and intent exist
        // only after this wait.
        T.waitFor(set::isFinishing);
        // Hands the result to the list as onActivityResult would; the list then refreshes, which
        // the last wait lets finish.
        shadowOf(list).receiveResult(started, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        T.waitFor(() -> !list.srl.isRefreshing());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addedAddressesAreListedWithTheDefaultFirst() throws Exception {
        // the profile tab's address row opens it (manage mode)
        Main_Activity main = T.tab();
        main.findViewById(R.id.ll_myadd).performClick();
        AddList_Activity list = list(shadowOf(main).getNextStartedActivity());
        // ll is the empty view, visible because user 2 has no addresses yet.
        assertEquals(View.VISIBLE, list.ll.getVisibility());

        String[][] adds = {{"张三", "13911111111", "路一号"}, {"李四", "13922222222", "路二号"}};
        for (String[] add : adds) {
            T.click(list, "添加");
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            // The add button must start the edit screen for a result with this request code, which
            // save() relies on to route the result back.
            assertEquals(IntentCode.INTENT_CODE_ADRESS_SET, started.requestCode);
            AddSet_Activity set = T.start(AddSet_Activity.class, started.intent);
            T.type(set, R.id.et_name, add[0]);
            T.type(set, R.id.et_phone, add[1]);
            T.type(set, R.id.et_street, add[2]);
            set.findViewById(R.id.tv_area).performClick();
            ((WheelView) dialog().findViewById(R.id.wv_province)).setCurrentItem(1);
            dialog().findViewById(R.id.dialog_area_tv_ok).performClick();
            // Only the second address sets the woman radio and the default box, so the default
            // must list first even though it was added last.
            if (add[0].equals("李四")) {
                set.findViewById(R.id.rb_woman).performClick();
                set.findViewById(R.id.cb).performClick();
            }
            save(list, started.intent, set);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        }

        assertEquals(View.GONE, list.ll.getVisibility());
        assertEquals(2, list.rv.getChildCount());
        assertEquals(Arrays.asList("李四 女", "13922222222", "[默认] 广东省 广州市 天河区 路二号"), row(list, 0));
        assertEquals(Arrays.asList("张三 男", "13911111111", "广东省 广州市 天河区 路一号"), row(list, 1));
    }

    @Test
    public void editedAddressReplacesItsRowAndTakesTheDefault() throws Exception {
        // The default address lists first, so child 1 is the non-default one; its edit icon opens
        // the edit screen filled with that address.
        saved("张三", "1");
        saved("李四", "0");
        AddList_Activity list = list();
        list.rv.getChildAt(1).findViewById(R.id.item_img_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(IntentCode.INTENT_CODE_ADRESS_SET, started.requestCode);
        AddSet_Activity set = T.start(AddSet_Activity.class, started.intent);
        assertEquals(Arrays.asList("李四", "13900000000", "北京市 北京城区 东城区", "长安街1号"), Arrays.asList(
                set.et_name.getText().toString(), set.et_phone.getText().toString(),
                set.tv_area.getText().toString(), set.et_street.getText().toString()));
        // Unchecked because that address was saved with is_default 0.
        assertFalse(set.cb.isChecked());

        T.type(set, R.id.et_name, "王五");
        set.findViewById(R.id.cb).performClick();
        save(list, started.intent, set);

        assertEquals(2, list.rv.getChildCount());
        // Checking the default box moves the renamed address to row 0 and drops the default prefix
        // from the other row.
        assertEquals(Arrays.asList("王五 男", "13900000000", "[默认] 北京市 北京城区 东城区 长安街1号"), row(list, 0));
        assertEquals("张三 男", row(list, 1).get(0));
        assertEquals("北京市 北京城区 东城区 长安街1号", row(list, 1).get(2));
    }

    @Test
    public void longPressDeletesTheRowOnlyWhenConfirmed() throws Exception {
        saved("张三", "0");
        saved("李四", "0");
        AddList_Activity list = list();

        // A long press opens a confirm dialog; cancel closes it and keeps both rows.
        list.rv.getChildAt(0).performLongClick();
        dialog().findViewById(R.id.dialog_tv_cancel).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(2, list.rv.getChildCount());

        list.rv.getChildAt(0).performLongClick();
        dialog().findViewById(R.id.dialog_tv_ok).performClick();
        // Deletion goes through the server asynchronously, so the test waits for the row count to
        // drop instead of asserting at once.
        T.waitFor(() -> list.rv.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四 男", row(list, 0).get(0));

        list.rv.getChildAt(0).performLongClick();
        dialog().findViewById(R.id.dialog_tv_ok).performClick();
        T.waitFor(() -> list.rv.getChildCount() == 0);
        // A freshly opened list below must also be empty, showing the deletes reached the server
        // and not only the adapter.
        assertEquals(View.VISIBLE, list.ll.getVisibility());
        // the server keeps none: a fresh list shows the empty view
        assertEquals(View.VISIBLE, list().ll.getVisibility());
    }

    @Test
    public void chooseModeHandsTheTappedAddressBackAndManageModeStays() throws Exception {
        saved("张三", "0");
        saved("李四", "1");
        AddList_Activity manage = list();
        // With the second saved address as default, child 1 is the first one saved; in manage mode
        // tapping it leaves the list open.
        manage.rv.getChildAt(1).performClick();
        assertFalse(manage.isFinishing());

        // as the order screen opens it: startActivityForResult(INTENT_CODE_ADRESS_CHOSE) with "canback"
        AddList_Activity choose = list(new Intent(RuntimeEnvironment.getApplication(), AddList_Activity.class)
                .putExtra("canback", true));
        // With the canback extra the tap finishes the list with RESULT_OK and the tapped Adress as
        // the serializable adress extra.
        choose.rv.getChildAt(1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Adress adress = (Adress) shadowOf(choose).getResultIntent().getSerializableExtra("adress");
        assertEquals("张三", adress.getName());
        assertEquals("长安街1号", adress.getAddress());
    }

    @Test
    public void aMissingFieldIsRefusedBeforeAnyRequest() throws Exception {
        // ids and toasts pair by index: each pass fills every field validly, then sets field i to
        // one space, which must count as empty and give that field's own message.
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.tv_area, R.id.et_street};
        String[] toasts = {"请输入收货人姓名", "请输入手机号码", "请选择所在地区", "请输入详细地址"};
        for (int i = 0; i < ids.length; i++) {
            AddSet_Activity set = T.start(AddSet_Activity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AddSet_Activity.class).putExtra("type", "add"));
            T.type(set, R.id.et_name, "张三");
            T.type(set, R.id.et_phone, "13911111111");
            set.findViewById(R.id.tv_area).performClick();
            dialog().findViewById(R.id.dialog_area_tv_ok).performClick();
            T.type(set, R.id.et_street, "路一号");
            ((android.widget.TextView) set.findViewById(ids[i])).setText(" ");
            set.findViewById(R.id.bt_ok).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertFalse(set.isFinishing());
        }
        // The list for user 2 is still empty, so no refused form sent a save request.
        assertEquals(View.VISIBLE, list().ll.getVisibility());
    }

    @Test
    public void provinceWheelGivesItsOwnCitiesAndDistricts() throws Exception {
        AddSet_Activity set = T.start(AddSet_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddSet_Activity.class).putExtra("type", "add"));
        set.findViewById(R.id.tv_area).performClick();
        WheelView province = dialog().findViewById(R.id.wv_province);
        WheelView city = dialog().findViewById(R.id.wv_city);
        WheelView area = dialog().findViewById(R.id.wv_area);
        // texts reads the wheel's item views, blank padding items included; the city wheel shows
        // the cities of the province at index 0.
        assertEquals(Arrays.asList("", "", "北京市", "广东省", "浙江省"), T.texts(province));
        assertEquals(Arrays.asList("", "", "北京城区", "北京郊区", ""), T.texts(city));

        // a drag of two rows up brings the third province to the middle
        float row = 40 * set.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        province.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 0.9f * row, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 0.9f * row, 0));
        assertEquals(2, province.getCurrentItem());
        // A province change refills the city wheel, and the district wheel with the districts of
        // that province's first city.
        assertEquals(Arrays.asList("", "", "杭州市", "宁波市", ""), T.texts(city));
        assertEquals(Arrays.asList("", "", "西湖区", "上城区", ""), T.texts(area));

        // Moving only the city wheel refills only the district wheel.
        city.setCurrentItem(1);
        assertEquals(Arrays.asList("", "", "海曙区", "鄞州区", ""), T.texts(area));
        area.setCurrentItem(1);
        dialog().findViewById(R.id.dialog_area_tv_ok).performClick();
        // Confirm joins province, city and district with single spaces into tv_area.
        assertEquals("浙江省 宁波市 鄞州区", set.tv_area.getText().toString());

        // cancel keeps the area chosen before
        set.findViewById(R.id.tv_area).performClick();
        ((WheelView) dialog().findViewById(R.id.wv_province)).setCurrentItem(1);
        dialog().findViewById(R.id.dialog_area_tv_cancel).performClick();
        assertEquals("浙江省 宁波市 鄞州区", set.tv_area.getText().toString());
    }
}
