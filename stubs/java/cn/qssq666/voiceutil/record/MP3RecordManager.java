// Stand-in for voiceutil (qssq666, cn.qssq666.voiceutil), a recorder stand-in: MP3RecordManager records the
// microphone with Android's MediaRecorder (AAC) into the file MediaDirectoryUtils gives (named .mp3 by the
// app); it reports the elapsed time every second, the sound level (0-7) every 200 ms, and stops itself at
// the time limit. Stopping, by hand or at the limit, tells the OnTimeOutStopListener.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

public class MP3RecordManager implements RecordManagerI {
    private static final int MAX_VOLUME = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private File mRecordFile;
    private boolean mIsRecording;
    private int currenttime;
    private int maxRecordTime;
    private OnTimeSecondChanage onTimeSecondChanage;
    private OnTimeOutStopListener onTimeOutStopListener;
    private SoundAmplitudeListenr soundAmplitudeListenr;

    private final Runnable mAddTimeRunnnable = new Runnable() {
        @Override
        public void run() {
            if (currenttime < maxRecordTime) {
                currenttime++;
                mHandler.postDelayed(this, 1000);
                if (onTimeSecondChanage != null) onTimeSecondChanage.onSecondChnage(1000 * currenttime);
            } else {
                stopRecord();
            }
        }
    };

    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            if (soundAmplitudeListenr != null) soundAmplitudeListenr.volume(getVolume() / (MAX_VOLUME / 7));
            mHandler.postDelayed(this, 200);
        }
    };

    @Override
    public void startRecord(int stopTime) throws IOException {
        if (mIsRecording) return;
        maxRecordTime = stopTime;
        currenttime = 0;
        mRecordFile = MediaDirectoryUtils.getTempMp3FileName();
        File dir = mRecordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(64000);
        recorder.setOutputFile(mRecordFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        mediaRecorder = recorder;
        mIsRecording = true;
        mHandler.post(mUpdateMicStatusTimer);
        mHandler.postDelayed(mAddTimeRunnnable, 1000);
    }

    @Override
    public boolean stopRecord() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        mHandler.removeCallbacks(mAddTimeRunnnable);
        boolean stopped = mediaRecorder != null;
        if (stopped) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any audio was captured
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        mIsRecording = false;
        if (onTimeOutStopListener != null) onTimeOutStopListener.onStop();
        return stopped;
    }

    /** The current sound level, 0 to getMaxVolume(). */
    public int getVolume() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) return 0;
        return Math.min(MAX_VOLUME, recorder.getMaxAmplitude() * MAX_VOLUME / 32767);
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    @Override
    public void setOnTimeSecondChanage(OnTimeSecondChanage onTimeSecondChanage) {
        this.onTimeSecondChanage = onTimeSecondChanage;
    }

    @Override
    public void setSoundAmplitudeListenr(SoundAmplitudeListenr soundAmplitudeListenr) {
        this.soundAmplitudeListenr = soundAmplitudeListenr;
    }

    @Override
    public void setOnTimeOutStopListener(OnTimeOutStopListener onTimeOutStopListener) {
        this.onTimeOutStopListener = onTimeOutStopListener;
    }

    @Override
    public MediaRecorder getInternAudioRecord() {
        return mediaRecorder;
    }

    @Override
    public boolean isRecordIng() {
        return mIsRecording;
    }

    @Override
    public int getCurrenttime() {
        return currenttime;
    }

    @Override
    public File getFile() {
        return mRecordFile;
    }
}
