/*
 * Exercises the about, help and feedback screens reached from the profile tab. It covers the
 * update check with and without a newer version, the download that follows and its hand-off to the
 * package installer, the rating chooser for installed app markets, feedback submission, and the
 * FAQ with its hotline. Tests add rows to XkServer.rows tables before acting and read rows back
 * afterwards. Robolectric runs no started service by itself, so the download test builds
 * Download_Service from the intent the about screen produced.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.service.Download_Service;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import xkserver.XkServer;

/** Issue 8: about, update check and download, rating, feedback, help and FAQ. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        T.server();
    }

    @Test
    public void updateCheckWithNoNewerVersionSaysSo() throws Exception {
        pc_About_Activity about = T.start(pc_About_Activity.class);
        T.click(about, "检查更新");
        T.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With no newer version row, the check ends in the toast and starts no service.
        assertNull(shadowOf(about).getNextStartedService());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A version row of "2" is added before the screen opens. The dialog shows it as V2
        // followed by its desc on a new line, and the service receives it as the int extra
        // apk_version.
        XkServer.rows("version").add(new JSONObject()
                .put("version", "2").put("url", "http://www.api.example/files/xingke.apk").put("desc", "修复问题"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pc_About_Activity about = (pc_About_Activity) T.fromTab(R.id.ll_about);
        T.click(about, "检查更新");
        // The wait checks for dialog_tv_ok as well as for a dialog, so it stops only at the update
        // dialog.
        T.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V2\n修复问题", ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).getText().toString());

        dialog.findViewById(R.id.dialog_tv_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(about).getNextStartedService();
        assertEquals(Download_Service.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("apk_version", 0));

        // Robolectric does not run a started service, so the test builds it from the same intent
        // and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(Download_Service.class, start).create().startCommand(0, 1);
        // The installer intent is started from the application, so the test looks for it on the
        // application's shadow, not the activity's.
        T.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must match the served stub byte for byte, so a partial or altered
        // download fails here.
        assertArrayEquals(Files.readAllBytes(new File("stubs/xkserver/files/xingke.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void ratingOpensTheChosenMarketOrSaysNoneIsInstalled() throws Exception {
        pc_About_Activity about = T.start(pc_About_Activity.class);
        // With no market package installed the tap only shows a toast and makes no chooser dialog.
        T.click(about, "去评分");
        assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        shadowOf(about.getPackageManager()).installPackage(market);
        T.click(about, "去评分");
        Dialog dialog = ShadowDialog.getLatestDialog();
        T.click(dialog.getWindow().getDecorView(), "小米应用商店");
        assertFalse(dialog.isShowing());
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.evsavo.xingke", open.getDataString());
        assertEquals("com.xiaomi.market", open.getPackage());
    }

    @Test
    public void feedbackIsKeptByTheServerAndAnEmptyOneRefused() throws Exception {
        T.login();
        pc_About_Activity about = (pc_About_Activity) T.fromTab(R.id.ll_about);
        T.click(about, "意见反馈");
        pc_Feedback_Activity feedback = (pc_Feedback_Activity) T.next(about);
        // The dialog current before the empty submit is kept so the test can show that an empty
        // submit only toasts and opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        T.click(feedback, "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        ((EditText) feedback.findViewById(R.id.et)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.et_pnum)).setText("13800000001");
        T.click(feedback, "提交");
        // A filled submit finishes the screen, and the one row the server keeps carries uid 1, the
        // content, and the phone under tel.
        T.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<JSONObject> kept = XkServer.rows("feedback");
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).getString("uid"));
        assertEquals("希望增加夜间模式", kept.get(0).getString("content"));
        assertEquals("13800000001", kept.get(0).getString("tel"));
    }

    @Test
    public void aFaqQuestionOpensItsAnswerAndTheHotlineOpensTheDialer() throws Exception {
        pc_Help_Activity help = (pc_Help_Activity) T.fromTab(R.id.ll_help);
        // The FAQ arrives after the screen starts, so the test waits for the second category
        // heading before reading the texts.
        T.waitFor(() -> T.texts(help).contains("账号问题"));
        List<String> texts = T.texts(help);
        // The sublist runs from the first heading to the last question, so it checks order as well
        // as content: each heading is followed by its own questions.
        assertEquals(List.of("课程问题", "买了课程在哪里上课?", "错过直播能看回放吗?", "账号问题", "忘记密码怎么办?"),
                texts.subList(texts.indexOf("课程问题"), texts.indexOf("忘记密码怎么办?") + 1));

        ArrayList<View> question = new ArrayList<>();
        help.getWindow().getDecorView().findViewsWithText(question, "错过直播能看回放吗?", View.FIND_VIEWS_WITH_TEXT);
        ((View) question.get(0).getParent()).performClick(); // the row takes the tap
        // The answer loads after the detail screen opens, which is why the test waits for tv_faq
        // to hold text.
        pc_HelpDetail_Activity detail = (pc_HelpDetail_Activity) T.next(help);
        TextView tv_faq = detail.findViewById(R.id.tv_faq);
        T.waitFor(() -> tv_faq.length() > 0);
        assertEquals("有回放的课时在课表里可以看回放。", tv_faq.getText().toString());

        // The hotline on the help screen starts a dial intent with a tel: URI.
        T.click(help, "客服热线");
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));
    }
}
