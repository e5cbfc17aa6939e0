package com.evsavo.xingke;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (README): the server stand-in, then the launcher activity (or the one named
 * by -Dscreen=), its picture in target/screen.png and its texts on the standard output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        T.server();
        // -Dscreen names the activity class, and the guide screen is the default. asSubclass fails
        // at once if the class is not an Activity.
        Class<? extends Activity> c = Class.forName(System.getProperty("screen", Guide_Activity.class.getName())).asSubclass(Activity.class);
        Activity a = T.start(c);
        // The first wait runs what is queued. The pause lets loads on worker threads finish, and
        // the second wait delivers their results before drawing.
        T.waitFor(() -> true);
        Thread.sleep(500);
        T.waitFor(() -> true);
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // FileOutputStream creates no directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + c.getName() + " -> target/screen.png");
        for (String t : T.texts(a)) System.out.println("  " + t);
    }
}
