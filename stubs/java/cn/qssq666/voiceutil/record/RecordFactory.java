// Stand-in for voiceutil (qssq666, cn.qssq666.voiceutil), a recorder stand-in: RecordFactory, makes recorders and stops one that is still recording.
package cn.qssq666.voiceutil.record;

public class RecordFactory {
    public static RecordManagerI getMp3RecordInstance() {
        return new MP3RecordManager();
    }

    public static void release(RecordManagerI recordManager) {
        if (recordManager != null && recordManager.isRecordIng()) {
            recordManager.stopRecord();
            recordManager.setOnTimeOutStopListener(null);
        }
    }
}
