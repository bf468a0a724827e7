package com.brasavia.common.utils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Reads the activity stack that Utils keeps from the lifecycle callbacks; the last created or
 * resumed activity is on top.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The top activity that is not finishing, or null when there is none.
     */
    public static Activity getTopActivity() {
        for (int i = Utils.ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = Utils.ACTIVITIES.get(i);
            if (isActivityAlive(activity)) return activity;
        }
        return null;
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static Activity topActivity() {
        return getTopActivity();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityTop(Class<? extends Activity> clz) {
        Activity top = getTopActivity();
        return top != null && top.getClass() == clz;
    }

    /**
     * Finishes every open activity of the given class.
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            if (activity.getClass() == clz) activity.finish();
        }
    }

    /**
     * Finishes every open activity but the given one, and that one too when includeSelf is set.
     */
    public static void finishAll(Activity activity, boolean includeSelf) {
        for (Activity each : new ArrayList<>(Utils.ACTIVITIES)) {
            if (each != activity || includeSelf) each.finish();
        }
    }
}
