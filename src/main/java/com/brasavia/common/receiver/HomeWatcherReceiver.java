/*
 * Receives the system broadcast sent when system dialogs close, reads its reason extra, and calls
 * the registered HomeKeyListener only when that reason is the home key. Recent-apps, lock and
 * assist reasons are only logged. Register the receiver with the filter from createFilter and call
 * setListener first, or home presses are logged but reach no one.
 */
package com.brasavia.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeWatcherReceiver";

    private static final String REASON_KEY = "reason";
    private static final String HOME_KEY = "homekey";
    private static final String ASSIST = "assist";
    private static final String RECENT_APPS = "recentapps";
    private static final String LOCK = "lock";

    public HomeKeyListener listener;

    /**
     * Matches only the close-system-dialogs action, so broadcasts received through this filter
     * pass the action check in onReceive.
     */
    public static IntentFilter createFilter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra(REASON_KEY);
            Log.i(TAG, "reason: " + reason);

            // Calling equals on the constant means a missing reason extra matches no branch, so a
            // null reason is only logged.
            if (HOME_KEY.equals(reason)) {
                Log.i(TAG, HOME_KEY);

                if (listener != null) {
                    listener.onHomeKeyPressed();
                }
            } else if (RECENT_APPS.equals(reason)) {
                Log.i(TAG, "long press home key or activity switch");

            } else if (LOCK.equals(reason)) {
                Log.i(TAG, LOCK);

            } else if (ASSIST.equals(reason)) {
                Log.i(TAG, ASSIST);

            }
        }
    }

    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }
}
