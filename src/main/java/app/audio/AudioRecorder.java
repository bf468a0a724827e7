/*
 * Records and plays raw PCM audio, with a separate path for encoding PCM to AAC. The constructor
 * builds an AudioRecord that captures stereo 16-bit PCM at 44100 Hz from the remote-submix source,
 * and an AudioTrack in the same format. startRecord deletes RECORD_FILE_PATH, starts capture and
 * runs a worker that appends each read to that file until stopRecord clears the recording flag.
 * playFile streams a file to the track on its own executor. encodePcm needs initEncoder to have
 * run first; it feeds PCM into a MediaCodec AAC encoder and appends each output frame, with a
 * seven-byte ADTS header, to the same file.
 */
package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.ToastUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AudioRecorder {

    private static final int MODE_DEFAULT = 1;

    /**
     * Every writeToFile call appends here, both raw PCM from startRecord and ADTS frames from
     * encodePcm. startRecord deletes the file first, so each recording starts empty.
     */
    public static final String RECORD_FILE_PATH = Environment.getExternalStorageDirectory()
            .toString() + "/examplecorp/recorder_audio.pcm";

    public static final String TEMP_RECORD_PATH = Environment.getExternalStorageDirectory()
            .toString() + "/Log/rtc_record_0.pcm.tmp";

    public static final String TAG = "AudioRecorder";
    private Context context;

    public final int sampleRate = 44100;//44100
    /**
     * Smallest capture buffer the platform reports for 44100 Hz stereo 16-bit input, used as the
     * AudioRecord's internal buffer size.
     */
    public final int minRecordBufferSize;
    /**
     * Serves both as the AudioTrack buffer size and as the chunk size playFile reads from the
     * file.
     */
    private final int minPlayBufferSize;
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    /**
     * Set before the capture task starts and cleared by stopRecord. The capture loop checks it on
     * each pass, so clearing it ends the loop after the current read.
     */
    private boolean recording;
    private boolean playing;
    private ExecutorService executor;

    public final int channelCount = 2;//2
    private MediaCodec encoder;
    private int encoderSampleRate = 44100;//44100
    private int bitRate = 128000;
    /**
     * Scratch state that each encodePcm call overwrites. frameLength is the codec payload size
     * plus the seven header bytes.
     */
    int inputIndex;
    ByteBuffer inputBuffer;
    byte[] frameBytes;
    int outputIndex;
    ByteBuffer outputBuffer;
    MediaCodec.BufferInfo bufferInfo;
    int outSize;
    int frameLength; //AAC header（7 bytes）

    /**
     * Holds at most ten buffers, so putPcm blocks while the queue is full.
     */
    private ArrayBlockingQueue<byte[]> pcmQueue = new ArrayBlockingQueue<>(10);


    /**
     * Both endpoints share one rate and the stereo 16-bit format, so a file written by startRecord
     * can be passed to playFile unchanged.
     */
    public AudioRecorder(Context context) {
        this.context = context;
        minRecordBufferSize = AudioRecord.getMinBufferSize(sampleRate, getInChannelConfig(),
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(getAudioSource(), sampleRate,
                getInChannelConfig(), AudioFormat.ENCODING_PCM_16BIT, minRecordBufferSize);
        minPlayBufferSize = AudioTrack.getMinBufferSize(sampleRate, getOutChannelConfig(),
                AudioFormat.ENCODING_PCM_16BIT);
        AudioFormat mAudioFormat = new AudioFormat.Builder().setSampleRate(sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(getOutChannelConfig()).build();
        AudioAttributes au = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // MODE_STREAM means audio arrives through write calls in playFile.
        // AUDIO_SESSION_ID_GENERATE gives the track a new session.
        audioTrack = new AudioTrack(au, mAudioFormat,
                minPlayBufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
    }

    /**
     * 添加ADTS头
     *
     * @param packet
     * @param packetLen
     */
    public static void writeAdtsHeader(int rate, byte[] packet, int packetLen) {
        int profile = 2; // AAC LC
        int chanCfg = 2; // CPE
        int mSampleRate = rate;
        // fill in ADTS data
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // Byte 2 holds profile minus one in its top two bits and rate shifted left by two. With
        // chanCfg 2, chanCfg >> 2 adds 0, and the rest of chanCfg goes into byte 3.
        packet[2] = (byte) (((profile - 1) << 6) + (mSampleRate << 2) + (chanCfg >> 2));
        // packetLen is a 13-bit length that includes the seven header bytes, split across bytes 3
        // to 5. For 100: byte 3 gets 100 >> 11 = 0, byte 4 gets 100 >> 3 = 12, and byte 5 gets (4
        // << 5) + 0x1F = 0x9F.
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * 编码PCM数据 得到ACC
     */
    private void encodePcm(byte[] buffer) {
        // arg2 < 0 一直等待可用的input buffer 知道等到input buffer deque 返回为止
        inputIndex = encoder.dequeueInputBuffer(-1);// 当dequeueInputBuffer\((timeout)time为负数，一直等待可用的input buffer，跟IO的线程block类似。
        if (inputIndex >= 0) {
            inputBuffer = encoder.getInputBuffer(inputIndex);
            inputBuffer.clear();
            // put throws BufferOverflowException if buffer is longer than the codec input buffer's
            // remaining capacity. The buffer is queued with presentation time 0 and no flags.
            inputBuffer.put(buffer);
            // arg2 inout buffer 入队列的大小，arg3 input buffer 入队列的纳秒时间戳，
            // 当arg4 为BUFFER_FLAG_END_OF_STREAM 的时，表示END OF STREAM
            encoder.queueInputBuffer(inputIndex,
                    0, buffer.length, 0, 0);
        }

        // Each dequeue waits up to 10000 microseconds (10 ms). The loop ends on any negative
        // result, such as the try-again or format-changed codes.
        outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);
        while (outputIndex >= 0) {
            outSize = bufferInfo.size;
            frameLength = outSize + 7;
            outputBuffer = encoder.getOutputBuffer(outputIndex);
            // Confines reads to the valid region, from offset to offset plus size.
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + outSize);
            frameBytes = new byte[outSize + 7];
            writeAdtsHeader(sampleRate, frameBytes, frameLength);
            // The payload is copied after the seven-byte header. A 93-byte output yields a
            // 100-byte frame.
            outputBuffer.get(frameBytes, 7, outSize);
            outputBuffer.position(bufferInfo.offset);
            writeToFile(frameBytes, frameBytes.length);
            // Returns the buffer to the codec. Unreleased buffers would leave it without output
            // buffers to fill.
            encoder.releaseOutputBuffer(outputIndex, false);
            outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);
        }
    }

    /**
     * Returns null at once when the queue is empty, so take() does not block here in the usual
     * case. An interrupt also yields null.
     */
    private byte[] pollPcm() {
        try {
            if (pcmQueue.isEmpty()) {
                return null;
            }

            return pcmQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initEncoder() throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        String mMIME = "audio/mp4a-latm";
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mMIME, encoderSampleRate, 1);//单声道
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // This replaces the channel count of 1 given to createAudioFormat, so the encoder is
        // configured with channelCount.
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        encoder = MediaCodec.createEncoderByType(mMIME);
        // Also creates bufferInfo and encoder, so it must run before any encodePcm call.
        encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
    }

    /**
     * 存取PCM数据
     */
    private void putPcm(byte[] buffer) {
        Log.e(TAG, "putPCMData");
        try {
            pcmQueue.put(buffer);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void writeToFile(byte[] data, int len) {
        try {
            // Mode "rw" creates the file if it is missing. Opening, seeking to the end and closing
            // on every call makes each write an append. On an exception the data is dropped after
            // the stack trace prints.
            RandomAccessFile wavFile = new RandomAccessFile(RECORD_FILE_PATH, "rw");
            wavFile.seek(wavFile.length()); // 将读写指针移到结尾。追加写文件
            wavFile.write(data, 0, len); // 通过RandomAccessFile写文件
            wavFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getAudioSource() {
        // Captures the device's own output mix rather than the microphone.
        return MediaRecorder.AudioSource.REMOTE_SUBMIX;
    }

    private int getInChannelConfig() {
        return AudioFormat.CHANNEL_IN_STEREO;
    }

    private int getOutChannelConfig() {
        return AudioFormat.CHANNEL_OUT_STEREO;
    }

    /**
     * Nulling the fields makes later release calls do nothing and makes isPlaying and isRecording
     * return false.
     */
    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    public boolean isPlaying() {
        return audioTrack != null && playing;
    }

    public boolean isRecording() {
        return audioRecord != null && recording;
    }

    public void playFile(String filePath) {
        // The track starts before the task is queued, so each write plays as soon as it lands.
        // Each call creates a new executor and replaces the field.
        audioTrack.play();
        executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                playing = true;
                FileInputStream in = new FileInputStream(filePath);
                byte[] tempbuffer = new byte[minPlayBufferSize];
                while (in.available() > 0) {
                    int size = in.read(tempbuffer);
                    // A read result equal to any of these constants is skipped rather than
                    // written.
                    if (size == AudioRecord.ERROR_INVALID_OPERATION ||
                            size == AudioRecord.ERROR_BAD_VALUE ||
                            size == AudioRecord.STATE_UNINITIALIZED ||
                            size == AudioRecord.ERROR) {
                        continue;
                    }
                    Log.i(TAG, "play..");
                    audioTrack.write(tempbuffer, 0, size);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.getMessage());
            } finally {
                // Runs on success or failure alike, so the flag is always cleared and the toast
                // always shown.
                playing = false;
                ToastUtils.showMessage("播放结束");
            }
        });
    }

    public void startRecord() {
        Log.v(TAG, "startRecord startRecord...");
        Log.v(TAG, "minBufferSize:" + minRecordBufferSize);
        // An early return keeps a second call from starting another reader on the same
        // AudioRecord.
        if (recording) {
            return;
        }

        FileUtils.deleteFile(RECORD_FILE_PATH);
        executor = Executors.newFixedThreadPool(2);
        audioRecord.startRecording();
        recording = true;
        executor.execute(() -> {
            try {
                // 4096 bytes is 1024 stereo 16-bit frames, about 23 ms at 44100 Hz.
                int audioDataSize = 4096;
                byte[] tempbuffer = new byte[audioDataSize];
                while (recording) {
                    int size = audioRecord.read(tempbuffer, 0, audioDataSize);
                    Log.v(TAG, "recording...");
                    // Error codes and empty reads skip the write, and each write appends only
                    // the bytes that were read.
                    if (size > 0) {
                        writeToFile(tempbuffer, size);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void stopRecord() {
        Log.v(TAG, "stopRecord startRecord...");
        if (audioRecord != null && recording) {
            audioRecord.stop();
            recording = false;
        }

        // executor holds whichever pool startRecord or playFile created last, so this shuts that
        // one down. A running task still finishes.
        executor.shutdown();
    }
}
