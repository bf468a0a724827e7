/*
 * Starts services through a given Context and checks whether a Service class is running by
 * comparing its class name against ActivityManager's list of running services.
 */
package com.brasavia.common.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Starts the app's services and tells whether one is running.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * True while a service of this class runs in this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<? extends Service> clazz) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list. On newer platform versions this call only
        // reports the app's own services.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            // Matches on the fully qualified class name alone.
            if (clazz.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    public static boolean isRunning(Class<? extends Service> clazz) {
        return isServiceRunning(clazz);
    }

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }
}
