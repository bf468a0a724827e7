/*
 * Captures the device screen through a MediaProjection virtual display into an ImageReader, copies
 * each RGBA frame into a Bitmap and an ARGB array, and hands it to the native MediaRecorder either
 * as raw ARGB or as H.264 that MediaCodec produces from NV21-converted YUV. Callers chain the
 * setters, call connect() to open the native recorder and arm a Handler timeout, then call
 * onStartEncode() to size the stream and start the capture thread. onConnect and onBCMethod
 * refresh mLastRecvMsgTime, and onConnect also lifts the pause flag. A once-a-second tick
 * reconnects when no message has arrived for 12 seconds. close() ends the loop, whose finally
 * block releases the native connection, the codec, the display and the buffers.
 */
package com.brasavia.rtsp;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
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

import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.KeyValueStore;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.utils.ByteArrayTools;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tech.shutu.jni.YuvUtils;

/**
 * Extends Thread so that run() holds the capture loop, which onStartEncode starts. Connection
 * setup and the Handler timers run on the Looper thread that called connect().
 */
public class MediaEncoder extends Thread {
    private static final String TAG = "MediaEncoder";
    private MediaProjection mMediaProjection;
    private int mColorFormat;
    /**
     * Handle of the native recorder returned by nativeCreateRecorder; 0 means no connection, and
     * closeConnect relies on that to skip a second teardown.
     */
    private long mId = 0;
    private boolean mIsPause = false;
    /**
     * Volatile so the loop in run() sees close() clearing it; onStartEncode also checks it to
     * refuse a second start.
     */
    private volatile boolean mIsEncoding = false;
    private int mFrameRate = 5;
    private int mChannelId = 0;
    private int mWidth = 1280;
    private int mHeight = 800;
    private int mBitRate = 0;
    /**
     * Density for the virtual display, taken from index 2 of ScreenUtils.getScreenInfo().
     */
    private int mDpi = 1;
    /**
     * Passed both to the native media info and as KEY_I_FRAME_INTERVAL, which MediaFormat reads in
     * seconds.
     */
    private int mGop = 15;
    private String uid;
    private String uName;
    private String url;
    private String role;
    /**
     * Wall-clock millis of the last connect or received message; the MSG_TICK check reconnects
     * once this is 12000 ms old.
     */
    private long mLastRecvMsgTime = 0;

    /**
     * 是否已获取到第一张图片
     */
    private boolean firstImage = false;
    private CallBack mCallBack;
    private Handler mHandler;
    /**
     * 超过该时间未收到消息则重连
     */
    public static final int MAX_RECONNECT_SEC = 12000;
    /**
     * Handler消息类型
     */
    private static final int MSG_TIME_OUT = 1;
    /**
     * Once-a-second watchdog message that compares mLastRecvMsgTime against MAX_RECONNECT_SEC, a
     * value in milliseconds.
     */
    private static final int MSG_TICK = 2;
    /**
     * MediaCodec编码格式
     */
    private static final String MIME_TYPE = "video/avc";
    /**
     * Dequeue timeout in microseconds, so each codec wait lasts at most 10 ms.
     */
    private static final int TIMEOUT_USEC = 10000;
    /**
     * 硬编码器对象
     */
    private MediaCodec mVideoCodec = null;
    /**
     * Grow-only copy of each encoded output buffer, reused by sendVideo and dropped in
     * closeEncoder.
     */
    private byte[] mBuffer = null;
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * 录屏对象
     */
    private ImageReader mImageReader;
    /**
     * 虚拟屏幕
     */
    private VirtualDisplay mVirtualDisplay;

    /**
     * 屏幕截图Bitmap
     */
    private Bitmap mBitmap = null;
    /**
     * ARGB数据
     */
    private int[] mArgbBuffer = null;
    /**
     * YUV数据
     */
    private byte[] mYuvBuffer = null;
    /**
     * 待编码的YUV数据
     */
    private byte[] mFrameData;

    /**
     * 保存的SPS / PPS
     */
    private byte[] mSpsBuffer = null;

    public static final boolean DEFAULT_RESOLUTION = false;
    /**
     * Key and default in KeyValueStore; when the stored flag is true, initParam keeps the full
     * screen size instead of scaling down.
     */
    public static final String RESOLUTION = "RESOLUTION";

