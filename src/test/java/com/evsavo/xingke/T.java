package com.evsavo.xingke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import xkserver.XkServer;

/** Test helpers: the server stand-in, waiting for the app's tasks, a kept user, the screen's texts. */
public class T {

    /** Starts the server stand-in (once), reseeds its data and points the proxy settings at it. */
    public static void server() throws Exception {
        // Called before every test, so each one sees freshly seeded data.
        XkServer.start(0);
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks run on real threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1500 rounds with a 10 ms sleep each bound the wait to roughly 15 s plus looper work,
        // then fail with "timed out".
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked right after the first idle, so a condition that is already true returns
            // without sleeping; Start uses this to flush the looper.
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Keeps a user as login does (the seeded user 1 by default). */
    public static void login(String id, String phone, String nickname) {
        // commit rather than apply, so the values are written before the test goes on. Same file
        // and keys as a real login.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("phone", phone).putString("nickname", nickname)
                .putString("headimg", "http://www.api.example/files/hd.png")
                .putString("bgimg", "http://www.api.example/files/bg.png").commit();
    }

    public static void login() {
        login("1", "13800000001", "小明");
    }

    public static <A extends Activity> A start(Class<A> c, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    public static <A extends Activity> A start(Class<A> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The next activity the app started, as a running activity. */
    public static Activity next(Activity from) {
        // This consumes the intent, so a later getNextStartedActivity will not return it.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            // The app's own intent is reused, so the extras it set reach the new activity.
            return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Main_Activity with its 我的 tab shown. */
    public static Main_Activity tab() {
        Main_Activity main = start(Main_Activity.class);
        // tv_pc selects the 我的 tab.
        main.findViewById(R.id.tv_pc).performClick();
        return main;
    }

    /** The screen that a row of the 我的 tab opens. */
    public static Activity fromTab(int row) {
        Main_Activity main = tab();
        main.findViewById(row).performClick();
        return next(main);
    }

    /** Clicks the clickable view that shows the text, or the clickable row around it. */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches any view whose text contains the string, ignoring case, and takes the first
        // match.
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    public static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden views add nothing, and neither does anything under them. The walk is depth-first
        // in child order.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are kept, so positions within a row's list stay fixed.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
