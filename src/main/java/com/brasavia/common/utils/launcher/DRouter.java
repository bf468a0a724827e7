/*
 * Fragment that starts activities for a result and passes each result to the callback given at
 * launch. startWithCallback draws an unused request code, stores the callback under it, then
 * starts the activity. onActivityResult looks that code up, drops it from the map and calls the
 * callback. The instance is retained, so pending callbacks survive configuration changes.
 */
package com.brasavia.common.utils.launcher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

public class DRouter extends Fragment {

    private SparseArray<ActivityLauncher.Callback> callbacks;
    private Random random;

    public static DRouter newInstance() {
        return new DRouter();
    }

    public DRouter() {
        callbacks = new SparseArray<>();
        random = new Random();
    }

    public void startWithCallback(Intent intent, ActivityLauncher.Callback callback) {
        int requestCode = nextRequestCode();
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.Callback callback = callbacks.get(requestCode);
        // Removing the entry before calling back means each callback fires at most once and frees
        // its code for reuse.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    // Picks a random request code not yet in use, giving up after 10 tries
    private int nextRequestCode() {
        int requestCode;
        int tryCount = 0;
        do {
            // nextInt(0xFFFF) yields 0 to 65534, which fits the 16-bit limit Fragment places on
            // request codes.
            requestCode = random.nextInt(0xFFFF);
            tryCount++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && tryCount < 10);
        return requestCode;
    }
}
