/*
 * Robolectric tests of login, registration and password reset, each against a freshly started
 * server. The submit helper types account and password, clears earlier toasts, taps the shared
 * submit button and waits until the screen either finishes or shows a toast, so each assertion
 * sees the reply. Stored login state is read back from the user preferences file.
 */
package com.evsavo.xingke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 3: log in, register, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        T.server();
    }

    /** Fills the form, taps the submit button (login or register) and waits for the reply. */
    static void submit(Login_Activity login, String account, String pass) throws Exception {
        T.type(login, R.id.et_account, account);
        T.type(login, R.id.et_pass, pass);
        // Resetting first makes the wait below stop only on a toast raised by this submit, not one
        // left from before.
        ShadowToast.reset();
        login.findViewById(R.id.tv).performClick();
        // Success finishes the screen and each refusal shows a toast, so one of the two ends the
        // wait.
        T.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    static SharedPreferences user(Activity a) {
        return a.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Test
    public void loginKeepsTheUserSetsThePushAliasAndCloses() throws Exception {
        Login_Activity login = (Login_Activity) T.fromTab(R.id.ll_top);
        // Touching the password field must mark its row selected and clear the account row's
        // selection.
        login.findViewById(R.id.et_pass).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(login.findViewById(R.id.rl_pass).isSelected());
        assertFalse(login.findViewById(R.id.rl_account).isSelected());

        System.setProperty("http.proxyPort", "1"); // the password reaches the server only over https
        submit(login, "13800000001", "abc123");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharedPreferences sp = user(login);
        // Login stores the returned id, phone, nickname and image URLs in the user preferences,
        // and sets the push alias to the user id.
        assertEquals("1", sp.getString("id", ""));
        assertEquals("13800000001", sp.getString("phone", ""));
        assertEquals("小明", sp.getString("nickname", ""));
        assertEquals("http://www.api.example/files/hd.png", sp.getString("headimg", ""));
        assertEquals("http://www.api.example/files/bg.png", sp.getString("bgimg", ""));
        assertEquals("1", JPushInterface.getAlias());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAnEmptyFieldSendsNothingAndNlwBrowsesOn() throws Exception {
        Login_Activity login = T.start(Login_Activity.class);
        submit(login, "13800000001", "abc124");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", user(login).getString("id", ""));

        // Each form leaves one field empty or only a space; the same refusal toast must appear,
        // and the latest dialog staying the same object shows no progress dialog opened, so no
        // request was sent.
        for (String[] form : new String[][]{{"", "abc123"}, {"13800000001", " "}}) {
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            submit(login, form[0], form[1]);
            assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
            assertSame(before, ShadowDialog.getLatestDialog());
        }
        assertFalse(login.isFinishing());

        // The browse-on link opens the main screen and closes login.
        T.click(login, "先逛逛");
        assertEquals(Main_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        Login_Activity login = (Login_Activity) T.fromTab(R.id.ll_top);
        // The register link switches the same submit button to register mode, seen in its label.
        T.click(login, "新用户注册");
        assertEquals("注册", T.text(login, R.id.tv));
        submit(login, "13900000009", "pass99");
        // A successful registration switches the button back to login without closing the screen.
        assertEquals("注册成功,请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", T.text(login, R.id.tv));
        assertFalse(login.isFinishing());

        // Registering the same phone again is refused by the server; the back link then restores
        // login mode.
        T.click(login, "新用户注册");
        submit(login, "13900000009", "pass99");
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast());
        T.click(login, "返回");
        assertEquals("登录", T.text(login, R.id.tv));

        submit(login, "13900000009", "pass99");
        assertTrue(login.isFinishing());
        assertEquals("13900000009", user(login).getString("phone", ""));
        // the new user is no distributor yet: 分销中心 offers to apply
        T.tab().findViewById(R.id.ll_mydistribution).performClick();
        T.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_afd) != null);
    }

    /** Asks for a code on the reset screen and waits for the (stand-in) SMS service's answer. */
    static ForgetPass_Activity askCode(ForgetPass_Activity fp, String phone) throws Exception {
        // The code button stays disabled until a phone is typed.
        assertFalse(fp.findViewById(R.id.tv_im).isEnabled());
        T.type(fp, R.id.et_account, phone);
        assertTrue(fp.findViewById(R.id.tv_im).isEnabled());
        fp.findViewById(R.id.tv_im).performClick();
        // fp.code is set once the code request returns; the button label then starts a countdown
        // from 60s.
        T.waitFor(() -> fp.code != null);
        assertEquals("60s", T.text(fp, R.id.tv_im));
        return fp;
    }

    @Test
    public void resetThenOnlyTheNewPasswordLogsIn() throws Exception {
        Login_Activity login = (Login_Activity) T.fromTab(R.id.ll_top);
        T.click(login, "忘记密码");
        ForgetPass_Activity fp = askCode((ForgetPass_Activity) T.next(login), "13800000001");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper clock by one second ticks the countdown once, and the button
        // stays unclickable while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", T.text(fp, R.id.tv_im));
        assertFalse(fp.findViewById(R.id.tv_im).isClickable());

        T.type(fp, R.id.et_im, fp.code);
        T.type(fp, R.id.et_pass, "new456");
        T.click(fp, "提交");
        T.waitFor(fp::isFinishing);
        assertEquals("密码已重置,请登录", ShadowToast.getTextOfLatestToast());

        // After the reset the old password is refused and the new one logs in.
        submit(login, "13800000001", "abc123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "new456");
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPasswordWithoutBothDigitsAndLettersOrAWrongCodeIsRefusedBeforeAnyRequest() throws Exception {
        ForgetPass_Activity fp = askCode(T.start(ForgetPass_Activity.class), "13800000001");
        // Kept to show below that no progress dialog opened, meaning none of the refusals sent a
        // request.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        T.type(fp, R.id.et_im, fp.code);
        // An all-letters and an all-digits password must each be refused by the letters-and-digits
        // rule.
        for (String pass : new String[]{"abcdef", "123456"}) {
            T.type(fp, R.id.et_pass, pass);
            T.click(fp, "提交");
            assertEquals("密码须同时包含数字和字母", ShadowToast.getTextOfLatestToast());
        }
        // Types a code that differs from the received one whatever its value.
        T.type(fp, R.id.et_im, "000000".equals(fp.code) ? "111111" : "000000");
        T.type(fp, R.id.et_pass, "new456");
        T.click(fp, "提交");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(fp.isFinishing());

        // After the full 60 seconds the label resets and the button becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", T.text(fp, R.id.tv_im));
        assertTrue(fp.findViewById(R.id.tv_im).isClickable());
    }
}
