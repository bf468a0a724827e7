/*
 * Stand-in for the app's native encoder loader (com.brasavia.screenrecorder.X264Encoder); the
 * encoder's .so libraries are not in the tree, so there is nothing to load: under Robolectric the
 * natives of rtsp.MediaRecorder are the shadow stubs/robolectric/stubserver/ShadowRtspRecorder.
 */
package com.brasavia.screenrecorder;

import android.util.Log;

public class X264Encoder {

    public static void loadLibraries() {
        Log.w("X264Encoder", "the screen-cast native libraries are not bundled");
    }
}
