/*
 * Stand-in for the app's native encoder loader (com.brasavia.screenrecorder.X264Encoder); the
 * encoder's .so libraries are not in the tree, so there is nothing to load: the natives of
 * rtsp.MediaRecorder then fail with UnsatisfiedLinkError and RealCastService reports the cast
 * as failed (MessageEvent 2).
 */
package com.brasavia.screenrecorder;

import android.util.Log;

public class X264Encoder {

    public static void loadLibraries() {
        Log.w("X264Encoder", "the screen-cast native libraries are not bundled");
    }
}
