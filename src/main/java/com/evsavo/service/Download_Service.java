package com.evsavo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.ali.fixHelper;

import java.io.File;

/**
 * 下载apk
 */
public class Download_Service extends Service {
    /**
     * 服务器apk的版本号
     */
    private int apk_version;
    /**
     * 服务器apk的下载地址
     */
    private String apk_url;
    /**
     * 当前apk的名称
     **/
    private String apk_file;
    /**
     * Holds the service object itself, assigned when the instance is constructed.
     */
    private Context mContext = this;

    static {
        // Runs once when the class is first loaded, so it happens before any native method of this
        // class can be called.
        fixHelper.fixfunc(new int[]{6262, 6263, 6264, 6265, 6266});
    }

    @Override
    public native IBinder onBind(Intent intent);

    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    public native void downloadAPK();

    /**
     * This is an inner, non-static class, so every task keeps a reference to the service that
     * created it.
     */
    public class DownloadTask extends AsyncTask<String, Void, Boolean> {

        static {
            fixHelper.fixfunc(new int[]{6715, 6716, 6717, 6718});
        }

        /**
         * In an AsyncTask this runs on a background thread, and its return value is handed to
         * onPostExecute on the main thread.
         */
        @Override
        protected native Boolean doInBackground(String... params);

        @Override
        protected native void onPostExecute(Boolean result);
    }

    /**
     * 安装apk
     */
    protected native void installAPK(File file);

    /**
     * 判断当前版本是否用软件服务器上的最新版本
     */
    private native boolean isNewest();
}
