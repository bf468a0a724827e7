/*
 * Links a native recorder with Java. The nativeX methods drive a recorder identified by the long
 * handle from nativeCreateRecorder. The static onX methods forward connection events, commands,
 * pause and resume, encode starts and size or state queries to the single MediaRecordSession held
 * in sRecordSession. None of them reads pHost, so whatever host a caller passes, the call reaches
 * that same shared session. The static initializer loads the native libraries when the class is
 * first initialized.
 */
package com.brasavia.rtsp;

import android.content.Context;

public class MediaRecorder {
    public static String TAG = "MediaRecorder";
    /**
     * While this is null, the forwarding methods do nothing and the queries return false or 0.
     */
    static public MediaRecordSession sRecordSession = null;

    static {
        // Runs once when the class is initialized, so the libraries are loaded before the native
        // methods are first reached through this class.
        MediaPlayer.loadso();
    }

    private static void onConnect(long pHost, int type) {
        // Private, so only this class or JNI code can reach it. The type code is passed on
        // unchanged.
        if (sRecordSession != null) {
            sRecordSession.onConnect(type);
        }
    }

    private static void onDisConnect(long pHost, int type) {
        if (sRecordSession != null) {
            sRecordSession.onDisConnect(type);
        }
    }

    public static void onBCMethod(long pHost, String function, String param,
                                  String file) {
        if (sRecordSession != null) {
            sRecordSession.onBCMethod(function, param, file);
        }
    }

    public static boolean onIsEncoding(long pHost) {
        // With no session registered, the recorder is reported as not encoding.
        if (sRecordSession != null) {
            return sRecordSession.isEncoding();
        }
        return false;
    }

    public static boolean onIsPause(long pHost) {
        // With no session registered, the recorder is reported as not paused.
        if (sRecordSession != null) {
            return sRecordSession.isPause();
        }
        return false;
    }

    public static void onResume(long pHost) {
        if (sRecordSession != null) {
            sRecordSession.onResume();
        }
    }

    public static void onPause(long pHost) {
        if (sRecordSession != null) {
            sRecordSession.onPause();
        }
    }

    public static void onStartEncode(long pHost, String init) {
        if (sRecordSession != null) {
            sRecordSession.onStartEncode(init);
        }
    }

    public static void onStopEncode(long pHost) {

    }

    public static int onGetWidth(long pHost) {
        // Width falls back to 0 when no session is registered.
        if (sRecordSession != null) {
            return sRecordSession.getWidth();
        }
        return 0;
    }

    public static int onGetHeight(long pHost) {
        // Height falls back to 0 when no session is registered.
        if (sRecordSession != null) {
            return sRecordSession.getHeight();
        }
        return 0;
    }

    public static native long nativeCreateRecorder(Context context);

    public static native void nativeReleaseRecorder(long handle);

    public static native boolean nativeIsAlive(long handle);

    public static native int nativeSetURL(long handle, String url);

    public static native int nativeStartRecorder(long handle, int videoBitRate,
                                                 String captureType);

    public static native int nativeStopRecorder(long handle);

    public static native int nativeStartSend(long handle);

    public static native int nativeStopSend(long handle);

    public static native int nativeSendTcpRTP(long handle, final byte[] rtp,
                                              int rtpsize, final byte[] rtcp, int rtcpsize);

    public static native int nativeSendH264Data(long handle, int type,
                                                byte[] data, int dataSize);

    public static native int nativeSetMediaInfo(long handle, int width,
                                                int height, int fps, int videotracks, int audiotracks);

    public static native int nativeStartFastBoardcast(long handle);

    public static native int nativeSendARGBData(long handle, int format,
                                                int[] pixels, int size, int width, int height);

    public static native int nativeSetData(long handle, String key, String data,
                                           String file);

    public static native int nativeSendGetParameter(long handle, String key);

    public static native int nativeSendSetParameter(long handle, int index,
                                                    String key, String params, String file);
}
