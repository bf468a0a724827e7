/*
 * Static entry points that report the feature as unsupported for any context and return the single
 * no-op Tracker, whether or not an Application is passed.
 */
package app.support;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public final class Kit {

    private Kit() {
        throw new AssertionError();
    }

    public static boolean isSupported(@NonNull final Context context) {
        return false;
    }

    @NonNull
    public static Tracker getTracker(@NonNull final Application application) {
        return Tracker.INSTANCE;
    }

    @NonNull
    public static Tracker getTracker() {
        return Tracker.INSTANCE;
    }
}
