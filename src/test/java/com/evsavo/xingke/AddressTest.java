package com.evsavo.xingke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evsavo.pojo.Adress;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.WheelView.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** Saves an address of user 1 on the server, as an earlier visit to the screen would have. */
    private static void saved(String name, String isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_SAVENSPA);
        map.put("uid", "1");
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
        T.waitFor(() -> !list.srl.isRefreshing());
        return list;
    }

    private static AddList_Activity list() throws Exception {
        return list(new Intent(RuntimeEnvironment.getApplication(), AddList_Activity.class));
    }

    private static List<String> row(AddList_Activity list, int i) {
        return T.texts(list.rv.getChildAt(i));
    }

    /** Saves the AddSet screen the list started and hands its result back to the list. */
    private static void save(AddList_Activity list, Intent started, AddSet_Activity set) throws Exception {
        set.findViewById(R.id.bt_ok).performClick();
        T.waitFor(set::isFinishing);
        shadowOf(list).receiveResult(started, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        T.waitFor(() -> !list.srl.isRefreshing());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view that shows the text. */
    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addedAddressesAreListedWithTheDefaultFirst() throws Exception {
        AddList_Activity list = list();
        assertEquals(View.VISIBLE, list.ll.getVisibility());

        String[][] adds = {{"张三", "13911111111", "路一号"}, {"李四", "13922222222", "路二号"}};
        for (String[] add : adds) {
            click(list, "添加");
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(IntentCode.INTENT_CODE_ADRESS_SET, started.requestCode);
            AddSet_Activity set = T.start(AddSet_Activity.class, started.intent);
            type(set, R.id.et_name, add[0]);
            type(set, R.id.et_phone, add[1]);
            type(set, R.id.et_street, add[2]);
            set.findViewById(R.id.tv_area).performClick();
            ((WheelView) dialog().findViewById(R.id.wv_province)).setCurrentItem(1);
            dialog().findViewById(R.id.dialog_area_tv_ok).performClick();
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
}
