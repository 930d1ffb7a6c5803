/*
 * Enqueues an APK download with the system DownloadManager into the app's external Downloads
 * directory, named after appName, then registers a one-shot receiver for download-complete
 * broadcasts. When the broadcast for this download's id arrives, the receiver unregisters itself
 * and, if the manager has a file for it, opens the installer with read access to that URI. Only
 * the application context is kept, so neither the receiver nor the install launch depends on the
 * calling activity.
 */
package com.bellemex.applibrary.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * <功能描述> 用系统 DownloadManager 下载新版 APK: 下载在系统中进行(应用退出后继续),
 * 完成后通知栏可点击安装;应用仍在运行时直接打开安装界面
 */
public class AppUpdater {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private Context context;
    private String apkUrl;
    private String appName;
    private String description;

    public AppUpdater(Context context, String apkUrl, String appName, String description) {
        this.context = context.getApplicationContext();
        this.apkUrl = apkUrl;
        this.appName = appName;
        this.description = description;
    }

    public void startDownload() {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(appName);
        request.setDescription(description);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        final long downloadId = manager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Completion broadcasts arrive for every download in the system, so any other id,
                // or a missing extra read as -1, is ignored and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                // getUriForDownloadedFile returns null when the download did not succeed, and then
                // nothing is launched.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, APK_TYPE);
                    // NEW_TASK is needed because startActivity is called on the application
                    // context, not an activity, and the read grant lets the installer open the
                    // content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The registerReceiver overload that takes an export flag exists from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
