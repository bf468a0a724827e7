/*
 * Declares the JNI methods of a native player. nativeCreatePlayer returns a long handle, and every
 * other native method takes that handle as its first argument. loadso loads the native libraries
 * these methods need. The native methods are private, so only code in this class can call them.
 */
package com.brasavia.rtsp;

import android.content.Context;

import com.brasavia.screenrecorder.X264Encoder;

public class MediaPlayer {
    private static final String TAG = "MediaPlayer";

    static public void loadso() {
        // Loading is delegated to X264Encoder.loadLibraries, and it has to run before any native
        // method here is invoked.
        X264Encoder.loadLibraries();
    }

    private static native long nativeCreatePlayer(Context context, String url);

    private static native void nativeReleasePlayer(long handle);

    private static native boolean nativeIsAlive(long handle);

    private static native int nativeSetURL(long handle, String url);

    private static native int nativeStartPlayer(long handle);

    private static native int nativeStopPlayer(long handle);

    private static native int nativeSendTcpRTP(long handle, final byte rtp[], int rtpsize);

    private static native int nativeSetData(long handle, String key, String data, String file);

    private static native int nativeSetMutliAddress(long handle, String host, int port);

    private static native int nativeGetVideoLostRate(long handle);

    private static native int nativeSetAudioAndVideo(long handle, boolean bAudio, boolean bVideo);

}
