/*
 * Robolectric tests of the app's start: one calls HttpUtils.httpConnect directly against the
 * started server, the other swipes through the guide pages to the main screen.
 */
package com.evsavo.xingke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.syroro.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        T.server();
    }

    @Test
    public void httpConnectReachesTheServerThroughTheProxySettings() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("url", HttpUtils.URL_LOGIN);
        map.put("account", "13800000001");
        map.put("password", "abc123");
        // The map holds the endpoint under url beside the form fields; the reply text parses as
        // JSON whose status is 1 with user data, or 0 with null data.
        JSONObject ok = new JSONObject(HttpUtils.httpConnect(map));
        assertEquals(1, ok.getInt("status"));
        assertEquals("小明", ok.getJSONObject("data").getString("nickname"));

        map.put("password", "wrong1");
        JSONObject refused = new JSONObject(HttpUtils.httpConnect(map));
        assertEquals(0, refused.getInt("status"));
        assertTrue(refused.isNull("data"));
    }

    @Test
    public void guidePagesSwipedToTheEndOpenTheMainScreen() {
        Guide_Activity guide = T.start(Guide_Activity.class);
        ViewFlipper vf = guide.findViewById(R.id.vf);
        // Each swipe before the last page advances the flipper one page and starts nothing.
        for (int page = 1; page < vf.getChildCount(); page++) {
            swipeLeft(guide);
            assertEquals(page, vf.getDisplayedChild());
            assertNull(shadowOf(guide).getNextStartedActivity());
        }
        // A swipe on the last page starts the main screen and finishes the guide.
        swipeLeft(guide);
        assertEquals(Main_Activity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    static void swipeLeft(Guide_Activity a) {
        long t = SystemClock.uptimeMillis();
        // A down at x 300 and an up at x 50 on the same y, 100 ms later, make a 250-pixel leftward
        // swipe fed straight to onTouchEvent.
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }
}
