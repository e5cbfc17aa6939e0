/*
 * Tests the settings screen opened from the main tab's ll_setting. It checks that the cache size
 * is shown and then cleared, that logging out happens after the confirm dialog, and that the
 * password-change screen checks its input before forcing a new login. Each test first runs
 * T.server() and T.login(). The password test confirms its result on the server by logging in with
 * the old password and then the new one.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: the cache, logging out and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class pc_Set_ActivityTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /**
     * Clicks ll_setting on the main tab and casts what T.next returns, so an unexpected screen
     * fails with a ClassCastException.
     */
    static pc_Set_Activity settings() {
        Main_Activity main = T.tab();
        main.findViewById(R.id.ll_setting).performClick();
        return (pc_Set_Activity) T.next(main);
    }

    @Test
    public void theCacheIsMeasuredAndCleared() throws Exception {
        // A 2048-byte file in the app cache makes the shown size start above "0 B"; after
        // clearing, the same TextView must read exactly "0 B".
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x"))) {
            out.write(new byte[2048]);
        }
        pc_Set_Activity set = settings();
        TextView tv = set.findViewById(R.id.tv);
        assertFalse(tv.getText().toString().equals("0 B"));
        T.click(set, "清除缓存");
        // Clearing is awaited through its toast, and only then is the size read again.
        T.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 B", tv.getText().toString());
    }

    @Test
    public void loggingOutForgetsTheUserAfterTheConfirmDialog() {
        pc_Set_Activity set = settings();
        T.click(set, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        // Confirming finishes settings and sets the kept "id" to "", and the tab then shows the
        // logged-out "点击登录" entry.
        assertTrue(set.isFinishing());
        assertEquals("", set.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
        assertTrue(T.texts(T.tab()).contains("点击登录"));
    }

    /**
     * Overwrites the old password and both new entries on every call, then presses bt_ok, so each
     * call is one complete attempt.
     */
    static void enter(Activity a, String old, String pass1, String pass2) {
        ((EditText) a.findViewById(R.id.et_oldpass)).setText(old);
        ((EditText) a.findViewById(R.id.et_pass1)).setText(pass1);
        ((EditText) a.findViewById(R.id.et_pass2)).setText(pass2);
        a.findViewById(R.id.bt_ok).performClick();
    }

    @Test
    public void aNewPasswordNeedsTwoEqualEntriesWithDigitsAndLettersThenOnlyItLogsIn() throws Exception {
        pc_Set_Activity set = settings();
        T.click(set, "修改密码");
        // Peeking leaves the request queued for T.next; the intent is kept so the password result
        // can be delivered to settings at the end.
        Intent i = shadowOf(set).peekNextStartedActivityForResult().intent;
        pc_SetPass_Activity pass = (pc_SetPass_Activity) T.next(set);
        // The attempts run in order. Unequal entries and a digits-only password are refused with
        // toasts that are asserted at once. A wrong old password is refused only after a wait, and
        // the screen stays open.
        enter(pass, "abc123", "xyz789", "xyz780");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        enter(pass, "abc123", "12345678", "12345678");
        assertEquals("新密码须包含数字和字母", ShadowToast.getTextOfLatestToast());
        enter(pass, "wrong1", "xyz789", "xyz789");
        T.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pass.isFinishing());
        enter(pass, "abc123", "xyz789", "xyz789");
        // A correct old password, with equal new entries that contain both digits and letters,
        // finishes the screen.
        T.waitFor(pass::isFinishing);
        // Status 0 for the old password and 1 for the new one shows that the change reached the
        // server.
        assertEquals(0, PC_FragmentTest.login("13800000001", "abc123").getInt("status"));
        assertEquals(1, PC_FragmentTest.login("13800000001", "xyz789").getInt("status"));
        // settings then asks for a new login
        shadowOf(set).receiveResult(i, Activity.RESULT_OK, null);
        // Delivering RESULT_OK for the password request makes settings start Login_Activity and
        // sets the kept "id" to "".
        assertEquals(Login_Activity.class.getName(), PC_FragmentTest.started(set));
        assertEquals("", set.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
    }
}
