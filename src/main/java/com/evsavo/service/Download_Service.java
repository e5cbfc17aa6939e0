/*
 * Downloads an update package from the URL in the start intent into the external storage root,
 * then hands it to the system package installer. onStartCommand records the server version and
 * URL, derives the file name from the version and calls downloadAPK. downloadAPK either installs a
 * file already on disk whose own version code is high enough, or starts DownloadTask. DownloadTask
 * streams the HTTP body to that same file off the main thread and then, on the main thread,
 * installs it or shows a failure toast; the reuse path and both task outcomes call stopSelf.
 */
package com.evsavo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.ali.fixHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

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
     * Refers to the service itself; the toasts shown here and from DownloadTask use it as their
     * context.
     */
    private Context mContext = this;

    static {
        fixHelper.fixfunc(new int[]{6262, 6263, 6264, 6265, 6266});
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives version 0, so any archive already on disk with a readable version
        // code passes the isNewest check.
        apk_version = intent.getIntExtra("apk_version", 0);
        apk_url = intent.getStringExtra("apk_url");
        // Example: apk_version 12 gives "xingke_12.apk". Each version therefore gets its own file,
        // and the same name is reused by the download and the install.
        apk_file = "xingke_" + apk_version + ".apk";
        downloadAPK();
        return super.onStartCommand(intent, flags, startId);
    }

    public void downloadAPK() {
        File file = new File(Environment.getExternalStorageDirectory(), apk_file);
        // An existing file is reused only if isNewest confirms its version code; otherwise it is
        // downloaded again under the same name, overwriting it.
        if (file.exists() && isNewest()) {
            installAPK(file);
            stopSelf();
        } else {
            Toast.makeText(mContext, "开始下载新版本", Toast.LENGTH_SHORT).show();
            // stopSelf is left to onPostExecute so that the service stays started while the
            // download runs.
            new DownloadTask().execute(apk_url);
        }
    }

    public class DownloadTask extends AsyncTask<String, Void, Boolean> {

        static {
            fixHelper.fixfunc(new int[]{6715, 6716, 6717, 6718});
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // execute blocks this background thread; a status outside 200-299 returns false
                // before any file is opened.
                Response response = new OkHttpClient().newCall(new Request.Builder().url(params[0]).build()).execute();
                if (!response.isSuccessful()) {
                    return false;
                }
                // Okio.sink creates or truncates the target file; writeAll copies the whole
                // response body, and close flushes the buffer to disk.
                BufferedSink sink = Okio.buffer(Okio.sink(new File(Environment.getExternalStorageDirectory(), apk_file)));
                sink.writeAll(response.body().source());
                sink.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after the download, so starting the installer activity and
            // showing the toast are both allowed here.
            if (result) {
                installAPK(new File(Environment.getExternalStorageDirectory(), apk_file));
            } else {
                Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            }
            stopSelf();
        }
    }

    /**
     * 安装apk
     */
    protected void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to start the
        // installer in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断当前版本是否用软件服务器上的最新版本
     */
    private boolean isNewest() {
        // Reads versionCode from the archive itself. A missing or unparseable file gives null and
        // counts as not newest. Example: server version 12 with an archive at 12 gives true; an
        // archive at 11 gives false.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(new File(Environment.getExternalStorageDirectory(), apk_file).getPath(), 0);
        return info != null && info.versionCode >= apk_version;
    }
}
