/*
 * Walks from the profile tab's my-courses row through a claimed free course to its timetable, a
 * recorded lesson's room page and the course's comments. click() finds the first TextView showing
 * a text, depth first, and climbs to its nearest clickable ancestor, so layouts whose onClick sits
 * on a container still respond; another test class reuses it. Course 12 is claimed through
 * HttpUtils mid-test, and a swipe on srl reloads the list.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.xingke.R;
import com.evsavo.xingke.T;
import com.syroro.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The profile tab's my-courses row -> my courses -> a course's timetable (live / playback tabs) -> a lesson's room -> the course's comments. */
@RunWith(RobolectricTestRunner.class)
public class pc_Course_ActivityTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    /** Clicks the nearest clickable view that holds the text (android:onClick targets included). */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // Pre-order search, so the first match in layout order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void myCoursesAfterClaimingAFreeCourseLeadToTheTimetableAndTheRoom() throws Exception {
        pc_Course_Activity courses = (pc_Course_Activity) T.fromTab(R.id.ll_myclass);
        T.waitFor(() -> !courses.srl.isRefreshing());
        // ll is visible while the user has no courses.
        assertEquals(View.VISIBLE, courses.ll.getVisibility());

        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_FREECOURSE);
        map.put("uid", "1");
        map.put("course_id", "12");
        // Claims free course 12 for user 1; the assertion requires status 1 in the reply.
        assertEquals(1, new JSONObject(HttpUtils.httpConnect(map)).getInt("status"));
        // pull to refresh
        courses.srl.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        courses.srl.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 400, 0));
        T.waitFor(() -> !courses.srl.isRefreshing());
        assertEquals(View.GONE, courses.ll.getVisibility());
        assertEquals(1, courses.rv.getChildCount());
        assertTrue(T.texts(courses.rv).containsAll(Arrays.asList("课程12", "暂无待上课时", "¥0")));

        // the timetable: the live tab loads at once; every lesson of course 12 has ended
        courses.rv.getChildAt(0).performClick();
        pc_CourseLesson_Activity lessons = (pc_CourseLesson_Activity) T.next(courses);
        // The clicked row's course id reaches the timetable screen.
        assertEquals("12", lessons.course_id);
        T.waitFor(() -> !lessons.fragment1.srl.isRefreshing());
        assertEquals(Arrays.asList("暂无直播课"), T.texts(lessons.fragment1.getView()));
        // The playback fragment has not loaded yet: its view is GONE and pagenum is still 1.
        assertTrue(lessons.fragment2.getView().getVisibility() == View.GONE && lessons.fragment2.pagenum == 1);
        // the playback tab loads when first shown: the ended lessons that have a record
        click(lessons.getWindow().getDecorView(), "回放");
        T.waitFor(() -> !lessons.fragment2.srl.isRefreshing());
        assertEquals(View.GONE, lessons.fragment1.getView().getVisibility());
        assertEquals(2, lessons.fragment2.rv.getChildCount());
        // Row 0's first three texts are 第1讲 twice and the teacher's name, and text 4 of row 1 is
        // the 观看回放 label.
        assertEquals(Arrays.asList("第1讲", "第1讲", "王老师"), T.texts(lessons.fragment2.rv.getChildAt(0)).subList(0, 3));
        assertEquals("观看回放", T.texts(lessons.fragment2.rv.getChildAt(1)).get(4));
        assertFalse(T.texts(lessons.fragment2.rv).contains("第3讲"));

        // entering the replay: its room address is loaded into the WebView
        lessons.fragment2.rv.getChildAt(0).performClick();
        pc_CourseShow_Activity show = (pc_CourseShow_Activity) T.next(lessons);
        // Waits until the WebView has been given an address; that address carries room12_1 as
        // room_id and type 2.
        T.waitFor(() -> shadowOf(show.wv).getLastLoadedUrl() != null);
        assertEquals("http://www.api.example/files/room.html?room_id=room12_1&type=2", shadowOf(show.wv).getLastLoadedUrl());
        // its comment button opens the course's comments
        click(show.rl, "评论");
        Intent i = shadowOf(show).getNextStartedActivity();
        assertEquals(pc_CommentShow_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("12", i.getStringExtra("course_id"));
    }
}
