/*
 * Captures the microphone as raw PCM into files under the app's pcm directory and streams such
 * files back, each on its own worker thread. The volatile flags recording and playing stop a
 * second start and tell the worker loops when to end. stopRecord and release clear the flags and
 * then wait for the threads. At 16000 samples per second of 2 bytes each, one second of audio is
 * 32000 bytes of file.
 */
package org.webrtc.pcm;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.brasavia.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as raw PCM (16 kHz, mono, 16 bit) into the app's files and plays such a
 * file back. Each new recording keeps the one before it as PREVIOUS_PCM, so two takes can be compared.
 */
public class PcmAudioManager {
    private static final String TAG = "PcmAudioManager";
    public static final String RECORD_PCM = "record.pcm";
    public static final String PREVIOUS_PCM = "previous.pcm";
    private static final int SAMPLE_RATE = 16000;

    private final File dir;
    private volatile boolean recording;
    private volatile boolean playing;
    private Thread recordThread;
    private Thread playThread;

    public PcmAudioManager(Context context) {
        dir = new File(context.getFilesDir(), "pcm");
        dir.mkdirs();
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        File file = new File(dir, RECORD_PCM);
        if (file.exists()) {
            file.renameTo(new File(dir, PREVIOUS_PCM));
        }
        // This size is used both for AudioRecord's internal buffer and for each read chunk, so one
        // pass of the loop writes at most bufferSize bytes.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        // If construction or startRecording throws, the error is logged and recording stays false,
        // so a later call can try again.
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            LogUtils.error(TAG, "startRecord: " + e.getMessage());
            return;
        }
        // This is set only after the mic has started and before the thread exists, so the loop's
        // first check sees true.
        recording = true;
        recordThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The loop runs until stopRecord or release clears the flag. Reads of zero or
                // negative counts are skipped, not written.
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                LogUtils.error(TAG, "record: " + e.getMessage());
            } finally {
                recording = false;
                record.stop();
                record.release();
            }
        }, TAG);
        recordThread.start();
    }

    public void stopRecord() {
        recording = false;
        // Blocks the caller until the worker has finished writing and released the mic, so the
        // file is complete when this returns.
        join(recordThread);
    }

    /** Plays RECORD_PCM or PREVIOUS_PCM; a missing file plays nothing. */
    public void play(String name) {
        File file = new File(dir, name);
        if (playing || !file.exists()) {
            return;
        }
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        playing = true;
        playThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            try (FileInputStream in = new FileInputStream(file)) {
                track.play();
                int read;
                // Plays until end of file, where read returns -1, or until playing is cleared.
                while (playing && (read = in.read(buffer)) > 0) {
                    track.write(buffer, 0, read);
                }
            } catch (IOException | IllegalStateException e) {
                LogUtils.error(TAG, "play: " + e.getMessage());
            } finally {
                playing = false;
                track.release();
            }
        }, TAG);
        playThread.start();
    }

    /** Stops recording and playing; called when the screen goes away. */
    public void release() {
        // Both flags are cleared before either join, so the two workers wind down together rather
        // than one after the other.
        recording = false;
        playing = false;
        join(recordThread);
        join(playThread);
    }

    /**
     * A thread that was never started is skipped. If the caller is interrupted while waiting, the
     * wait ends early and the interrupt flag is set again for the caller.
     */
    private static void join(Thread thread) {
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
