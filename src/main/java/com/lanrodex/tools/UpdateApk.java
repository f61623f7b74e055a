package com.lanrodex.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * 下载更新apk: DownloadManager fetches the APK, and GameNative.download installs it when done.
 */
public class UpdateApk {
    public static final String APK_TYPE = "application/vnd.android.package-archive";
    public static Activity context = null;
    // 正在下载的apk, -1 while there is none
    public static long downloadId = -1;

    public static void setContext(Activity ct) {
        context = ct;
    }

    public static void onStart() {
        context.registerReceiver(GameNative.download, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static void onDestroy() {
        context.unregisterReceiver(GameNative.download);
    }

    public static void downFile(String url) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = dm.enqueue(new DownloadManager.Request(Uri.parse(url)).setMimeType(APK_TYPE));
    }
}
