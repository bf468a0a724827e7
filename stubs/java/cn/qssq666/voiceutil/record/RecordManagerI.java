// Stand-in for voiceutil (qssq666, cn.qssq666.voiceutil), a recorder stand-in: RecordManagerI, a recorder: start (with a time limit in seconds), stop, elapsed
// seconds, the file, and listeners for elapsed time (ms), sound level and stop.
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

public interface RecordManagerI {
    void startRecord(int stopTime) throws IOException;

    boolean stopRecord();

    void setOnTimeSecondChanage(OnTimeSecondChanage onTimeSecondChanage);

    void setSoundAmplitudeListenr(SoundAmplitudeListenr soundAmplitudeListenr);

    void setOnTimeOutStopListener(OnTimeOutStopListener onTimeOutStopListener);

    Object getInternAudioRecord();

    boolean isRecordIng();

    int getCurrenttime();

    File getFile();

    interface SoundAmplitudeListenr {
        void volume(int volume);
    }

    interface OnTimeOutStopListener {
        void onStop();
    }

    interface OnTimeSecondChanage {
        void onSecondChnage(int duration);
    }
}
