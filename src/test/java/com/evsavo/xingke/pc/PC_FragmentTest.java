/*
 * Checks the profile tab of Main_Activity: its header and rows with nobody logged in and with the
 * kept user, and the distributor row for a user who is not yet a distributor. started() takes the
 * next started activity's class name off the queue, so each check after a tap sees that tap's
 * start. login() asks the server directly and returns its JSON answer.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.evsavo.xingke.pc.distribution.pc_DB_Activity;
import com.syroro.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The profile tab: the header, its rows and becoming a distributor. */
@RunWith(RobolectricTestRunner.class)
public class PC_FragmentTest {

    @Before
    public void setUp() throws Exception {
        T.server();
    }

    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The server's login answer for the phone and password. */
    static JSONObject login(String phone, String password) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_LOGIN);
        map.put("account", phone);
        map.put("password", password);
        return new JSONObject(HttpUtils.httpConnect(map));
    }

    @Test
    public void headerShowsTheKeptUserOrOffersLogin() {
        // ll_about opens pc_About_Activity with or without a user, while ll_top and ll_myorder go
        // to Login_Activity until someone is logged in.
        Main_Activity main = T.tab();
        assertTrue(T.texts(main).contains("点击登录"));
        main.findViewById(R.id.ll_top).performClick();
        assertEquals(Login_Activity.class.getName(), started(main));
        main.findViewById(R.id.ll_myorder).performClick();
        assertEquals(Login_Activity.class.getName(), started(main));
        main.findViewById(R.id.ll_about).performClick();
        assertEquals(pc_About_Activity.class.getName(), started(main));

        // T.tab() is called again after T.login() so the header checked next is built for the
        // logged-in user.
        T.login();
        main = T.tab();
        assertTrue(T.texts(main).containsAll(Arrays.asList("小明", "13800000001")));
        main.findViewById(R.id.ll_top).performClick();
        assertEquals(pc_SetIn_Activity.class.getName(), started(main));
        main.findViewById(R.id.ll_myorder).performClick();
        assertEquals(pc_Order_Activity.class.getName(), started(main));
    }

    @Test
    public void aUserWhoIsNoDistributorReadsTheAgreementAppliesAndGoesOn() throws Exception {
        T.login("2", "13800000002", "小红");
        Main_Activity main = T.tab();
        main.findViewById(R.id.ll_mydistribution).performClick();
        // The wait looks for dialog_tv_afd, so it ends only at the apply dialog.
        T.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_afd) != null);
        Dialog apply = ShadowDialog.getLatestDialog();
        // The first ok on the apply dialog opens the agreement dialog instead of applying. Only
        // after the agreement's ok does a second ok on the apply dialog lead to pc_DB_Activity.
        apply.findViewById(R.id.dialog_tv_ok).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement != apply && agreement.isShowing());
        agreement.findViewById(R.id.dialog_tv_ok).performClick();
        apply.findViewById(R.id.dialog_tv_ok).performClick();
        T.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(pc_DB_Activity.class.getName(), started(main));
        // now a distributor: the row goes straight on
        main.findViewById(R.id.ll_mydistribution).performClick();
        // No dialog is answered this time; the test awaits only the start of pc_DB_Activity.
        T.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(pc_DB_Activity.class.getName(), started(main));
    }
}
