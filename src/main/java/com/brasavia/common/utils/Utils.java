/*
 * Holds process-wide static state: the Application set by init, a Handler on the main looper, work
 * waiting for init, live activities ordered by their last create or resume, and a count of started
 * activities that drives the status listeners. init registers LIFECYCLE, which keeps ACTIVITIES
 * and sStartedCount current for the package's other helpers. Calls that need the Application throw
 * until init has run.
 */
package com.brasavia.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brasavia.common.data.AppDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the application context (set once by {@link #init(Context)}), the main-thread handler and
 * the activity stack that ActivityUtils reads. Runnables given to runWhenReady before init run
 * right after it.
 */
public final class Utils {

    private static Application sApp;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Runnable> WAITING = new ArrayList<>();
    /**
     * The last element is the activity created or resumed most recently; destroyed activities are
     * removed.
     */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static int sStartedCount;
    /** Keyed by the registering object, see AppUtils.registerAppStatusChangedListener. */
    static final Map<Object, OnAppStatusChangedListener> STATUS_LISTENERS = new LinkedHashMap<>();

    private Utils() {
    }

    public static void init(Context context) {
        // A second application (a new test's) is taken up too; the same one is kept.
        if (context == null || sApp == context.getApplicationContext()) return;
        // The application context is stored, not the activity, so this static field does not hold
        // on to a screen.
        sApp = (Application) context.getApplicationContext();
        sApp.registerActivityLifecycleCallbacks(LIFECYCLE);
        // Waiting work is copied and cleared under the lock and then run outside it. Because sApp
        // is already set, a runnable that calls runWhenReady again runs at once instead of being
        // queued.
        List<Runnable> runs;
        synchronized (WAITING) {
            runs = new ArrayList<>(WAITING);
            WAITING.clear();
        }
        for (Runnable run : runs) run.run();
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(context) has not been called");
        }
        return sApp;
    }

    public static Context getContext() {
        return getApp();
    }

    /**
     * Runs now when the context is set, else as soon as init runs.
     */
    public static void runWhenReady(Runnable runnable) {
        // The check and the add share the WAITING lock with init's drain, so work queued just
        // before init is still picked up.
        synchronized (WAITING) {
            if (sApp == null) {
                WAITING.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public static AppDatabase getAppDatabase() {
        return AppDatabase.getInstance(getApp());
    }

    public static AppDatabase getDatabase() {
        return getAppDatabase();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs inline, before this call returns; from any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }

    private static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: only the step from 0 to 1 reports onForeground, so switching between
            // activities does not.
            if (sStartedCount++ == 0) {
                // A copy is iterated so a listener can unregister during the callback without a
                // ConcurrentModificationException.
                for (OnAppStatusChangedListener listener : new ArrayList<>(STATUS_LISTENERS.values())) listener.onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the resumed activity becomes the top one
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only the drop to 0 reports onBackground; when the next activity starts before the
            // old one stops, the count stays above 0.
            if (--sStartedCount == 0) {
                for (OnAppStatusChangedListener listener : new ArrayList<>(STATUS_LISTENERS.values())) listener.onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    static boolean isForeground() {
        return sStartedCount > 0;
    }
}
