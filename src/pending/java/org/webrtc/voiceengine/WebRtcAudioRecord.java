package org.webrtc.voiceengine;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.MediaRecorder;

/**
 * 音频采集的设置：采集源和系统回声消除是否可用
 */
public class WebRtcAudioRecord {

    /**
     * Index into the capture sources the engine tries, 0 being the voice-communication source.
     */
    private static final int[] AUDIO_SOURCES = {MediaRecorder.AudioSource.VOICE_COMMUNICATION, MediaRecorder.AudioSource.MIC};
    private static int audioIndex = 0;

    public static void setAudioIndex(int index) {
        audioIndex = Math.max(0, Math.min(index, AUDIO_SOURCES.length - 1));
    }

    public static int getAudioSource() {
        return AUDIO_SOURCES[audioIndex];
    }

    /**
     * Whether the device has its own acoustic echo canceller.
     */
    public static boolean BuiltInAECIsAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }
}
