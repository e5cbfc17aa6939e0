/*
 * Comparator over raw Objects whose compare body is native; class load first calls
 * fixHelper.fixfunc.
 */
package cn.jpush.android.log;

import com.ali.fixHelper;

import java.util.Comparator;

final class LogSorter$1 implements Comparator {

    static {
        fixHelper.fixfunc(new int[]{188, 1});
    }

    @Override
    public final native int compare(Object first, Object second);
}