    public static final boolean DEFAULT_ENCODING = true;
    /**
     * Key and default for the send mode: true sends raw ARGB pixels and registers as "pc", false
     * encodes H.264 with MediaCodec and registers as "android".
     */
    public static final String ENCODING = "ENCODING";

    /**
     * Both flags are read once, when the object is built, so a later change in the store only
     * takes effect in a new instance.
     */
    private boolean mEncoding = KeyValueStore
            .getInstance()
            .getBoolean(ENCODING, DEFAULT_ENCODING);

    private boolean mResolution = KeyValueStore
            .getInstance()
            .getBoolean(RESOLUTION, DEFAULT_RESOLUTION);

    /**
     * 真实宽高与分辨率比率
     */
    private static final float xRatio = 1.35f;
    /**
     * Divisors applied to each axis when initParam scales a wide screen down.
     */
    private static final float yRatio = 1.35f;


    /**
     * Tears down any previous native recorder and opens a new one for url, pausing capture until
     * onConnect resumes it. Pending timers are dropped first so that an old timeout or tick cannot
     * fire during setup. The MSG_TIME_OUT posted at the end fires after 5 s unless onConnect
     * removes it, and its obj carries isReconnect so the handler knows whether to retry or report
     * failure.
     */
    private void _connect(boolean isReconnect) {
        LogUtils.d(TAG, "开始连接RTSP服务 reConnect = " + isReconnect);
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_TICK);
        onPause();
        // Registers this instance in the static slot of MediaRecorder before the native recorder
        // is created; run() and close() clear it again.
        MediaRecorder.sEncoder = this;
        closeConnect();
        mId = MediaRecorder.nativeCreateRecorder(null);
        MediaRecorder.nativeSetURL(mId, url);
        MediaRecorder.nativeSetData(mId, uid, uName, role);
        MediaRecorder.nativeStartRecorder(mId, 0, mEncoding ? "pc" : "android");

