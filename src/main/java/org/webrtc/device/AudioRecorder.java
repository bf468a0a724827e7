/*
 * Records audio into one output file, either by capturing PCM from the device itself or by
 * accepting buffers pushed by a WebRTC pipeline. One shared instance, reached through create or
 * instance, owns the output stream, the PcmRecorder, the encode buffer and the state flags. In the
 * device path, start opens the file and starts a PcmRecorder. Its periodic AudioRecord
 * notifications call readRecordData on a dedicated thread, which passes short buffers through
 * RecordListenerAdapter to recordAudio. In the WebRTC path, startWebrtcRecording returns an
 * IWebrtcRecording whose byte buffers reach recordAudio(byte[]). Both paths finish in recordEnd,
 * which flushes, closes the file, posts to the Handler and calls the completion listener.
 */
package org.webrtc.device;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.brasavia.common.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class AudioRecorder {
	
	/**
	 * True from start until stop or stopRecorder; startWebrtcRecording reads it to decide whether
	 * device capture must be halted.
	 */
	private boolean mIsSelfRecording = false;
	
	/**
	 * Set by initRecording only once the file and recorder exist, which also keeps a second call
	 * from reopening the file. RecordListenerAdapter.onRecordEnd closes the file only while this
	 * is false.
	 */
	private boolean mIsRecording = false;
	
	/**
	 * WebrtcRecording drops pushed buffers while this is set.
	 */
	private boolean mIsPause = false;
	
	/**
	 * Codes of the empty messages posted to the Handler from setHandle when recording stops or a
	 * step fails.
	 */
	public final int MSG_REC_STARTED = 0;
	
	public final static int MSG_REC_STOPPED = 1;
	
	public final static int MSG_ERROR_GET_MIN_BUFFERSIZE = 2;
	
	public final static int MSG_ERROR_CREATE_FILE = 3;
	
	public final static int MSG_ERROR_REC_START = 4;
	
	public final static int MSG_ERROR_AUDIO_RECORD = 5;
	
	public final static int MSG_ERROR_AUDIO_ENCODE = 6;
	
	public final static int MSG_ERROR_WRITE_FILE = 7;
	
	public final static int MSG_ERROR_CLOSE_FILE = 8;
	
	public final static int MSG_REC_PAUSE=9;
	
	private static final String TAG = "AudioRecorder";
	
	private String mFilePath;
	
	private int mSampleRate;
	
	private Context _context = null;
	
	private Handler mHandler;
	
	public static final int SAMPLE_RATE_HZ = 16000;
	/**
	 * Not final, and read both by the two GetNative methods and by the AudioRecord constructor, so
	 * changing it before a PcmRecorder is built switches the source and the capture format
	 * together.
	 */
	public static int MEDIA_AUDIO_SOURCE = 8;
	public static final short MIC_CHANNELS = 1;
	
	public static final short SPK_CHANNELS = 2;
	
	public static final short DEFAULT_BIT_SAMPLES = 16;
	
	/**
	 * The AudioRecord buffer holds this many callback periods.
	 */
	public static final int RECORD_BUFFER_TIMES_FOR_FRAME = 10;
	
	/**
	 * Milliseconds of audio between position notifications.
	 */
	public static final int DEFAULE_TIMES_INTERVAL = 50;
	
	public static final int VOICE_CHANGE_SIZE_MSG = 16;
	
	// audio source 8 is captured in stereo at 48 kHz, any other source in mono at 16 kHz
	public static short GetNativeChannelNum()
	{
		if (MEDIA_AUDIO_SOURCE == 8) {
			return 2;
		}else {
			return 1;
		}
	}
	
	public static int GetNativeSampleRate()
	{
		if (MEDIA_AUDIO_SOURCE == 8) {
			return 48000;
		}else {
			return 16000;
		}
	}
	
	/**
	 * Built in initRecording; released and set to null in recordEnd.
	 */
	private PcmRecorder mAudioRecord = null;

	private FileOutputStream mOutput = null;
	
	/**
	 * Twice the recorder buffer size; reused for every encode call and for the final flush.
	 */
	private byte[] mMp3buffer = null;
	
	private RecordListenerAdapter mRecordListener = new RecordListenerAdapter();
	
	private static AudioRecorder audioRecorder;

	private AudioRecorder(Context context, String filePath, int sampleRate) {
		if (sampleRate <= 0) {
			throw new InvalidParameterException("Invalid sample rate specified.");
		}
		mFilePath = filePath;
		mSampleRate = sampleRate;
		_context = context;
	}
	/**
	 * On reuse it validates the rate and calls stop() before switching path and rate, which may
	 * finalize the old file through recordEnd while the old listener is still set. The listener is
	 * cleared in both branches, and the Context passed on reuse is not stored.
	 */
	public static AudioRecorder create(Context context, String filePath, int sampleRate) {
		if (audioRecorder == null) {
			audioRecorder = new AudioRecorder(context, filePath, sampleRate);
		} else {
			if (sampleRate <= 0) {
				throw new InvalidParameterException("Invalid sample rate specified.");
			}
			audioRecorder.stop();
			audioRecorder.mFilePath = filePath;
			audioRecorder.mSampleRate = sampleRate;
		}
		audioRecorder.mMp3CompletionListener = null;
		return audioRecorder;
	}

	public static class SimpleLame {
		public static void init(int sampleRate, int outChannel,
				int outSampleRate, int outBitrate) {}
		public static int encode(short[] buffer_l, short[] buffer_r,
				int samples, byte[] mp3buf) {
			return 0;
		}
		public static int encodeByte(byte[] buffer_l, byte[] buffer_r,
				int samples, byte[] mp3buf) {
			return 0;
		}
		public static int flush(byte[] mp3buf) {
			return 0;
		}
		public static void close() {}
	}
	
	/**
	 * Only the short overload does work, because initRecording builds the PcmRecorder with
	 * isShortBytes true.
	 */
	class RecordListenerAdapter implements IRecorderListener{
		@Override
		public void onRecordBegin() {
			
		}

		@Override
		public void hasRecordData(byte[] buffer, int size) {
		}
		
		@Override
		public void hasRecordData(short[] buffer, int size) {
			recordAudio(buffer, size, mOutput);
		}

		@Override
		public void onRecordEnd() {
			// pause() also triggers this while mIsRecording is still true, so the file stays open;
			// only stop(), which clears the flag first, reaches recordEnd here.
			if (!mIsRecording) {
				recordEnd();
			}
		}
		
	}
	
	/**
	 * Opens the file, then sets up the encoder, then builds the recorder. Each failure posts its
	 * code and returns with mIsRecording still false, so a later call tries again.
	 */
	private void initRecording(){
		if (mIsRecording) {
			return;
		}
		try {
			mOutput = new FileOutputStream(new File(mFilePath));
		} catch (FileNotFoundException e1) {
			if (null != mHandler) {
				mHandler.sendEmptyMessage(MSG_ERROR_CREATE_FILE);
			}
			return;
		}
		
		// Input rate is mSampleRate for WebRTC buffers and the native capture rate otherwise;
		// output is one channel at mSampleRate.
		SimpleLame.init(mWebrtcRecording != null ? mSampleRate : GetNativeSampleRate(), 1, mSampleRate, 32);
		
		try {
			mAudioRecord = new PcmRecorder(true);
			mMp3buffer = new byte[mAudioRecord.getRecordBufferSize() * 2];
			this.mAudioRecord.setRecordListener(mRecordListener);
		} catch (Exception e) {
			e.printStackTrace();
			if (null != mHandler) {
				mHandler.sendEmptyMessage(MSG_ERROR_AUDIO_RECORD);
			}
			return;
		}
		
		mIsRecording = true;
	}
	
	/**
	 * Unlike create, leaves an existing instance's path, rate and listener unchanged.
	 */
	public static AudioRecorder instance(Context context) {
		if (audioRecorder == null) {
			audioRecorder = new AudioRecorder(context, "", GetNativeSampleRate());
		}
		return audioRecorder;
	}
	/**
	 * Returns the negative encoder result, -1 on a write failure, or bufferSize on success. A size
	 * of zero or below, such as a read error code, is skipped.
	 */
	private int recordAudio(short[] buffer, int bufferSize, FileOutputStream outStream) {
		if (bufferSize > 0) {
			int samples = bufferSize;
			// With stereo capture the sample count becomes frames, e.g. 9600 interleaved shorts
			// give 4800.
			if (mAudioRecord != null && mAudioRecord._channels == 2) {
				samples = toMono(buffer, bufferSize);
			}
			int bytesEncoded = SimpleLame.encode(buffer, buffer, samples,
					mMp3buffer);
			if (bytesEncoded < 0) {
				return bytesEncoded;
			}
			if ((bytesEncoded != 0) && (outStream != null)) {
				try {
					outStream.write(mMp3buffer, 0, bytesEncoded);
				} catch (IOException e) {
					return -1;
				}
			}
		}
		return bufferSize;
	}
	
	/**
	 * Averages interleaved left/right pairs in place: [100, 200, -50, 50] becomes [150, 0, ...]
	 * and returns 2.
	 */
	private static int toMono(short[] buffer, int size) {
		int frames = size / 2;
		for (int i = 0; i < frames; i++) {
			// The sum is computed as int, so 32767 + 32767 gives 65534 / 2 = 32767 without
			// overflow. Writing index i never overwrites an unread pair, since i ≤ 2i.
			buffer[i] = (short) ((buffer[2 * i] + buffer[2 * i + 1]) / 2);
		}
		return frames;
	}
	
	/**
	 * WebRTC entry point; the byte count goes to the encoder unchanged as the sample count.
	 */
	protected int recordAudio(byte[] buffer, int bufferSize) {
		if (bufferSize > 0) {
			int bytesEncoded = SimpleLame.encodeByte(buffer, buffer, bufferSize,
					mMp3buffer);
			if (bytesEncoded < 0) {
				return bytesEncoded;
			}
			if ((bytesEncoded != 0) && (mOutput != null)) {
				try {
					mOutput.write(mMp3buffer, 0, bytesEncoded);
				} catch (IOException e) {
					return -1;
				}
			}
		}
		return bufferSize;
	}
	
	/**
	 * Flush, close, post MSG_REC_STOPPED, release the recorder, close the encoder, then notify, so
	 * the listener sees a closed file. A flush, write or close error is posted and the remaining
	 * steps still run.
	 */
	private void recordEnd() {
		int outputMp3buf = SimpleLame.flush(mMp3buffer);
		if (outputMp3buf < 0) {
			if (null != mHandler) {
				mHandler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
			}
		} else {
			try {
				if ((outputMp3buf != 0) && (mOutput != null)) {
					mOutput.write(mMp3buffer, 0, outputMp3buf);
				}
			} catch (Exception e) {
				if (null != mHandler) {
					mHandler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
				}
			}
		}
		
		try {
			if (null != mOutput) {
				mOutput.close();
			}
		} catch (IOException e) {
			if (null != mHandler) {
				mHandler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
			}
		} catch (Exception e) {
			if (null != mHandler) {
				mHandler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
			}
		}
		if (null != mHandler) {
			mHandler.sendEmptyMessage(MSG_REC_STOPPED);
		}
		if (mAudioRecord != null) {
			mAudioRecord.release();
			mAudioRecord = null;
		}
		SimpleLame.close();
		if (mMp3CompletionListener != null) {
			mMp3CompletionListener.onCompletion(mFilePath);
		}
	}
	
	/**
	 * With WebRTC active only the file and encoder are prepared, because data arrives through
	 * WebrtcRecording. startThread comes before startRecording so notifications land on the
	 * handler thread from the first period.
	 */
	private void start_i() {
		initRecording();
		
		if(mWebrtcRecording != null)
		{
			return;
		}
		
		try{
			if(mAudioRecord!=null){
				mAudioRecord.startThread();
				mAudioRecord.startRecording();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		
		mIsSelfRecording = true;
	}
	
	/**
	 * stop() runs first so the stream is closed through recordEnd before the file is deleted.
	 */
	public void cancel() {
		stop();
		File file = new File(mFilePath);
		if (file.exists()) {
			file.delete();
		}
	}
	
	private int mDuration = 0;
	
	/**
	 * Converts milliseconds to whole seconds by truncation, e.g. 2750 becomes 2. Returns 0 if the
	 * file cannot be prepared.
	 */
	public int getDuration() {
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(mFilePath);
			mp.prepare();
			this.mDuration = mp.getDuration();
			this.mDuration = this.mDuration / 1000;
			return mDuration;
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			System.gc();
		}
		return 0;
	}
	
	public boolean isPause(){
		return mIsPause;
	}
	
	public boolean isRecording(){
		return mIsRecording;
	}
	
	public boolean isSelfRecording(){
		return mIsSelfRecording;
	}
	
	/**
	 * Stopping the AudioRecord drains one last read and fires onRecordEnd, but the handler thread
	 * and the file stay alive. In the WebRTC path only the flag changes.
	 */
	public void pause() {
		mIsPause = true;
		if (mAudioRecord != null) {
			if(mWebrtcRecording == null)
			{
				mAudioRecord.stopRecording();
			}
		}
	}
	
	public void reStart() {
		mIsPause = false;
		if (mAudioRecord != null) {
			if(mWebrtcRecording == null)
			{
				mAudioRecord.startRecording();
			}
		}
	}
	
	public void setFilePath(String filePath){
		mFilePath = filePath;
	}
	
	public void setHandle(Handler handler) {
		this.mHandler = handler;
	}
	
	public interface OnMp3CompletionListener {
		
		void onCompletion(String path);
	}
	
	private OnMp3CompletionListener mMp3CompletionListener;
	
	public void setOnMp3CompletionListener(
			OnMp3CompletionListener mp3CompletionListener) {
		this.mMp3CompletionListener = mp3CompletionListener;
	}
	
	/**
	 * Locks the singleton so start and startWebrtcRecording cannot run initRecording at the same
	 * time.
	 */
	public void start() {
		synchronized (audioRecorder) {
			start_i();
		}
	}
	
	/**
	 * Clearing mIsRecording before stopRecorder is what lets the resulting onRecordEnd finalize
	 * the file.
	 */
	public void stop() {
		mIsRecording = false;
		mIsSelfRecording = false;
		stopRecorder();
	}
	
	/**
	 * Quits the handler thread before stopping, so the final drain in stopRecording runs on the
	 * caller's thread. startWebrtcRecording calls this directly to halt device capture while
	 * mIsRecording stays true and the file stays open.
	 */
	protected void stopRecorder() {
		mIsPause = false;
		mIsSelfRecording = false;
		if (mAudioRecord != null) {
			mAudioRecord.quitThread();
			mAudioRecord.stopRecording();
		}
	};
	
	/**
	 * Non-null while the WebRTC path is active; start_i, pause and reStart check it.
	 */
	private IWebrtcRecording mWebrtcRecording  = null;
	
	public class WebrtcRecording implements IWebrtcRecording
	{
		private AudioRecorder mMp3Recorder = null;
		
		public WebrtcRecording(AudioRecorder mp3Recorder)
		{
			mMp3Recorder = mp3Recorder;
		}

		/**
		 * Buffers arriving before initRecording succeeds, after stop, or during pause are
		 * discarded.
		 */
		@Override
		public void hasRecordData(byte[] alawBuffer, int size) {
			if(mMp3Recorder.isRecording() && 
					!mMp3Recorder.isPause())
			{
				mMp3Recorder.recordAudio(alawBuffer, size);
			}
		}
	};
	
	/**
	 * Reuses an existing wrapper. If device capture already opened the file, initRecording returns
	 * early and WebRTC data continues into that same file.
	 */
	public IWebrtcRecording startWebrtcRecording()
	{
		synchronized (audioRecorder) {
			if(mWebrtcRecording == null)
			{
				mWebrtcRecording = new WebrtcRecording(this);
			}
			
			initRecording();
			
			if(isSelfRecording())
			{
				stopRecorder();
			}
			
			return mWebrtcRecording;
		}
	}
	
	/**
	 * Finalizes only if a file is open. The flag is cleared even when no WebRTC session existed.
	 */
	public void stopWebrtcRecording(){
		if(mWebrtcRecording != null)
		{
			if(mIsRecording)
			recordEnd();
			
			mWebrtcRecording = null;
		}
		mIsRecording = false;
	};
	
	
	/**
	 * pcm录音器
	 */
	public class PcmRecorder {
		/**
		 * Null when the minimum-buffer query fails or after release().
		 */
		private AudioRecord _mRecorder = null;
		
		private byte[] _byteDataBuffer = null;
		
		private short[] _shortDataBuffer = null;
		
		private List<IRecorderListener> _recordListeners = new ArrayList<IRecorderListener>();
		
		private short _channels = 0;
		
		private short _bitSamples = 0;
		
		private int _sampleRate = 0;
		
		private int _recordBufferSize = 0;
		
		private boolean _isShortBytes = false;
		
		private HandlerThread mHandlerThread = null;
		
		/**
		 * Uses the native format with 50 ms periods. It swaps the byte buffer for a short buffer
		 * with the same element count, and _byteDataBuffer is null afterward, so readRecordData
		 * reads only shorts.
		 */
		public PcmRecorder(boolean isShortBytes) throws Exception {
			this(GetNativeChannelNum(), DEFAULT_BIT_SAMPLES, GetNativeSampleRate(), DEFAULE_TIMES_INTERVAL);
			_isShortBytes = isShortBytes;
			if (_isShortBytes) {
				_shortDataBuffer = new short[_byteDataBuffer.length];
				_byteDataBuffer = null;
			}
		}
		
		public PcmRecorder() throws Exception {
			this(false);
		}
		
		/**
		 * 构建一个pcm录音器实例
		 * @param channels
		 *        录音的声道数
		 * @param bitSamples
		 *        表示一个采样的位数大小，大多数为8bit或者16bit
		 * @param sampleRate
		 *        表示录音的采样率
		 * @param timesBetweenCallback
		 *        表示录音多长时间回调一次，单位是ms
		 * @throws Exception
		 */
		public PcmRecorder(short channels, short bitSamples, int sampleRate,
				int timesBetweenCallback) throws Exception {
			_channels = channels;
			_bitSamples = bitSamples;
			_sampleRate = sampleRate;
			// At 48 kHz stereo: 48000 * 50 / 1000 = 2400 frames; 2400 * 10 * 16 * 2 / 8 = 96000
			// bytes, raised to the platform minimum if smaller.
			int samplesPerTime = _sampleRate * timesBetweenCallback / 1000;
			_recordBufferSize = samplesPerTime * RECORD_BUFFER_TIMES_FOR_FRAME * bitSamples * channels / 8;
			int channelConfig = (_channels == 1) ? AudioFormat.CHANNEL_IN_MONO
					: AudioFormat.CHANNEL_IN_STEREO;

			int audioFormat = (_bitSamples == 16) ? AudioFormat.ENCODING_PCM_16BIT
					: AudioFormat.ENCODING_PCM_8BIT;

			int minBufferSize = AudioRecord.getMinBufferSize(_sampleRate,
					channelConfig, audioFormat);
			if (AudioRecord.ERROR_BAD_VALUE != minBufferSize) {
				if (_recordBufferSize < minBufferSize) {
					_recordBufferSize = minBufferSize;
					LogUtils.w("AudioRecorder", ("Increasing buffer size to " + Integer.toString(_recordBufferSize)));
				}
				_mRecorder = new AudioRecord(MEDIA_AUDIO_SOURCE, _sampleRate, channelConfig
						, audioFormat, _recordBufferSize);
				if (_mRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
					_mRecorder.setRecordPositionUpdateListener(_mRecordListener);
					// One notification every 2400 frames, i.e. every 50 ms at 48 kHz.
					_mRecorder.setPositionNotificationPeriod(samplesPerTime);
					// One period of audio: 2400 * 2 * 16 / 8 = 9600 bytes.
					_byteDataBuffer = new byte[samplesPerTime * _channels * _bitSamples / 8];
				} else {
					LogUtils.w("AudioRecorder", "create AudioRecord error");
					// Throwing keeps callers from holding an unusable recorder; initRecording
					// catches it and posts MSG_ERROR_AUDIO_RECORD.
					throw new Exception("create AudioRecord error");
				}
			} else {
				LogUtils.error("AudioRecorder", "create getMinBufferSize error");
			}
		}
		
		private AudioRecord.OnRecordPositionUpdateListener _mRecordListener = new AudioRecord.OnRecordPositionUpdateListener() {

			@Override
			public void onMarkerReached(AudioRecord arg0) {
			}

			@Override
			public void onPeriodicNotification(AudioRecord arg0) {
				readRecordData();
			}

		};
		
		/**
		 * Synchronized on this recorder, so periodic reads and the extra reads in startRecording
		 * and stopRecording never overlap. A negative read result is passed to listeners as the
		 * size.
		 */
		private void readRecordData() {
			synchronized (this) {
				if (_mRecorder != null) {
					if (_isShortBytes) {
						int size = _mRecorder.read(_shortDataBuffer, 0,
								_shortDataBuffer.length);
						for (int i = 0; i < _recordListeners.size(); i++) {
							_recordListeners.get(i).hasRecordData(_shortDataBuffer, size);
						}
					} else {
						int size = _mRecorder.read(_byteDataBuffer, 0,
								_byteDataBuffer.length);
						for (int i = 0; i < _recordListeners.size(); i++) {
							_recordListeners.get(i).hasRecordData(_byteDataBuffer, size);
						}
					}
				}
			}
		}
		
		private void onRecordBegin() {
			synchronized (this) {
				for (int i = 0; i < _recordListeners.size(); i++) {
					_recordListeners.get(i).onRecordBegin();
				}
			}
		}
		
		private void onRecordEnd() {
			synchronized (this) {
				for (int i = 0; i < _recordListeners.size(); i++) {
					_recordListeners.get(i).onRecordEnd();
				}
			}
		}
		
		/**
		 * 设置回调监听器
		 * 
		 * @param listener
		 */
		public void setRecordListener(IRecorderListener listener) {
			// Adding the same listener twice has no effect, so each buffer reaches it once.
			if (!_recordListeners.contains(listener)) {
				_recordListeners.add(listener);
			}
		}
		
		/**
		 * 开始采集声音
		 */
		public void startRecording() {
			// Listeners hear onRecordBegin before capture starts, and one read runs at once on the
			// calling thread.
			if (_mRecorder != null) {
				onRecordBegin();
				_mRecorder.startRecording();
				readRecordData();
				LogUtils.w("AudioRecorder", "startRecording");
			}
		}
		
		/**
		 * Unregisters the position listener while the new thread starts, then registers it on that
		 * thread's looper so readRecordData runs there at urgent-audio priority.
		 */
		public void startThread() {
			quitThread();
			if(_mRecorder!=null){
				_mRecorder.setRecordPositionUpdateListener(null);
				mHandlerThread = new HandlerThread("RecordThread",
						Process.THREAD_PRIORITY_URGENT_AUDIO);
				mHandlerThread.start();
				
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				Handler handler = new Handler(mHandlerThread.getLooper());
				_mRecorder.setRecordPositionUpdateListener(_mRecordListener, handler);
			}
		}
		
		public void quitThread(){
			if (null != mHandlerThread) {
				mHandlerThread.quit();
				mHandlerThread = null;
			}
		}
		
		/**
		 * An IllegalStateException from stop is logged and the final read and onRecordEnd still
		 * run. That final read collects audio buffered after the last notification.
		 */
		public void stopRecording() {
			if (_mRecorder != null) {
				try{
					_mRecorder.stop();
					LogUtils.w("AudioRecorder", "stopRecording");
				}
				catch(IllegalStateException ex){
					LogUtils.error("AudioRecorder", ex.toString());
				}
				readRecordData();
				onRecordEnd();
			}
		}
		
		public void release() {
			if (_mRecorder != null) {
				_mRecorder.release();
				_mRecorder = null;
			}
		}
		
		/**
		 * Reports STOPPED once the AudioRecord has been released.
		 */
		public int getRecordingState() {
			if (null != _mRecorder) {
				return _mRecorder.getRecordingState();
			} else {
				return AudioRecord.RECORDSTATE_STOPPED;
			}
		}
		
		/**
		 * @return the _recordBufferSize
		 */
		public int getRecordBufferSize() {
			return _recordBufferSize;
		}
	}
	
	public interface IRecorderListener {

		/**
		 * 开始采集声音
		 */
		public void onRecordBegin();

		/**
		 * 结束采集声音
		 */
		public void onRecordEnd();

		/**
		 * 当前帧数据
		 * 
		 * @param buffer
		 *            数据内容 size 长度
		 */
		public void hasRecordData(byte[] buffer, int size);
		
		/**
		 * Called instead of the byte overload when the PcmRecorder was built with isShortBytes
		 * true.
		 */
		public void hasRecordData(short[] buffer, int size);

	}
	
	/**
	 * Handed out by startWebrtcRecording so an outside pipeline can push encoded-or-raw buffers
	 * into the open file.
	 */
	public static interface IWebrtcRecording
	{
		public void hasRecordData(byte[] alawBuffer, int size);
	}
	
}
