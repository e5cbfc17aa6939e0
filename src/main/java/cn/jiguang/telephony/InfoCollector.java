/*
 * Abstract base for collectors: a(Context) yields an ArrayList of SimInfo, b is native, and class
 * loading calls fixHelper.fixfunc.
 */
package cn.jiguang.telephony;

import android.content.Context;

import cn.jiguang.device.telephony.SimInfo;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * sim·info
 */
public abstract class InfoCollector {

    static {
        fixHelper.fixfunc(new int[]{2484, 1});
    }

    public native boolean b(Context context);

    public abstract ArrayList<SimInfo> a(Context context);
}
