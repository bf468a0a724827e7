/*
 * Captures the screen through a MediaProjection and streams it to a native recorder identified by
 * mId, either as raw ARGB frames or as H.264 from a MediaCodec encoder, with optional RTP audio.
 * connect() builds the Handler and audio device, then creates the native recorder in the paused
 * state and arms a 5 second timeout. onConnect() resumes the session and starts a once-a-second
 * liveness tick that onBCMethod() keeps fed. onStartEncode() sizes the stream and starts this
 * thread, whose run() loop converts each latest frame until close() stops it. The finally block of
 * run() releases the recorder, encoder, display and buffers.
 */
package com.brasavia.rtsp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brasavia.common.utils.Utils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.KeyValueStore;
import com.brasavia.common.utils.ScreenUtils3;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.utils.ByteArrayTools;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.device.RTPAudioDevice;

import tech.shutu.jni.YuvUtils;

public class MediaRecordSession extends Thread {

    private static final String TAG = "MediaRecordSession";
    /**
     * RESOLUTION and ENCODING are KeyValueStore keys read once per instance into mResolution and
     * mEncoding, with the DEFAULT_ values used when nothing is stored.
     */
    public static final String RESOLUTION = "RESOLUTION";
    public static final boolean DEFAULT_RESOLUTION = false;
    public static final String ENCODING = "ENCODING";
    public static final boolean DEFAULT_ENCODING = true;
    private static final String MIME_TYPE = "video/avc";

    /**
     * Divisors used by initParam to shrink screens wider than 1280 when mResolution is false.
     */
    private static final float xRatio = 1.35f; // 宽 参数是不定的
    private static final float yRatio = 1.35f; // 高
    /**
     * Compared against millisecond differences in the MSG_TICK handler, so 12000 is twelve seconds
     * without any message.
     */
    public static final int MAX_RECONNECT_SEC = 12000;
    /**
     * Native recorder handle; 0 means no recorder exists, which isSessionAlive, sendTcpRTP and
     * closeConnect all check.
     */
    private long mId = 0;
    private AudioManager mAudioManager;
    private CallBack mCallBack;
    private Handler mHandler;
    /**
     * Volatile because close() clears it from another thread while run() polls it in its loop.
     */
    private volatile boolean mIsEncoding = false;
    /**
     * Set by _connect before the recorder starts and cleared by onConnect, so the run() loop only
     * sleeps until the connection is made.
     */
    private boolean mIsPause = false;
    private VirtualDisplay mVirtualDisplay;
    private int mFrameRate = 5;
    private int mChannelId = 0;
    private int mWidth = 1280;
    private int mHeight = 800;
    private int mBitRate = 0;
    private String role;
    private int mDpi = 1;
    private int mGop = 15;
    private String url;
    private long mLastRecvMsgTime = 0; // 最近一次收到消息的时间
    private MediaProjection mMediaProjection;
    private MediaCodec mVideoCodec = null;
    /**
     * Reusable copy target for encoded output, grown in sendVideo and dropped in closeEncoder.
     */
    private byte[] mBuffer = null;
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo(); // 编码信息

    private RTPAudioDevice mRtpAudio = null;

    private boolean mRecordAudio = false;
    private boolean mAudioCapture = false;

    private ImageReader mImageReader;
    private boolean firstImage = false;
    private Bitmap mBitmap = null;
    private int[] mArgbBuffer = null;
    private byte[] mYuvBuffer = null;
    /**
     * Last SPS/PPS record sent; null means it must still be sent before the next encoded frame.
     */
    private byte[] mSpsBuffer = null;
    private int mColorFormat;
    /**
     * Planar or semi-planar frame of mWidth*mHeight*3/2 bytes, allocated in initParam and queued
     * to the encoder.
     */
    private byte[] mFrameData;
    /**
     * When true the session starts in "pc" mode and sends ARGB pixels to native code; when false
     * it converts to YUV and encodes with MediaCodec.
     */
    private boolean mEncoding = KeyValueStore.getInstance().getBoolean(ENCODING, DEFAULT_ENCODING);
    private boolean mResolution = KeyValueStore.getInstance().getBoolean(RESOLUTION, DEFAULT_RESOLUTION);
    private String uName;
    private String uid;


