/*
 * Drives the profile-edit screen against the server that each test starts through T.server() and
 * T.login(). Each test reaches the screen by clicking ll_top on the main tab, makes one change,
 * and then checks it three ways: on the screen, in the kept "user" preferences, and through a
 * fresh login to the server. Picture changes go through two answered results, in order. The first
 * is the album pick or camera capture. The second is a crop whose output file the test writes
 * itself. crop then polls the preferences until the key changes and checks that the server stored
 * a non-empty file.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.xingke.Main_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.T;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Edit profile and the background: nickname, avatar and background picked, cropped and sent. */
@RunWith(RobolectricTestRunner.class)
public class pc_SetIn_ActivityTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /**
     * Clicks ll_top on the main tab and casts whatever T.next(main) returns, so a click that
     * starts a different activity fails here with a ClassCastException.
     */
    static pc_SetIn_Activity setIn() {
        Main_Activity main = T.tab();
        main.findViewById(R.id.ll_top).performClick();
        return (pc_SetIn_Activity) T.next(main);
    }

    /**
     * Writes a real 8 by 8 PNG so later steps have decodable image bytes to send; crop later
     * asserts that the server's stored copy is non-empty.
     */
    static void png(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Answers the album as Android would, then the crop. */
    static String pickAndCrop(Activity a, String key) throws Exception {
        ShadowActivity sa = shadowOf(a);
        // getNextStartedActivityForResult removes this request from the queue, which leaves the
        // crop request next in line for crop to read.
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File src = new File(a.getCacheDir(), "pick.png");
        png(src);
        // Replies as the album would, with the picked file's Uri as data; crop then asserts that
        // the crop request targets this same Uri.
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        return crop(a, key, Uri.fromFile(src));
    }

    /** Answers the crop of the picture as Android would, then waits until the kept user's key changes. */
    static String crop(Activity a, String key, Uri picture) throws Exception {
        SharedPreferences sp = a.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Holds the key's value from before the crop; the wait below ends only once a different
        // value is stored, so a re-upload that keeps the same URL never satisfies it.
        String before = sp.getString(key, "");
        ShadowActivity sa = shadowOf(a);
        Intent crop = sa.getNextStartedActivityForResult().intent;
        assertEquals(picture, crop.getData());
        // The crop is expected to write to the Uri in EXTRA_OUTPUT, so the test plays the crop app
        // by writing a PNG at that path before answering RESULT_OK with an empty Intent.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent());
        T.waitFor(() -> !sp.getString(key, "").equals(before));
        String url = sp.getString(key, "");
        // The stored name is the URL's last path segment, so a URL ending in /files/abc.png maps
        // to stubs/xkserver/files/abc.png; a URL with no slash keeps the whole string, because
        // lastIndexOf gives -1 and substring(0) follows.
        File stored = new File("stubs/xkserver/files/" + url.substring(url.lastIndexOf('/') + 1));
        assertTrue(stored.length() > 0);
        // Removes the uploaded copy so files do not build up across runs.
        stored.delete();
        return url;
    }

    @Test
    public void aNewNicknameReachesTheServerAndTheHeader() throws Exception {
        pc_SetIn_Activity in = setIn();
        TextView tv_nname = in.findViewById(R.id.tv_nname);
        assertEquals("小明", tv_nname.getText().toString());
        T.click(in, "昵称");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nname)).setText("大明");
        d.findViewById(R.id.dialog_tv_ok).performClick();
        // Polls instead of asserting at once, because the header is expected to change only after
        // the request returns.
        T.waitFor(() -> tv_nname.getText().toString().equals("大明"));
        // Logging in again reads the profile back from the server, which shows that the nickname
        // was saved there and not only displayed.
        assertEquals("大明", PC_FragmentTest.login("13800000001", "abc123").getJSONObject("data").getString("nickname"));
        assertTrue(T.texts(T.tab()).contains("大明"));
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedSentAndKept() throws Exception {
        pc_SetIn_Activity in = setIn();
        T.click(in, "头像");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album).performClick();
        String url = pickAndCrop(in, "headimg");
        assertEquals(url, PC_FragmentTest.login("13800000001", "abc123").getJSONObject("data").getString("headimg"));
    }

    @Test
    public void anAvatarFromTheCameraIsCroppedOnTheSamePictureSentAndKept() throws Exception {
        // The camera permission is granted before the screen opens so that the dialog's
        // dialog_tv_cam option can start the capture in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pc_SetIn_Activity in = setIn();
        T.click(in, "头像");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_cam).performClick();
        Intent cam = shadowOf(in).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        Uri photo = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);
        // The capture answers RESULT_OK with null data, because the photo sits at the EXTRA_OUTPUT
        // Uri; crop then checks that the crop is started on that same Uri.
        shadowOf(in).receiveResult(cam, Activity.RESULT_OK, null);
        String url = crop(in, "headimg", photo);
        assertEquals(url, PC_FragmentTest.login("13800000001", "abc123").getJSONObject("data").getString("headimg"));
    }

    @Test
    public void aBackgroundFromTheAlbumIsCroppedSentAndKept() throws Exception {
        pc_SetIn_Activity in = setIn();
        T.click(in, "背景图");
        // The background picker is a separate activity, started from the profile screen, and it
        // has to finish once the upload is kept.
        Activity bg = T.next(in);
        T.click(bg, "从相册选择");
        String url = pickAndCrop(bg, "bgimg");
        assertTrue(bg.isFinishing());
        assertEquals(url, PC_FragmentTest.login("13800000001", "abc123").getJSONObject("data").getString("bgimg"));
    }
}
