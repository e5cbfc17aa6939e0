// Stand-in for the JPush Android SDK's JPushInterface (not served here): no push service; setAlias keeps the alias
// (a test reads it with getAlias()) and answers the callback with code 0 (success) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
        }
    }

    /** The alias last set (stand-in only). */
    public static String getAlias() {
        return alias;
    }
}