    public MediaRecordSession() {
        super();
        mId = 0;
        mAudioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    public interface CallBack {
        void onConnect(boolean start);
    }

    /**
     * Announces the caster with a start_cast JSON message, then resumes frame sending, reports
     * success, resets the liveness clock, cancels the 5 second connect timeout and restarts the
     * one-second tick. The uid and name are inserted unescaped into the JSON text.
     */
    void onConnect(int code) {
        String data = String.format("{\"sort\": \"start_cast\",\"uid\": \"%s\",\"name\": \"%s\",\"os\": \"android\"}", uid, uName);
        LogUtils.w(TAG, "连接成功，onConnect " + data + " m_id = " + mId);
        MediaRecorder.nativeSendSetParameter(mId, 1, "client_cast_player", data, "all");
        onResume();

        if (mCallBack != null) {
            mCallBack.onConnect(true);
        }
        mLastRecvMsgTime = System.currentTimeMillis();
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    void onDisConnect(int uError) {
        LogUtils.w(TAG, "MediaRecorder onDisConnect_i error: " + uError);
    }

    void onPause() {
        mIsPause = true;
        LogUtils.w(TAG, "MediaRecorder Pause id: " + mId);
    }

    void onResume() {
        mIsPause = false;
        LogUtils.w(TAG, "MediaRecorder Resume id: " + mId);
    }

    /**
     * Every broadcast message counts as a sign of life for the MSG_TICK check, whatever its
     * content. Only a client_cast_player message whose JSON sort is quit_play posts a
     * MessageEvent; malformed JSON is logged and ignored.
     */
    void onBCMethod(String method, String userId, String msg) {
        mLastRecvMsgTime = System.currentTimeMillis();
        LogUtils.w(TAG, "action = " + method + " cmd =" + userId + " id" + mId + " data" + msg + " mLastRecvMsgTime=" + mLastRecvMsgTime);
        if (TextUtils.equals("client_cast_player", userId)) {
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject o = new JSONObject(msg);
                    String sort = o.optString("sort");
                    if (TextUtils.equals("quit_play", sort)) {
                        EventBus.getDefault().post(new MessageEvent(3));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Stops any earlier capture first, and creates the RTP audio device only if recordAudio() was
     * called before connect().
     */
    private void initAudio(Context context, Handler handler) {
        closeAudio();
        if (mRecordAudio) {
            mRtpAudio = new RTPAudioDevice(context, handler, this, 19300);
        }
    }

    private static final int TIMEOUT_USEC = 10000;

    /**
     * Feeds the current mFrameData into one input buffer and drains at most one output buffer per
     * call, so output can lag input by a few frames. Timestamps come from System.nanoTime()/1000,
     * that is microseconds of wall time, not frame counts. A format change sends the SPS/PPS
     * record at once; with no output ready the loop sleeps 10 ms.
     */
    private void encoderVideo() {
        if (mVideoCodec == null) return;
        int inputBufferIndex = mVideoCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = mVideoCodec.getInputBuffer(inputBufferIndex);
            if (inputBuffer != null) {
                inputBuffer.clear();
                //YUV420P   yyyy*2 uu vv
                //YUV420SP  yyyy*2 uv uv
                //NV21	     yyyy*2 vu vu
                inputBuffer.put(mFrameData);
                mVideoCodec.queueInputBuffer(inputBufferIndex, 0, mFrameData.length, System.nanoTime() / 1000, 0);
            }
        }
        int outputBufferIndex = mVideoCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            sendSpsBuffer();
            LogUtils.w(TAG, "MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
        } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {//暂时没有数据 睡眠等待10毫秒
            LogUtils.w(TAG, "MediaCodec.INFO_TRY_AGAIN_LATER");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        } else if (outputBufferIndex >= 0) {
            read2SendEncodeData(outputBufferIndex);
            mVideoCodec.releaseOutputBuffer(outputBufferIndex, false);
        }
    }


    /**
     * Does nothing unless startAudio actually started capture, so calling it twice or before
     * capture is harmless.
     */
    public void closeAudio() {
        /* 关闭音频采集*/
        if (mAudioCapture && mRtpAudio != null) {
            mRtpAudio.setSendState(false);
            mRtpAudio.Stop();
            mAudioCapture = false;
            if (mAudioManager != null) {
                mAudioManager.setParameters("hmct_wfd=0");
            }
        }
    }

    public int getHeight() {
        return mHeight;
    }

    public String getRole() {
        return role;
    }

    public String getRoom() {
        int i = url.lastIndexOf("/");
        if (i >= 0) {
            return url.substring(i + 1);
        } else return "";
    }

    public String getSessionId() {
        return "";
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return mWidth;
    }

    public String getuName() {
        return uName;
    }

    public boolean isEncoding() {
        return mIsEncoding;
    }

    public boolean isPause() {
        return mIsPause;
    }

    /**
     * False whenever no native recorder exists; otherwise the native side decides.
     */
    public boolean isSessionAlive() {
        return (mId == 0) ? false : MediaRecorder.nativeIsAlive(mId);
    }

    public void SetAudioCodec(int format, long sampleRate, int channel, int sampleBits) {
    }

    /**
     * Once encoding has started, this only stops the loop. Native, encoder and audio cleanup then
     * happen in run's finally block on the encoding thread. Before that, they are closed here.
     */
    public void close() {
        // Cancels the connect timeout and the liveness tick first, so neither fires after the
        // session is closed.
        mHandler.removeMessages(MSG_TICK);
        mHandler.removeMessages(MSG_TIME_OUT);
        if (mIsEncoding) {
            mIsEncoding = false;
            interrupt();
        } else {
            MediaRecorder.sRecordSession = null;
            closeAudio();
            closeConnect();
        }

        LogUtils.w(TAG, "关闭MediaEncoder");

    }


    private static final int MSG_TIME_OUT = 1;
    private static final int MSG_TICK = 2;

    /**
     * Pauses the session before starting the recorder so no frames are sent until onConnect
     * resumes it. The recorder mode follows mEncoding: "pc" for raw ARGB, "android" for H.264. If
     * onConnect does not run within 5 seconds, MSG_TIME_OUT reports failure through the callback.
     */
    private void _connect() {
        LogUtils.w(TAG, "开始连接RTSP服务...");
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_TICK);
        // Makes sure the log file path under external storage exists before the native recorder
        // starts.
        String saveFile = Environment.getExternalStorageDirectory() + "/datedu/com.brasavia.classroom/rtsp_play.log";
        FileUtils.prepareFile(saveFile);

        onPause();
        // The session is published before the native recorder is created and is cleared in run's
        // finally block, or in close() when encoding never started.
        MediaRecorder.sRecordSession = this;
        mId = MediaRecorder.nativeCreateRecorder(null);
        MediaRecorder.nativeSetURL(mId, url);
        MediaRecorder.nativeSetData(mId, uid, uName, role);
        MediaRecorder.nativeStartRecorder(mId, 0, mEncoding ? "pc" : "android");
        /** 开始超时处理，5 秒内连接没有建立则回调连接失败*/
        Message msg = Message.obtain();
        msg.what = MSG_TIME_OUT;
        mHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * Synchronized and guarded by mId so repeated calls from close() and run() release the
     * recorder only once. The stop_cast message is sent while the recorder is still alive;
     * resetting mId afterwards makes sendTcpRTP return -1 and isSessionAlive return false.
     */
    private synchronized void closeConnect() {
        if (mId != 0) {
            LogUtils.w(TAG, "关闭连接 SendStopRecorder id: " + mId);
            String data = "{\"sort\":\"stop_cast\"}";
            MediaRecorder.nativeSendSetParameter(mId, 1, "client_cast_player", data, "all");
            MediaRecorder.nativeStopRecorder(mId);
            MediaRecorder.nativeReleaseRecorder(mId);
            mId = 0;
        }
    }

    /**
     * Failures in stop/reset/release are only logged, so the virtual display is still released and
     * all references are cleared afterwards.
     */
    private synchronized void closeEncoder() {
        if (mVideoCodec != null) {
            try {
                mVideoCodec.stop();
                mVideoCodec.reset();
                mVideoCodec.release();
            } catch (Exception e) {
                LogUtils.w(TAG, e.toString());
            }

            LogUtils.w(TAG, "释放编码器");
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        mBuffer = null;
        mVideoCodec = null;
        mSpsBuffer = null;

    }

    /**
     * Orders the sides so width is the longer one, then shrinks it unless mResolution is set. For
     * 2560x1600, 2560/1.35 gives 1896, rounded down to 1888 as a multiple of 16, and 1600/1.35
     * gives 1185, rounded to 1184. For 1600x1000 the shrunk width, 1184, is under 1280, so the
     * size becomes 1280x1000, because the height is scaled by 1280/1280. Bit rate equals the 4:2:0
     * frame size in bytes, 3353088 for 1888x1184.
     */
    private void initParam(int oriWidth, int oriHeight) {
        LogUtils.w(TAG, "真实宽高 width = " + oriWidth + " height = " + oriHeight);
        mWidth = Math.max(oriWidth, oriHeight);
        mHeight = Math.min(oriWidth, oriHeight);
        if (!mResolution && mWidth > 1280) {
            int w = (int) (mWidth / xRatio);
            w = w / 16 * 16;//16的倍数
            if (w < 1280) {
                mWidth = 1280;
                mHeight = (int) ((double) mWidth / 1280 * mHeight);
            } else {
                mWidth = (int) (mWidth / xRatio) / 16 * 16;
                mHeight = (int) (mHeight / yRatio) / 16 * 16;
            }

        }
        mBitRate = mWidth * mHeight * 3 / 2;
        mFrameData = new byte[mWidth * mHeight * 3 / 2];
        LogUtils.w(TAG, "openEncoder param : " + String.format("mWidth= %s,mHeight= %s,mBitRate= %s", mWidth, mHeight, mBitRate));
    }

    /**
     * The Handler runs on the looper of the thread that calls connect(). MSG_TIME_OUT reports a
     * failed connection; MSG_TICK re-arms itself every second until 12 seconds pass with no
     * message, then logs and stops ticking.
     */
    private void initHandler(Context context) {
        LogUtils.w(TAG, "初始化Handler");
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    if (mCallBack != null) mCallBack.onConnect(false);
                    break;
                case MSG_TICK:
                    long fate = System.currentTimeMillis() - mLastRecvMsgTime;
                    if (fate >= MAX_RECONNECT_SEC) {
                        LogUtils.w(TAG, "连接超时 lost = " + (fate / 1000) + "s");
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    }
                    break;
            }
            return true;
        });
        initAudio(context, mHandler);
    }

    /**
     * Must run before onStartEncode, because run() and close() use the Handler and the native
     * recorder created here.
     */
    public MediaRecordSession connect(Context context, CallBack cb) {
        mCallBack = cb;
        initHandler(context);
        _connect();
        return this;
    }

    /**
     * Reads only the left mWidth columns of the padded bitmap into mArgbBuffer. In ARGB mode that
     * is all it does; otherwise it builds NV21 and then repacks it for the encoder, semi-planar
     * for the flexible color format and planar for any other. Returns false only when NV21
     * conversion fails, and the frame is then dropped.
     */
    private boolean convertYUV() {
        mBitmap.getPixels(mArgbBuffer, 0, mWidth, 0, 0, mWidth, mHeight);
        if (!mEncoding) {
            if (!YuvUtils.getNV21(mArgbBuffer, mWidth, mHeight, mYuvBuffer)) {
                return false;
            }
            if (mColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                YuvUtils.NV21toI420SemiPlanar(mYuvBuffer, mFrameData, mWidth, mHeight);
            } else {
                YuvUtils.Nv21ToI420(mYuvBuffer, mFrameData, mWidth, mHeight);
            }
        }
        return true;
    }

    /**
     * Codec-config output is only logged and is still sent like any other frame. Empty buffers are
     * skipped. If no SPS/PPS record has been sent yet, it is sent before the frame so the receiver
     * gets the parameter sets first.
     */
    private void read2SendEncodeData(int index) {
        if (mVideoCodec == null) return;
        ByteBuffer outputBuffer = mVideoCodec.getOutputBuffer(index); //拿到输出Buffer
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {//这是第一帧配置信息 sps pps
            LogUtils.w(TAG, "BUFFER_FLAG_CODEC_CONFIG");
        }
        if (mBufferInfo.size == 0) {
            outputBuffer = null;
            LogUtils.w(TAG, "mbufferInfo.size == 0");
        }
        if (outputBuffer != null) {
            outputBuffer.position(mBufferInfo.offset); //移动要读取的位置
            outputBuffer.limit(mBufferInfo.offset + mBufferInfo.size); //移动结束位置
            mBufferInfo.presentationTimeUs = System.nanoTime() / 1000;//pts

            if (mSpsBuffer == null) {
                sendSpsBuffer();
            }
            sendVideo(outputBuffer, mBufferInfo.size);
        }
    }

    /**
     * The buffer is reused while large enough and grows to exactly bufSize otherwise. The frame
     * type is logged at most once every 3 seconds.
     */
    private void sendVideo(ByteBuffer outputBuffer, int bufSize) {
        if (mBuffer == null || mBuffer.length < bufSize) {
            mBuffer = new byte[bufSize];
        }
        outputBuffer.get(mBuffer, 0, bufSize);
        MediaRecorder.nativeSendH264Data(mId, mChannelId, mBuffer, bufSize);
        if (System.currentTimeMillis() - mLastSendDataTick > 3000) {
            checkH264Buffer(mBuffer, bufSize);
            mLastSendDataTick = System.currentTimeMillis();
        }
    }

    private long mLastSendDataTick;


    /**
     * Must be called before connect(), since initAudio reads the flag there.
     */
    public MediaRecordSession recordAudio() {
        mRecordAudio = true;
        return this;
    }

    @Override
    public void run() {
        try {
            prepareVideoEncoder();
            prepareImage();
            startAudio();
            // The loop ends when close() clears mIsEncoding or interrupts this thread; an
            // interrupt during sleep raises an exception, which also leads to the finally block.
            while (mIsEncoding && !isInterrupted()) {
                if (mIsPause) {
                    Thread.sleep(10);
                    continue;
                }
                if (mImageReader == null) {
                    LogUtils.w(TAG, "mImageReader==null");
                    break;
                }
                Image images = mImageReader.acquireLatestImage();
                if (images != null) {
                    if (!firstImage) {
                        firstImage = true;
                        LogUtils.w(TAG, "获取到第一张图片");
                    }
                    Image.Plane[] planes = images.getPlanes();
                    ByteBuffer pbuffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // The image rows may be wider than the frame. With mWidth 1280, pixelStride 4
                    // and rowStride 5184, the padding is 64 bytes, so the bitmap is 1296 pixels
                    // wide and copyPixelsFromBuffer matches the buffer's layout.
                    int rowPadding = rowStride - pixelStride * mWidth;
                    makeBitmap(mWidth + rowPadding / pixelStride, mHeight);
                    mBitmap.copyPixelsFromBuffer(pbuffer);//bitmap和image不是同一宽高
                    if (convertYUV()) {
                        if (mEncoding) {
                            // Sends the whole ARGB array, whose length follows the padded bitmap
                            // width, together with the unpadded mWidth and mHeight.
                            MediaRecorder.nativeSendARGBData(mId, mChannelId, mArgbBuffer, mArgbBuffer.length, mWidth, mHeight);
                        } else {
                            encoderVideo();
                        }
                    }
                    // The image is closed after use, which frees the reader's only slot for the
                    // next frame.
                    images.close();
                } else {
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "run error =  " + e.getMessage());
        } finally {
            // Runs after every exit from the loop, including errors in setup, so the native
            // recorder, audio and encoder are released on this thread.
            MediaRecorder.sRecordSession = null;
            closeAudio();
            closeConnect();
            closeEncoder();
            if (mBitmap != null) mBitmap.recycle();
            mBitmap = null;
            mArgbBuffer = null;
            mYuvBuffer = null;
        }
    }

    public void sendSetParameter(String data) {
        LogUtils.w(TAG, "sendSetParameter" + data);
        MediaRecorder.nativeSendSetParameter(mId, 1, "client_uid", data, "all");
    }

    /**
     * Returns -1 when no native recorder exists; otherwise passes the packet and output buffer to
     * the native recorder and returns its result.
     */
    public int sendTcpRTP(byte[] data, int size, byte[] out, int outsize) {
        if (mId == 0) {
            return -1; //返回负数 需要处理返回值判断
        }
        return MediaRecorder.nativeSendTcpRTP(mId, data, size, out, outsize);
    }

    public MediaRecordSession setFrameRate(int frameRate) {
        this.mFrameRate = frameRate;
        return this;
    }

    public MediaRecordSession setMediaProjection(MediaProjection mediaProjection) {
        this.mMediaProjection = mediaProjection;
        return this;
    }

    public MediaRecordSession setRole(String role) {
        this.role = role;
        return this;
    }

    public MediaRecordSession setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public MediaRecordSession setUname(String uName) {
        this.uName = uName;
        return this;
    }

    public MediaRecordSession setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Starts capture only once, and only if recordAudio() led initAudio to create the device.
     */
    public void startAudio() {
        if (mRtpAudio != null && !mRtpAudio.IsAudioCapture()) {
            mRtpAudio.setSendState(true);
            mRtpAudio.StartCapture();
            mAudioCapture = true;
            if (mAudioManager != null) {
                mAudioManager.setParameters("hmct_wfd=1");
            }
        }
    }

    /**
     * Synchronized and guarded by mIsEncoding so the thread is started at most once. The real
     * screen size gives width, height and, in its third entry, the display density; the native
     * recorder learns the final size, frame rate, bit rate and GOP before encoding starts.
     */
    synchronized void onStartEncode(String name) {
        if (mIsEncoding) return;
        mIsEncoding = true;
        int[] size = ScreenUtils3.getRealScreenSize();
        mDpi = size[2];
        initParam(size[0], size[1]);
        MediaRecorder.nativeSetMediaInfo(mId, mWidth, mHeight, mFrameRate, mBitRate, mGop);
        start();
    }

    /**
     * The reader holds one RGBA image, which is why run() uses acquireLatestImage and closes each
     * image before the next is taken. The virtual display mirrors the screen at the scaled size
     * into the reader's surface.
     */
    private void prepareImage() {
        mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1);
        // The callback unregisters itself once the projection stops. It is registered before the
        // capture starts, which Android 14 requires, on mHandler's looper (this thread has none).
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                mMediaProjection.unregisterCallback(this);
            }
        }, mHandler);
        mVirtualDisplay = mMediaProjection.createVirtualDisplay(TAG + "-display", mWidth, mHeight, mDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
    }

