/*
 * Exercises the my-promotions screens: making a promotion from a course row through the edit
 * screen, then listing, editing, saving its picture, deleting, copying, sharing to three services
 * and paging. Most tests reach the list through list(), which reuses DistributionTest.dashboard()
 * and waits for the list's first refresh to end. Results of screens opened for a result are handed
 * back with receiveResult. Views are found by text with clickText, or by id inside a row or
 * dialog. One test creates ten promotions through the API first, and the picture test deletes the
 * stored file it checks.
 */
package com.evsavo.xingke.pc.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.evsavo.xingke.wxapi.WXEntryActivity;
import com.syroro.utils.HttpUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** My promotions: making one from a course, editing, deleting, copying and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class SpreadTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** The list the dashboard's promotions entry opens, once its first page is in. */
    private pc_DB_Spread_Activity list(pc_DB_Activity db) throws Exception {
        // Clicks the 我要推广 entry and waits for srl to stop refreshing, so the first page is already
        // in list_courseMine.
        DistributionTest.click(db.getWindow().getDecorView(), "我要推广");
        pc_DB_Spread_Activity a = (pc_DB_Spread_Activity) T.next(db);
        T.waitFor(() -> !a.srl.isRefreshing());
        return a;
    }

    private pc_DB_Spread_Activity list() throws Exception {
        // Opens a fresh dashboard on each call, so calling it again later reloads the list from
        // the server.
        return list(DistributionTest.dashboard());
    }

    private View row(pc_DB_Spread_Activity a, int i, int id) {
        // i counts attached children of rv, not adapter positions.
        return a.rv.getChildAt(i).findViewById(id);
    }

    private Dialog click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Returns the latest dialog after the click, so a click that opens a follow-up dialog
        // hands that one back.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view under root that shows the text. */
    private static boolean clickText(View root, String text) {
        // Depth first: a TextView whose whole text matches is clicked and its performClick result
        // returned. A false result, as for a view with no click listener, lets the search go on to
        // later siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // Nothing under root matched.
        return false;
    }

    private void waitFinished(Activity a) throws Exception {
        // The activity's isFinishing is the condition passed to T.waitFor.
        T.waitFor(a::isFinishing);
    }

    @Test
    public void makePromotionFromCourseWithCroppedPictureIsListed() throws Exception {
        // the dashboard's course list: a course row opens the edit screen to make a promotion
        pc_DB_Activity db = DistributionTest.dashboard();
        DistributionTest.click(db.getWindow().getDecorView(), "销售课程");
        pc_DB_Course_Activity courses = (pc_DB_Course_Activity) T.next(db);
        T.waitFor(() -> courses.list_courseMine.size() > 0);
        courses.rv.getChildAt(1).performClick();
        pc_DB_Spread_Edit_Activity edit = (pc_DB_Spread_Edit_Activity) T.next(courses);
        edit.et.setText("课程2,名师好课");

        // picture: album, then crop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.iv.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_db_spread_edit_img_album);
        // The album choice starts ACTION_PICK for a result. Robolectric does not run that app, so
        // the test hands back an image URI itself.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // On that result, the screen starts the crop action on the same URI.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.intent.getData());
        // The crop app does not run either, so the test writes an 8×8 JPEG to cropImgFile before
        // delivering RESULT_OK. This gives the save a real picture to send.
        try (FileOutputStream out = new FileOutputStream(edit.imageSetUtils.cropImgFile)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);

        clickText(edit.getWindow().getDecorView(), "推广");
        // The save completes later, hence the wait for finishing before checking the toast and
        // result code.
        waitFinished(edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Reopened from the same dashboard, the list holds two promotions, with the new course-2
        // one at row 0 showing the typed text and 佣金¥10.20.
        pc_DB_Spread_Activity a = list(db);
        assertEquals(2, a.list_courseMine.size());
        assertTrue(T.texts(a.rv.getChildAt(0)).containsAll(Arrays.asList("课程2", "课程2,名师好课", "佣金¥10.20")));
        String picture = a.list_courseMine.get(0).getPicture();
        // The returned picture name, goods_2.jpg, matches a non-empty file under
        // stubs/xkserver/files.
        assertEquals("http://www.api.example/files/goods_2.jpg", picture);
        File stored = new File("stubs/xkserver/files/goods_2.jpg");
        assertTrue(stored.length() > 0);
        // Removing the stored file keeps it from being there already on a later run.
        stored.delete();
    }

    @Test
    public void editSaveThenDeleteFromThePopup() throws Exception {
        pc_DB_Spread_Activity a = list();
        assertTrue(T.texts(a.rv).contains("好课推荐:课程1"));

        row(a, 0, R.id.item_rv_db_mp_iv_menu).performClick();
        // The row's menu icon opens a PopupWindow; choosing edit dismisses it and starts the edit
        // screen for result with request code 107.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.dialog_db_spread_menu_edit).performClick();
        assertTrue(!pw.isShowing());
        ShadowActivity.IntentForResult toEdit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(107, toEdit.requestCode);
        // Started from that same intent, the edit screen opens prefilled with the promotion's
        // text.
        pc_DB_Spread_Edit_Activity edit = T.start(pc_DB_Spread_Edit_Activity.class, toEdit.intent);
        assertEquals("好课推荐:课程1", edit.et.getText().toString());
        edit.et.setText("改过的文案");
        clickText(edit.getWindow().getDecorView(), "推广");
        waitFinished(edit);
        // Handing the edit screen's own result code back to the list makes the list refresh.
        shadowOf(a).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), null);
        T.waitFor(() -> !a.srl.isRefreshing());
        assertTrue(T.texts(a.rv).contains("改过的文案"));
        assertEquals("http://www.api.example/files/course.png", a.list_courseMine.get(0).getPicture());

        // save the picture, the storage permission granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing earlier toasts means the wait below can only be met by the save's own toast.
        ShadowToast.reset();
        row(a, 0, R.id.item_rv_db_mp_iv_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_db_spread_menu_save).performClick();
        T.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        // delete: confirm, then the "cancelled" dialog; the list is empty
        row(a, 0, R.id.item_rv_db_mp_iv_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_db_spread_menu_delete).performClick();
        // Delete first shows a confirmation; its OK sends the request, and a second dialog with
        // 已取消推广 follows once it returns.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm, R.id.dialog_tv_ok);
        T.waitFor(() -> T.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已取消推广"));
        assertEquals(0, a.list_courseMine.size());
        // With the only promotion gone, the list is empty and ll becomes visible.
        assertEquals(View.VISIBLE, a.ll.getVisibility());
        // A fresh dashboard and list check that the deletion holds on the server, not just in the
        // adapter.
        assertTrue(list().list_courseMine.isEmpty());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        pc_DB_Spread_Activity a = list();
        row(a, 0, R.id.item_rv_db_mp_tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The promotion text is the first item of the clipboard's primary clip.
        assertEquals("好课推荐:课程1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesReachTheirServicesAndTheResultIsShown() throws Exception {
        pc_DB_Spread_Activity a = list();
        // WeChat friends: the answer comes back through WXEntryActivity
        row(a, 0, R.id.item_rv_db_mp_tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dialog_db_spread_share_wx).performClick();
        // Choosing WeChat dismisses the share dialog and sends a SendMessageToWX request for the
        // chat scene. The request's web page carries course_id and uid.
        assertTrue(!share.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("课程1", req.message.title);
        assertEquals("https://www.api.example/share?course_id=1&uid=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The reply comes through the next started screen, WXEntryActivity, which is already
        // finishing when the 分享成功 toast is checked.
        Activity wx = T.next(a);
        assertTrue(wx instanceof WXEntryActivity && wx.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // QQ: answered through the listener
        row(a, 0, R.id.item_rv_db_mp_tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_db_spread_share_qq).performClick();
        // The QQ share's summary is the promotion text. Its reply arrives later through the
        // listener, so the toast is cleared and then awaited.
        assertEquals("好课推荐:课程1", Tencent.getLastShare().getString("summary"));
        ShadowToast.reset();
        T.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Weibo: the answer comes back to this screen as a new intent
        row(a, 0, R.id.item_rv_db_mp_tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_db_spread_share_wb).performClick();
        WebpageObject web = (WebpageObject) ((SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest()).multiMessage.mediaObject;
        // Weibo's request carries the same share address as WeChat's.
        assertEquals("https://www.api.example/share?course_id=1&uid=1", web.actionUrl);
        ShadowToast.reset();
        // The Weibo reply is an intent that restarts this list screen, and passing it to
        // onNewIntent shows the result.
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(pc_DB_Spread_Activity.class.getName(), back.getComponent().getClassName());
        a.onNewIntent(back);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void morePagesLoadAtTheBottom() throws Exception {
        // Ten promotions for course 2 are made through the API with an empty picture; their
        // replies are not checked.
        for (int i = 0; i < 10; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("url", HttpUtils.URL_DB_CREATEGOODS);
            map.put("uid", "1");
            map.put("id", "2");
            map.put("content", "推广" + i);
            map.put("picture", "");
            HttpUtils.httpConnect(map);
        }
        pc_DB_Spread_Activity a = list();
        // With the existing promotion there are 11, so the first page holds 10 and shows the
        // footer.
        assertEquals(10, a.list_courseMine.size());
        assertTrue(a.adapter.isShowFooter());
        // Scrolling to the footer loads the next page, whose one entry is the original 好课推荐:课程1 at
        // index 10. After that, canLoad turns false and the footer hides.
        a.rv.smoothScrollToPosition(a.adapter.getItemCount() - 1);
        T.waitFor(() -> a.list_courseMine.size() == 11);
        assertEquals("好课推荐:课程1", a.list_courseMine.get(10).getContent());
        assertTrue(!a.canLoad && !a.adapter.isShowFooter());
    }

    @Test
    public void emptyTextIsRefusedAndLeavingWithUnsavedTextAsks() throws Exception {
        // Opened straight from an intent for id 3 and type 0, the extras a course row passes.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), pc_DB_Spread_Edit_Activity.class)
                .putExtra("id", "3").putExtra("type", "0");
        pc_DB_Spread_Edit_Activity edit = T.start(pc_DB_Spread_Edit_Activity.class, i);
        // Whitespace-only text is refused with a toast, and the screen stays open.
        edit.et.setText("   ");
        clickText(edit.getWindow().getDecorView(), "推广");
        assertEquals("请输入推广文案", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());

        edit.et.setText("没保存的文案");
        // Back with unsaved text asks 是否停止编辑?. Cancel closes the dialog and keeps editing, while
        // 返回 and then OK leaves.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(T.texts(ask.getWindow().getDecorView()).contains("是否停止编辑?"));
        click(ask, R.id.dialog_tv_cancel);
        assertTrue(!ask.isShowing() && !edit.isFinishing());
        clickText(edit.getWindow().getDecorView(), "返回");
        click(ShadowDialog.getLatestDialog(), R.id.dialog_tv_ok);
        assertTrue(edit.isFinishing());

        // nothing changed: leaves at once
        pc_DB_Spread_Edit_Activity same = T.start(pc_DB_Spread_Edit_Activity.class, i);
        clickText(same.getWindow().getDecorView(), "返回");
        assertTrue(same.isFinishing());
    }
}
