/*
 * Singleton whose report methods accept metrics, with or without a tag, and discard them. The
 * private constructor keeps INSTANCE the only object.
 */
package app.support;

import androidx.annotation.NonNull;

public final class Tracker {

    @NonNull
    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public void report(@NonNull final Object metrics) {
        // Do nothing
    }

    public void reportTagged(@NonNull final Object metrics, @NonNull final String tag) {
        // Do nothing
    }
}
