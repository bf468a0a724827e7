/*
 * Stand-in for the app's native encoder loader (com.brasavia.screenrecorder.X264Encoder, whose
 * .so libraries are not in the tree): loadLibraries() loads the screen-cast libraries when the APK
 * carries them and otherwise only logs, so the natives of rtsp.MediaRecorder then fail with
 * UnsatisfiedLinkError and RealCastService reports the cast as failed.
 */
package com.brasavia.screenrecorder;

import android.util.Log;

public class X264Encoder {

    private static final String[] LIBRARIES = {"x264", "rtsp"};

    public static synchronized void loadLibraries() {
        for (String name : LIBRARIES) {
            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError e) {
                Log.w("X264Encoder", "no native library " + name);
            }
        }
    }
}
