/*
 * Abstract base declaring four native Context hooks: b overrides a, b and c, while d overrides all
 * four.
 */
package cn.jpush.android.stats;

import android.content.Context;

import com.ali.fixHelper;

public abstract class e {
    static {
        fixHelper.fixfunc(new int[]{4086, 4087, 4088, 4089});
    }

    protected native void a(Context context);

    protected native void b(Context context);

    protected native String c(Context context);

    protected native void d(Context context);
}
