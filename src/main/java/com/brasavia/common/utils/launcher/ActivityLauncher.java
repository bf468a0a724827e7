/*
 * Routes activity results through one DRouter fragment per activity. The constructor reuses the
 * router found by TAG or adds a new one, and each start call passes the intent and callback to it.
 * The factories differ only in name; a Fragment is served by its host activity's router.
 */
package com.brasavia.common.utils.launcher;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts an activity for result and hands the result to a callback instead of onActivityResult.
 * A headless DRouter fragment, added once to the host activity, receives the results.
 */
public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";
    private final DRouter router;

    private ActivityLauncher(Activity activity) {
        // This is the platform FragmentManager, not the androidx one, so the router is looked up
        // among platform fragments.
        FragmentManager manager = activity.getFragmentManager();
        DRouter found = (DRouter) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = DRouter.newInstance();
            // commitAllowingStateLoss does not throw after the state is saved.
            // executePendingTransactions adds the fragment at once, so a second init finds it by
            // TAG.
            manager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        router = found;
    }

    public static ActivityLauncher init(Activity activity) {
        return new ActivityLauncher(activity);
    }

    public static ActivityLauncher init(Fragment fragment) {
        return new ActivityLauncher(fragment.requireActivity());
    }

    public static ActivityLauncher from(Activity activity) {
        return init(activity);
    }

    public static ActivityLauncher with(Activity activity) {
        return init(activity);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        router.startWithCallback(intent, callback);
    }

    public void startForResult(Intent intent, Callback callback) {
        startActivityForResult(intent, callback);
    }

    public void launch(Intent intent, Callback callback) {
        startActivityForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public interface ActivityResultCallback extends Callback {
    }
}
