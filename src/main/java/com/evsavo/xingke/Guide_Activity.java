package com.evsavo.xingke;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.ali.fixHelper;

public class Guide_Activity extends AppCompatActivity {

    Context mContext = this;

    ViewFlipper vf;

    static {
        // Runs once when the class is first loaded, before onCreate or onTouchEvent can be called.
        fixHelper.fixfunc(new int[]{3691, 3692});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);


    /**
     * Both fields start at zero for each new activity. They persist across calls to onTouchEvent.
     */
    int i = 0;

    float startX;

    @Override
    public native boolean onTouchEvent(MotionEvent event);

}
