package org.webrtc.voiceengine;

import android.media.audiofx.AcousticEchoCanceler;

/**
 * 音频采集的设置：采集源序号和系统回声消除是否可用
 */
public class WebRtcAudioRecord {

    /**
     * Which capture source the engine uses, 0 being the first (voice communication).
     */
    static int audioIndex = 0;

    public static void setAudioIndex(int index) {
        audioIndex = index;
    }

    /**
     * Whether the device has its own acoustic echo canceller.
     */
    public static boolean BuiltInAECIsAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }
}