    /**
     * Reallocates the bitmap, the ARGB array and the YUV buffer only when the requested size
     * changes; the YUV buffer holds 1.5 bytes per pixel.
     */
    private void makeBitmap(int w, int h) {
        if (mBitmap == null) {
            mArgbBuffer = new int[w * h];
            mYuvBuffer = new byte[w * h * 3 / 2];
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            if (mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
                mArgbBuffer = new int[w * h];
                mYuvBuffer = new byte[w * h * 3 / 2];
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
        }
    }

    /**
     * Runs in both modes, so an encoder is created even when frames go out as ARGB. The color
     * format is either the flexible YUV 4:2:0 format or 0 when the codec does not list it.
     */
    private void prepareVideoEncoder() {
        MediaCodecInfo mediaCodecInfo = selectCodec();
        if (mediaCodecInfo == null) {
            Log.e(TAG, "Unable to find an appropriate codec for " + MIME_TYPE);
            return;
        }
        mColorFormat = selectColorFormat(mediaCodecInfo);

        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);//码率 越大越清晰
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);//帧率 不要写太大了
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat); //颜色格式
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mGop);//关键帧间隔
        try {
            mVideoCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mVideoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE); //配置编码器
        mVideoCodec.start();

    }

    /**
     * Returns the first encoder in the regular codec list that supports video/avc, or null if none
     * does.
     */
    private MediaCodecInfo selectCodec() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo info : codecInfos) {
            if (!info.isEncoder()) continue;
            String[] types = info.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Accepts only the flexible YUV 4:2:0 format, which convertYUV repacks as semi-planar.
     */
    private int selectColorFormat(MediaCodecInfo mediaCodecInfo) {
        int colorFormat = 0;
        MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(MIME_TYPE);
        for (int i = 0; i < capabilitiesForType.colorFormats.length; i++) {
            int cFormat = capabilitiesForType.colorFormats[i];
            if (cFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                colorFormat = cFormat;
                break;
            }
        }
        if (colorFormat == 0) {
            Log.e(TAG, "couldn't find a good color format for " + mediaCodecInfo.getName() + " / " + MIME_TYPE);
        }
        return colorFormat;
    }

    /**
     * Stores the result even when it is null, so read2SendEncodeData tries again before the next
     * frame.
     */
    private void sendSpsBuffer() {
        byte[] bytes = generateAVCDecoderConfigurationRecord(mVideoCodec.getOutputFormat());
        mSpsBuffer = bytes;
        if (mSpsBuffer != null) {
            MediaRecorder.nativeSendH264Data(mId, mChannelId, mSpsBuffer, mSpsBuffer.length);
            checkH264Buffer(mSpsBuffer, mSpsBuffer.length);
            LogUtils.w(TAG, "sendSpsBuffer");
        }

    }

    /**
     * Builds one buffer holding the SPS and the PPS, each after a 4-byte start code, skipping the
     * first four bytes of each csd buffer. With sps_len 10 and pps_len 4, the array has 22 bytes:
     * the start code fills 0 to 3 and the SPS fills 4 to 13. Bytes 14 to 17 form the second start
     * code, where only byte 17 is written and the rest stay zero, and the PPS fills 18 to 21. Byte
     * 4 is then set to 103, the value checkH264Buffer logs as SPS. Returns null if either csd
     * buffer is missing or empty.
     */
    private static byte[] generateAVCDecoderConfigurationRecord(MediaFormat mediaFormat) {
        ByteBuffer SPSByteBuff = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer PPSByteBuff = mediaFormat.getByteBuffer("csd-1");

        if (SPSByteBuff == null || SPSByteBuff.limit() <= 0) {
            return null;
        } else if (PPSByteBuff == null || PPSByteBuff.limit() <= 0) return null;


        SPSByteBuff.position(4);
        PPSByteBuff.position(4);


        int sps_len = SPSByteBuff.remaining();
        int pps_len = PPSByteBuff.remaining();

        byte[] bytes = new byte[sps_len + pps_len + 8];
        int position = 8;
        SPSByteBuff.get(bytes, 4, sps_len);//跳过起始码后读取
        PPSByteBuff.get(bytes, position + sps_len, pps_len);

        bytes[0] = 0;
        bytes[1] = 0;
        bytes[2] = 0;
        bytes[3] = 1;
        bytes[4] = 103;

        bytes[sps_len + position - 1] = 0x01;

        LogUtils.w(TAG, "bytes =" + ByteArrayTools.bytesToString(bytes));

        return bytes;
    }


    /**
     * Classifies a buffer only for logging, by the byte after its 4-byte start code. The values
     * 103, 104 and 101 are labelled SPS, PPS and key frame, and anything else, including buffers
     * of 4 bytes or fewer, is logged as B frame.
     */
    private void checkH264Buffer(byte[] bytes, int bufSize) {
        if (bufSize > 4 && bytes[4] == 103) {
            LogUtils.w(TAG, "SpsBuffer bufSize =" + bufSize);
        } else if (bufSize > 4 && bytes[4] == 104) {
            LogUtils.w(TAG, "PpsBuffer bufSize =" + bufSize);
        } else if (bufSize > 4 && bytes[4] == 101) {
            LogUtils.w(TAG, "KeyFrame bufSize =" + bufSize);
        } else {
            LogUtils.w(TAG, "B Frame bufSize =" + bufSize);
        }
    }

    //将H264数据追加写入文件
    private void saveFile(byte[] array, int size) {
        // Appends to the end of the file on each call, opening and closing it every time.
        try {
            RandomAccessFile ra = new RandomAccessFile(Environment.getExternalStorageDirectory().toString()+"/datedu/recorder_media.h264","rw");
            ra.seek(ra.length());
            ra.write(array, 0, size);
            ra.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
