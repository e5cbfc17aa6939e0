/*
 * Checks course 1's comments screen: two comments load, 写评论 opens the write screen,
 * whitespace-only text is refused, and after a post the list reloads to three with the new comment
 * on top. Robolectric only records the intent a screen starts, so the write screen's result is
 * passed back with receiveResult, and the reload then runs as it would on return.
 */
package com.evsavo.xingke.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evsavo.xingke.T;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A course's comments: writing one (an empty one is refused) and seeing it in the reloaded list. */
@RunWith(RobolectricTestRunner.class)
public class pc_CommentShow_ActivityTest {

    @Before
    public void setUp() throws Exception {
        T.server();
        T.login();
    }

    @Test
    public void aWrittenCommentShowsInTheListAndAnEmptyOneIsRefused() throws Exception {
        pc_CommentShow_Activity show = T.start(pc_CommentShow_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), pc_CommentShow_Activity.class).putExtra("course_id", "1"));
        T.waitFor(() -> !show.srl.isRefreshing());
        assertEquals(2, show.rv.getChildCount());
        // A comment row's texts begin with the commenter's name and the comment.
        assertEquals(Arrays.asList("小红", "内容充实"), T.texts(show.rv.getChildAt(0)).subList(0, 2));

        pc_Course_ActivityTest.click(show.getWindow().getDecorView(), "写评论");
        // Taken from the queue, this intent starts the write screen and later serves as the
        // request intent for receiveResult.
        Intent i = shadowOf(show).getNextStartedActivity();
        pc_Comment_Activity write = T.start(pc_Comment_Activity.class, i);
        // Two spaces count as empty.
        write.et.setText("  ");
        pc_Course_ActivityTest.click(write.getWindow().getDecorView(), "发表");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());

        write.et.setText("老师讲得清楚");
        pc_Course_ActivityTest.click(write.getWindow().getDecorView(), "发表");
        // The post completes later, so the test waits until the write screen finishes.
        T.waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        shadowOf(show).receiveResult(i, Activity.RESULT_OK, null);
        T.waitFor(() -> !show.srl.isRefreshing());
        assertEquals(3, show.rv.getChildCount());
        assertEquals(Arrays.asList("小明", "老师讲得清楚"), T.texts(show.rv.getChildAt(0)).subList(0, 2));
    }
}
