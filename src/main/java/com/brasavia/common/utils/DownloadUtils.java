/*
 * Hands file downloads to the system DownloadManager: download first checks that the platform
 * download provider package is not disabled, then either enqueues a request saved under the app's
 * external Downloads folder, or shows a toast and opens the settings screen where the user can
 * enable the provider again.
 */
package com.brasavia.common.utils;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

public class DownloadUtils {

    /**
     * Only the three disabled states count as off; COMPONENT_ENABLED_STATE_DEFAULT and ENABLED
     * both return true.
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }


    public static void enqueueDownload(Context context, String url, String mimetype,
                                       String contentDisposition) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context
                .DOWNLOAD_SERVICE);
        // contentDisposition serves as both the notification title and the file name inside the
        // app-specific Downloads directory, so it must be usable as a file name. The notification
        // stays after completion, and enqueue returns at once while the system service does the
        // transfer.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(contentDisposition);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                contentDisposition);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    //Open download settings by informing user to enable Download Manager.
    static void openDownloadSettings(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings
                    .ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Reached only when no activity handles the per-package details screen; the general
            // app list opens instead, and a failure here is not caught.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Download file
     *
     * @param context     activity的contex
     * @param url         下载地址
     * @param mimetype    mimetype
     * @param disposition 保存的文件名，同时作为下载通知的标题
     */
    public static void download(Context context, String url, String mimetype, String disposition) {
        if (DownloadUtils.isDownloadManagerEnabled(context)) {
            DownloadUtils.enqueueDownload(context, url, mimetype,
                    disposition);
        } else {
            //Ask user to enable download manager
            ToastUtils.showMessage("请授予系统管理器下载权限");
            // The toast is posted to the UI thread through ToastUtils.showMessage, while the
            // settings activity is started directly from the caller's thread with the given
            // context.
            DownloadUtils.openDownloadSettings(context);
        }
    }
}
