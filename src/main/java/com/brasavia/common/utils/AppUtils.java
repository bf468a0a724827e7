/*
 * Reports facts about the running package through Utils.getApp(): its name, version, installed
 * apps and whether it is in the foreground. It reads the activity list and status listeners that
 * Utils keeps, installs an APK file, restarts the app from its launcher, and formats byte counts.
 */
package com.brasavia.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Facts about this app package (name, version, installed apps) and its foreground state.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    public static String getAppName() {
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        return String.valueOf(info.loadLabel(Utils.getApp().getPackageManager()));
    }

    /**
     * Null when the package manager cannot find the package. Callers map that to "" or -1.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing package or a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getAppVersionName();
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // -1 marks a version code that could not be read.
        return info == null ? -1 : info.versionCode;
    }

    public static int getVersionCode() {
        return getAppVersionCode();
    }

    /**
     * "name versionName(versionCode)", for the logs.
     */
    public static String getVersionInfo() {
        // Name "App", version "1.2.0" and code 12 give "App 1.2.0(12)".
        return getAppName() + " " + getAppVersionName() + "(" + getAppVersionCode() + ")";
    }

    /**
     * The tag that log lines of this app start with: its name and version.
     */
    public static String getAppTag() {
        return getAppName() + "_" + getAppVersionName();
    }

    public static String getLogTag() {
        // The same values give "[App_1.2.0] ", with a trailing space to separate the message.
        return "[" + getAppTag() + "] ";
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Any lookup that does not throw means the package is installed.
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApp(String filePath) {
        File file = new File(filePath);
        // A missing file or a directory returns without doing anything.
        if (!file.isFile()) return;
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a file: URI in an Intent throws, so a content URI comes from the
            // FileProvider whose authority is the package name plus ".fileProvider".
            uri = FileProvider.getUriForFile(Utils.getApp(), getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    public static boolean isAppForeground() {
        return Utils.isForeground();
    }

    public static void registerAppStatusChangedListener(Object key, Utils.OnAppStatusChangedListener listener) {
        // Listeners are keyed, so registering again with the same key replaces the earlier one.
        Utils.STATUS_LISTENERS.put(key, listener);
    }

    public static void unregisterAppStatusChangedListener(Object key) {
        Utils.STATUS_LISTENERS.remove(key);
    }

    /**
     * Closes every activity and starts the app from its launcher activity again, which then finds
     * no saved login.
     */
    public static void clearAppState() {
        // Loops over a copy, so the loop is unaffected if the list in Utils changes while
        // activities finish.
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) activity.finish();
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Without a launcher intent, the activities are closed and nothing is restarted.
        if (intent == null) return;
        // CLEAR_TASK together with NEW_TASK starts the launcher activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * 1536 gives "1.50KB"; sizes use steps of 1024.
     */
    public static String getFileSizeFromLong(long size) {
        // Counts below 1024 stay in bytes, so 500 gives "500B".
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // The value divides by 1024 until it drops below 1024 or reaches TB: 5368709120 becomes
        // 5242880, then 5120, then 5, giving "5.00GB". The decimal mark follows the default
        // locale.
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }
}
