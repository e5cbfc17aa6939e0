/*
 * Steps through the pages of a ViewFlipper with horizontal swipes, comparing the x of touch-down
 * with the x of touch-up. A leftward swipe on the last page opens Main_Activity and closes the
 * guide.
 */
package com.evsavo.xingke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.ali.fixHelper;

public class Guide_Activity extends AppCompatActivity {

    Context mContext = this;

    ViewFlipper vf;

    static {
        fixHelper.fixfunc(new int[]{3691, 3692});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        vf = (ViewFlipper) findViewById(R.id.vf);
    }


    /**
     * Index of the page on screen, kept in step with showNext and showPrevious so the first and
     * last pages can be detected.
     */
    int i = 0;

    float startX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Any leftward movement counts, however short, and a touch-up at the same x does
                // nothing. Example: with 3 pages, two swipes move i from 0 to 2, and a third opens
                // the main screen.
                if (event.getX() < startX) {
                    if (i < vf.getChildCount() - 1) {
                        vf.showNext();
                        i++;
                    } else {
                        startActivity(new Intent(mContext, Main_Activity.class));
                        finish();
                    }
                } else if (event.getX() > startX && i > 0) {
                    vf.showPrevious();
                    i--;
                }
                break;
        }
        return true;
    }

}