        Message tMsg = Message.obtain();
        tMsg.what = MSG_TIME_OUT;
        tMsg.obj = isReconnect;
        mHandler.sendMessageDelayed(tMsg, 5000L);
        // Only a first connection deletes the stored play log; reconnects keep it.
        if (!isReconnect) {
            FileUtils.deleteFile(Environment
                    .getExternalStorageDirectory() + "/examplesoft/com.examplesoft.classroom/rtsp_play.log");
        }
    }


    /**
     * Sizes the stream from the current screen, tells the native side the final width, height,
     * frame rate, bitrate and GOP, then starts run() on this thread. initParam must come first
     * because nativeSetMediaInfo, prepareVideoEncoder and prepareImage all read the scaled mWidth
     * and mHeight.
     */
    synchronized void onStartEncode(String command) {
        if (mIsEncoding) {
            return;
        }
        mIsEncoding = true;
        int[] wh = ScreenUtils
                .getScreenInfo();
        mDpi = wh[2];
        initParam(wh[0], wh[1]);
        // 发送分辨率和编码信息
        MediaRecorder.nativeSetMediaInfo(mId, mWidth, mHeight, mFrameRate, mBitRate, mGop);
        start();
    }


    /**
     * 初始化真实宽高数据
     *
     * @param realWidth  实际宽
     * @param realHeight 实际高
     */
    private void initParam(int realWidth, int realHeight) {
        //真实宽高颠倒问题
        LogUtils.d(TAG, "真实宽高 width = " + realWidth + " height = " + realHeight);
        // Width is always the larger side, so a portrait reading such as 800x1280 still yields
        // 1280x800.
        mWidth = Math.max(realWidth, realHeight);
        mHeight = Math.min(realWidth, realHeight);
        //发送的宽高不是1280*800， 是取宽高的最大值和最小值生成
        if (!mResolution && mWidth > 1280) {
            // For 1920x1080: 1920/1.35 gives 1422 and 1080/1.35 gives 800. 1422 rounds down to
            // 1408, which is at least 1280, so the result is 1408x800.
            int nWidth = (int) (mWidth / xRatio); //取w方向的缩放值
            int nHeight = (int) (mHeight / yRatio); //取h方向的缩放值
            int resetWidth = (nWidth) / 16 * 16;
            // For 1600x900: 1600/1.35 gives 1185, which rounds down to 1184 and is below 1280.
            // Width is then set to 1280 and height is scaled by the same factor to
            // (int)(1280/1600*900) = 720; this branch does not round height to 16.
            if (resetWidth < 1280) { //如果w撑不住了，就在16的倍数最小的地方硬性撑到1280
                mHeight = (int) (1280d / mWidth * mHeight);
                mWidth = 1280;
            } else {
                mWidth = (nWidth) / 16 * 16;
                mHeight = (nHeight) / 16 * 16;
            }
        }
        // The bitrate in bits per second equals the YUV 4:2:0 frame size in bytes, w*h*3/2; for
        // 1408x800 that is 1,689,600. mFrameData gets the same size: a full Y plane plus two
        // quarter-size chroma planes.
        mBitRate = mWidth * mHeight * 3 / 2;
        mFrameData = new byte[mWidth * mHeight * 3 / 2];
        LogUtils.d(TAG, "openEncoder param : " +
                String.format("mWidth= %s,mHeight= %s,mBitRate= %s", mWidth, mHeight, mBitRate));
    }


    /**
     * 子线程循环 录屏 或者 编码
     */
    @Override
    public void run() {
        try {
            try { // 循环录屏，直到停止编码或线程中断
                // The codec is prepared even in ARGB mode, where the loop never calls
                // encoderVideo.
                prepareVideoEncoder();
                prepareImage();
                while (mIsEncoding && !isInterrupted()) {
                    // While paused, from _connect until onConnect, frames stay in the reader and
                    // the loop polls every 10 ms.
                    if (mIsPause) {
                        Thread.sleep(10);
                    } else {
                        if (mImageReader == null) { // 异常处理
                            LogUtils.d(TAG, "mImageReader==null");
                            break;
                        }
                        // acquireLatestImage drops any older queued frame; with maxImages 1 the
                        // image must be closed before the next one can arrive.
                        Image image = mImageReader.acquireLatestImage();
                        if (image != null) {
                            if (!firstImage) {
                                LogUtils.d(TAG, "获取到第一张图片");
                                firstImage = true;
                            }
                            Image.Plane[] planes = image.getPlanes();
                            ByteBuffer buffer = planes[0].getBuffer();
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            // rowStride counts bytes including padding, and pixelStride is 4 for
                            // RGBA. If rowStride is 5696 for a width of 1408, the padding is 64
                            // bytes, so the bitmap is made 1424 pixels wide to take whole rows.
                            int rowPadding = rowStride - pixelStride * mWidth;

                            makeBitmap(mWidth + rowPadding / pixelStride, mHeight);
                            mBitmap.copyPixelsFromBuffer(buffer);

                            // A false result, from a failed NV21 conversion, skips sending, but
                            // the image is still closed.
                            if (convertYUV()) {
                                if (mEncoding) {
                                    MediaRecorder
                                            .nativeSendARGBData(mId, mChannelId, mArgbBuffer,
                                                    mArgbBuffer.length, mWidth, mHeight);
                                } else {
                                    encoderVideo();
                                }
                            }
                            image.close();
                        } else {
                            // No new frame yet, so the loop waits 50 ms instead of spinning.
                            Thread.sleep(50);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop here, including the InterruptedException that
                // close() causes through interrupt().
                LogUtils.d(TAG, "run error =  " + e.getMessage());
            }
        } finally {
            // Teardown runs on this thread however the loop ends: first the native connection,
            // then the codec and virtual display, then the bitmap and pixel buffers.
            MediaRecorder.sEncoder = null;
            closeConnect();
            closeEncoder();
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }
            mArgbBuffer = null;
            mYuvBuffer = null;
        }
    }

    /**
     * 按需创建Bitmap及数据缓冲
     *
     * @param rowWidth  Bit图宽
     * @param rowHeight Bit图高
     */
    private void makeBitmap(int rowWidth, int rowHeight) {
        // The buffers follow the padded bitmap size and are rebuilt only when the stride-derived
        // width or the height changes, so frames of the same size reuse them.
        if (mBitmap == null) {
            mArgbBuffer = new int[rowWidth * rowHeight];
            mYuvBuffer = new byte[rowWidth * rowHeight * 3 / 2];
            mBitmap = Bitmap.createBitmap(rowWidth, rowHeight, Bitmap.Config.ARGB_8888);
        } else if (mBitmap.getWidth() != rowWidth || mBitmap.getHeight() != rowHeight) {
            mBitmap.recycle();
            mArgbBuffer = new int[rowWidth * rowHeight];
            mYuvBuffer = new byte[rowWidth * rowHeight * 3 / 2];
            mBitmap = Bitmap.createBitmap(rowWidth, rowHeight, Bitmap.Config.ARGB_8888);
        }
    }


    /**
     * 准备编码端
     */
    private void prepareVideoEncoder() {
        // With no H.264 encoder found, mVideoCodec stays null and encoderVideo returns at once for
        // every frame.
        MediaCodecInfo mediaCodecInfo = selectCodec();
        if (mediaCodecInfo == null) {
            Log.e(TAG, "Unable to find an appropriate codec for " + MIME_TYPE);
            return;
        }
        // Chosen before configure; convertYUV later picks the YUV layout from the same value.
        mColorFormat = selectColorFormat(mediaCodecInfo);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mGop);
        try {
            mVideoCodec = MediaCodec.createByCodecName(mediaCodecInfo.getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mVideoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mVideoCodec.start();
    }

    /**
     * 编码
     */
    private void encoderVideo() {
        if (mVideoCodec == null) {
            return;
        }
        // Queues the current mFrameData if an input buffer frees up within 10 ms; otherwise this
        // frame is dropped. Timestamps are microseconds from System.nanoTime.
        int inputBufferIndex = mVideoCodec.dequeueInputBuffer(TIMEOUT_USEC);
        if (inputBufferIndex >= 0) {
            ByteBuffer buffer = mVideoCodec.getInputBuffer(inputBufferIndex);
            if (buffer != null) {
                buffer.clear();
                buffer.put(mFrameData);
                mVideoCodec.queueInputBuffer(inputBufferIndex, 0, mFrameData.length,
                        System.nanoTime() / 1000, 0);
            }
        }
        // Only one output is read per frame, and any other negative status is ignored until the
        // next call.
        int outputBufferIndex = mVideoCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // 输出格式变化时，从getOutputFormat()中取出SPS/PPS并发送
            sendSpsBuffer();
            LogUtils.d(TAG, "MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
        } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            LogUtils.d(TAG, "MediaCodec.INFO_TRY_AGAIN_LATER");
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
     * 编码线程 选择编码器
     *
     * @return MediaCodecInfo
     */
    private MediaCodecInfo selectCodec() {
        // Returns the first encoder, in MediaCodecList order, that lists video/avc (compared
        // case-insensitively), or null when none does.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * Accepts only COLOR_FormatYUV420Flexible. Any other capability list yields 0, which then
     * selects the planar I420 path in convertYUV.
     */
    private int selectColorFormat(MediaCodecInfo mediaCodecInfo) {
        MediaCodecInfo.CodecCapabilities c = mediaCodecInfo.getCapabilitiesForType(MIME_TYPE);
        for (int i = 0; i < c.colorFormats.length; i++) {
            int colorFormat = c.colorFormats[i];
            if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                return colorFormat;
            }
        }
        Log.e(TAG, "couldn't find a good color format for " + mediaCodecInfo.getName() +
                " / " + MIME_TYPE);
        return 0;
    }

    /**
     * 创建VirtualDisplay对象，并关联mImageReader
     */
    private void prepareImage() {
        // The reader matches the encoder size and holds one RGBA image; the virtual display
        // renders into its surface at mWidth x mHeight and mDpi.
        mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 1);
        mVirtualDisplay = mMediaProjection
                .createVirtualDisplay("MediaEncoder-display", mWidth, mHeight,
                        mDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mImageReader.getSurface(), null, null);
    }

    /**
     * 获取编码数据 并发送
     *
     * @param outputBufferIndex index
     */
    private void read2SendEncodeData(int outputBufferIndex) {
        // Slices the codec output to the range in mBufferInfo and sends it, sending the SPS/PPS
        // record first if none has gone out yet.
        if (mVideoCodec == null) {
            return;
        }
        ByteBuffer outputBuffer = mVideoCodec.getOutputBuffer(outputBufferIndex);

        // Codec-config buffers are only logged here; they are not skipped and go out through
        // sendVideo like frame data.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // 编解码配置数据，SPS/PPS在INFO_OUTPUT_FORMAT_CHANGED时单独发送
            LogUtils.d(TAG, "BUFFER_FLAG_CODEC_CONFIG");
        }

        // An empty output buffer sends nothing.
        if (mBufferInfo.size == 0) {
            outputBuffer = null;
            LogUtils.d(TAG, "mbufferInfo.size == 0");
        }
        if (outputBuffer != null) {
            // adjust the ByteBuffer values to match BufferInfo
            outputBuffer.position(mBufferInfo.offset);
            outputBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
            mBufferInfo.presentationTimeUs = System.nanoTime() / 1000;
            // Makes sure the parameter sets reach the receiver before the first frame even when
            // the format-changed status was not seen.
            if (mSpsBuffer == null) {
                sendSpsBuffer();
            }
            sendVideo(outputBuffer, mBufferInfo.size);
        }
    }

    /**
     * Appends the first size bytes to a raw H.264 file: it seeks to the current length, writes and
     * closes; errors are only printed.
     */
    private void saveFile(byte[] buffer, int size) {
        try {
            RandomAccessFile raf;
            raf = new RandomAccessFile(Environment
                    .getExternalStorageDirectory()
                    .toString() + "/examplesoft/recorder_media.h264", "rw");
            raf.seek(raf.length());
            raf.write(buffer, 0, size);
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the start-code-prefixed SPS/PPS from the codec's output format and sends it.
     * Storing the result in mSpsBuffer stops read2SendEncodeData from sending it again until
     * closeEncoder clears it.
     */
    private void sendSpsBuffer() {
        mSpsBuffer = generateAVCDecoderConfigurationRecord(mVideoCodec.getOutputFormat());
        if (mSpsBuffer != null) {
            MediaRecorder.nativeSendH264Data(mId, mChannelId, mSpsBuffer, mSpsBuffer.length);
            checkH264Buffer(mSpsBuffer, mSpsBuffer.length);
            LogUtils.d(TAG, "sendSpsBuffer");
        }
    }


    /**
     * Joins csd-0 (SPS) and csd-1 (PPS) into one buffer laid out as start code, SPS, start code,
     * PPS. Both are read from byte 4 on, skipping the 4-byte start code that MediaCodec puts in
     * front of each. Returns null if either buffer is absent or empty.
     */
    private static byte[] generateAVCDecoderConfigurationRecord(MediaFormat mediaFormat) {
        ByteBuffer SPSByteBuff = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer PPSByteBuff = mediaFormat.getByteBuffer("csd-1");

        if (SPSByteBuff == null || SPSByteBuff.limit() <= 0
                || PPSByteBuff == null || PPSByteBuff.limit() <= 0) {
            return null;
        }

        SPSByteBuff.position(4);
        PPSByteBuff.position(4);
        int spsSize = SPSByteBuff.remaining();
        int ppsSize = PPSByteBuff.remaining();
        // The 8 extra bytes hold the two 4-byte start codes. With 10 SPS and 4 PPS bytes left
        // after skipping, the total is 22: SPS at 4..13, the second start code at 14..17 (bytes
        // 14..16 stay zero from the new array and only 17 is set to 1), and PPS at 18..21.
        int totalSize = spsSize + ppsSize + 8;
        byte[] spsppsArr = new byte[totalSize];
        SPSByteBuff.get(spsppsArr, 4, spsSize);
        PPSByteBuff.get(spsppsArr, spsSize + 4 + 4, ppsSize);
        spsppsArr[0] = 0;
        spsppsArr[1] = 0;
        spsppsArr[2] = 0;
        spsppsArr[3] = 0x01;
        // Overwrites the first SPS byte, the NAL header, with 0x67.
        spsppsArr[4] = 0x67;
        // PPS前起始码的最后一个字节
        spsppsArr[spsSize + 8 - 1] = 0x01;
        LogUtils.d(TAG, "bytes =" + ByteArrayTools.bytesToString(spsppsArr));
        return spsppsArr;
    }

    /**
     * Copies the sliced output into the reusable mBuffer, starting at the position set from
     * mBufferInfo.offset, sends it, and logs its NAL type at most once every 3 seconds.
     */
    private void sendVideo(ByteBuffer outputBuffer, int size) {
        if ((mBuffer == null) || (mBuffer.length < size)) {
            mBuffer = new byte[size];
        }
        outputBuffer.get(mBuffer, 0, size);
        MediaRecorder.nativeSendH264Data(mId, mChannelId, mBuffer, size);
        if (System.currentTimeMillis() - mLastSendDataTick > 3000L) {
            checkH264Buffer(mBuffer, size);
            mLastSendDataTick = System.currentTimeMillis();
        }
    }

    private long mLastSendDataTick;

    /**
     * Reads byte 4, the NAL header after a 4-byte start code: 0x67 is SPS, 0x68 is PPS and 0x65 is
     * an IDR slice. Any other value, or a buffer of 4 bytes or fewer, falls into the last branch.
     */
    private void checkH264Buffer(byte[] buffer, int size) {
        if (size > 4 && buffer[4] == 0x67) {
            LogUtils.d(TAG, "SpsBuffer bufSize =" + size);
        } else if (size > 4 && buffer[4] == 0x68) {
            LogUtils.d(TAG, "PpsBuffer bufSize =" + size);
        } else if (size > 4 && buffer[4] == 0x65) {
            LogUtils.d(TAG, "KeyFrame bufSize =" + size);
        } else {
            LogUtils.d(TAG, "B Frame bufSize =" + size);
        }
    }


    /**
     * 获取ARGB数据，非ARGB发送模式下再转换为YUV
     *
     * @return true 成功
     */
    private boolean convertYUV() {
        // A stride of mWidth reads only the visible mWidth x mHeight area of the padded bitmap, so
        // mArgbBuffer holds exactly mWidth*mHeight pixels at its start.
        mBitmap.getPixels(mArgbBuffer, 0, mWidth, 0, 0, mWidth, mHeight);
        // ARGB mode needs nothing more, and the YUV buffers stay unused.
        if (mEncoding) {
            return true;
        }
        if (!YuvUtils.getNV21(mArgbBuffer, mWidth, mHeight, mYuvBuffer)) {
            return false;
        }
        // Flexible goes to the semi-planar layout and any other selected format to planar I420;
        // both are written into mFrameData for encoderVideo.
        if (mColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
            YuvUtils.NV21toI420SemiPlanar(mYuvBuffer, mFrameData, mWidth, mHeight);
        } else {
            YuvUtils.Nv21ToI420(mYuvBuffer, mFrameData, mWidth, mHeight);
        }
        return true;
    }

    /**
     * Once encoding has started, this only stops timers and signals the thread; the resources are
     * then freed in run's finally block. Before that, the connection is closed here.
     */
    public void close() {
        // Timers are dropped first so that a pending tick or timeout cannot reconnect after
        // closing.
        mHandler.removeMessages(MSG_TICK);
        mHandler.removeMessages(MSG_TIME_OUT);
        if (mIsEncoding) { //正在录屏
            mIsEncoding = false;
            // interrupt() wakes a Thread.sleep in run(), whose finally block then releases
            // everything.
            interrupt();
        } else {
            MediaRecorder.sEncoder = null;
            closeConnect();
        }
        LogUtils.d(TAG, "关闭MediaEncoder");
    }

    /**
     * Tells every peer the cast has stopped, then stops and releases the native recorder;
     * resetting mId turns later calls into no-ops.
     */
    private synchronized void closeConnect() {
        if (mId != 0) {
            LogUtils.d(TAG, "关闭连接 SendStopRecorder id: " + mId);
            String message = "{\"sort\":\"stop_cast\"}";
            MediaRecorder.nativeSendSetParameter(mId, 1, "client_cast_player", message, "all");
            MediaRecorder.nativeStopRecorder(mId);
            MediaRecorder.nativeReleaseRecorder(mId);
            mId = 0;
        }
    }

    /**
     * stop, reset and release share one try, so a failure in stop skips the rest, but the fields
     * are still cleared. Clearing mSpsBuffer makes a new codec send fresh parameter sets.
     */
    private synchronized void closeEncoder() {
        if (mVideoCodec != null) {
            try {
                mVideoCodec.stop();
                mVideoCodec.reset();
                mVideoCodec.release();
            } catch (Exception e) {
                LogUtils.d(TAG, e.toString());
            }
            LogUtils.d(TAG, "释放编码器");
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
     * Only logs and changes no state, so recovery depends on the MSG_TICK check in initHandler.
     */
    void onDisConnect(int isReal) {
        LogUtils.d(TAG, "MediaRecorder onDisConnect_i error: " + isReal);
    }

    /**
     * Announces start_cast with uid and name to all peers, unpauses capture, reports success, and
     * replaces the connect timeout with the 1-second tick watchdog. Setting mLastRecvMsgTime here
     * gives the watchdog a fresh 12-second window.
     */
    void onConnect(int isReal) {
        String msg = String
                .format("{\"sort\": \"start_cast\",\"uid\": \"%s\",\"name\": \"%s\",\"os\": \"android\"}",
                        uid, uName);
        LogUtils.d(TAG, "连接成功，onConnect " + msg + " m_id = " + mId);
        MediaRecorder.nativeSendSetParameter(mId, 1, "client_cast_player", msg, "all");
        onResume();
        // 连接
        if (mCallBack != null) {
            mCallBack.onConnect(true);
        }
        mLastRecvMsgTime = System.currentTimeMillis();
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    // 收到消息时回调
    void onBCMethod(String action, String cmd, String arg) {
        // Any received message counts as liveness for the MSG_TICK check.
        mLastRecvMsgTime = System.currentTimeMillis();
        LogUtils
                .d(TAG, "action = " + action + " cmd =" + cmd + " id" + mId + " data" + arg
                        + " mLastRecvMsgTime=" + mLastRecvMsgTime);
        // A client_cast_player message whose JSON sort is quit_play posts MessageEvent(3); other
        // sorts and unparsable text are ignored.
        if (TextUtils.equals("client_cast_player", cmd) && !TextUtils
                .isEmpty(arg)) {//退出播放
            try {
                JSONObject mJSONObject = new JSONObject(arg);
                String sort = mJSONObject.optString("sort");
                if (TextUtils.equals("quit_play", sort)) {
                    EventBus.getDefault().post(new MessageEvent(3));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void onPause() {
        // Polled by run(); while set, screen frames are neither read nor sent.
        mIsPause = true;
        LogUtils.d(TAG, "MediaRecorder Pause id: " + mId);
    }

    void onResume() {
        mIsPause = false;
        LogUtils.d(TAG, "MediaRecorder Resume id: " + mId);
    }

    public boolean isPause() {
        return mIsPause;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isEncoding() {
        return mIsEncoding;
    }

    private void initHandler() {
        LogUtils.d(TAG, "初始化Handler");
        // new Handler(callback) binds to the Looper of the calling thread, so connect() must run
        // on a thread that has one, and all timer handling runs there.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case MSG_TIME_OUT: //连接超时
                    // A timed-out reconnect tries again, so retries repeat every 5 s; a timed-out
                    // first attempt only reports failure.
                    if ((boolean) msg.obj) {
                        _connect(true);
                    } else if (mCallBack != null) {
                        mCallBack.onConnect(false);
                    }
                    break;
                case MSG_TICK:
                    // 12000 ms or more without a message triggers a reconnect; otherwise the check
                    // runs again in a second.
                    if (System.currentTimeMillis() - mLastRecvMsgTime >= MAX_RECONNECT_SEC) {
                        _connect(true);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    public void sendSetParameter(String command) {
        LogUtils.d(TAG, "sendSetParameter" + command);
        // Sends command under client_uid to all peers over the current native connection.
        MediaRecorder.nativeSendSetParameter(mId, 1, "client_uid", command, "all");
    }

    /**
     * The setters chain. _connect reads uid, name, url and role, so these must be set before
     * connect(), and the frame rate before onStartEncode.
     */
    public MediaEncoder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public MediaEncoder setUname(String uname) {
        this.uName = uname;
        return this;
    }

    public MediaEncoder setUrl(String url) {
        this.url = url;
        return this;
    }

    public MediaEncoder setFrameRate(int frameRate) {
        this.mFrameRate = frameRate;
        return this;
    }

    public MediaEncoder setRole(String role) {
        this.role = role;
        return this;
    }

    public MediaEncoder connect(CallBack callBack) {
        this.mCallBack = callBack;
        // Creates the Handler before the first _connect, which posts to it.
        initHandler();
        _connect(false);

        return this;
    }

    /**
     * Must be set before onStartEncode, since prepareImage builds the virtual display from it.
     */
    public MediaEncoder setMediaProjection(MediaProjection mediaProjection) {
        mMediaProjection = mediaProjection;
        return this;
    }

    /**
     * onConnect(true) comes from onConnect, and onConnect(false) from a timeout of the first
     * attempt.
     */
    public interface CallBack {

        void onConnect(boolean isConnect);
    }
}
