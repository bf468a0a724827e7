/*
 * Wraps a native voice engine handle for one audio session and manages numbered channels on top of
 * it. startAudio creates the handle, registers the instance in a static handle map and applies
 * echo, noise and gain settings. Channels are created on demand by the receiver, destination and
 * start methods, and each is tracked by an AudioItem whose flags mirror what has been started
 * natively. Outgoing packets come back from native code through onSendBuffer, are looked up by
 * handle, throttled in sendAudioBuffer and passed to the registered sink. A Handler-driven
 * heartbeat repeats every second while a channel sends or receives, and stopAudio tears everything
 * down before releasing the handle.
 */
package org.webrtc.voiceengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.brasavia.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebRtcTrans {
    public final static String TAG = "WebRtcTrans";
    /**
     * Default send port; the default receive port, used by new AudioItems and reset(), is two
     * above it.
     */
    public static final int DEFAULT_PORT = 19300;
    public static final String DEFAULT_WEBRTC_IP = "192.168.0.139";
    /**
     * TCP/UDP Flag
     */
    public static final String PROTOCEL_RTP_UDP = "rtp";
    /**
     * getTcpUpdFlag only ever returns PROTOCEL_RTP_UDP, so this value is never the active
     * protocol.
     */
    public static final String PROTOCEL_RTP_TCP = "rtp/tcp";

    /**
     * Stream name attached to every packet forwarded to the sink from sendAudioBuffer.
     */
    public static final String RTP_WEBRTC_AUDIO = "webrtc_audio";

    public static final String HisenseMark = "Hisense F20T";
    public static final float MIC_VOLUME_RATE = 0.6f;
    public static final float PLAYOUT_VOLUME_RATE = 0.6f;

    /**
     * State of one audio channel
     *
     */
    public class AudioItem {

        public AudioItem() {

        }

        /**
         * Restores only the address and ports; the four state flags keep their values.
         */
        public void reset() {
            mSendIp = DEFAULT_WEBRTC_IP;
            mSendPort = DEFAULT_PORT;
            mReceivePort = DEFAULT_PORT + 2;
        }

        /**
         * setRemoteDestination pushes the send address and port to native, and SetLocalReceiver
         * pushes the receive port.
         */
        public String mSendIp = DEFAULT_WEBRTC_IP;
        public int mSendPort = DEFAULT_PORT;
        public int mReceivePort = DEFAULT_PORT + 2;
        /**
         * Receive, Send and Playout record which native start calls were made, so the start and
         * stop methods can skip repeats; Webrtc records that the native channel exists.
         */
        public boolean Receive;
        public boolean Send;
        public boolean Playout;
        public boolean Webrtc;

    }
    static {
        // The native methods below resolve against this library, which is loaded once when the
        // class is initialised; if loading fails, the class cannot be initialised.
        System.loadLibrary("webrtc_audio_preprocessing");
    }
    /**
     * Maps native handles to their owning instance so the static onSendBuffer callback can route
     * packets; create adds entries and release removes them.
     */
    private static Map<Long, WebRtcTrans> mTrans = new HashMap<Long, WebRtcTrans>();
    /**
     * Minimum gap in milliseconds between forwarded non-heartbeat packets in sendAudioBuffer.
     */
    private int audioSendTime = 40;
    /**
     * Native engine handle; zero means not created or already released, and almost every method
     * returns early on zero.
     */
    private long mHandle;

    /**
     * Highest channel number passed to buildChannel, or -1; the file playback methods act on this
     * channel.
     */
    private int mLastChannel;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, AudioItem> mChannels;

    /**
     * Payload type given to SetSendCodec for each newly created channel.
     */
    private int mPltype;

    /**
     * Last volume read and adjusted by StartSendAudio and StartReceiveAudio.
     */
    private int mMicVolume = 0;
    private int mSpeakerVolume = 0;

    /**
     * Every native method except nativeCreateAudio takes the handle from nativeCreateAudio as its
     * first argument; the Java wrappers check for a zero handle before calling them.
     */
    protected static native int nativeSetECStatus(long nativeAudioTrans,
            boolean enable, int mode);

    protected static native int nativeSetAecmMode(long nativeAudioTrans,
            boolean enable, int mode);

    protected static native int nativeSetAgcStatus(long nativeAudioTrans,
            boolean enable, int mode);

    protected static native int nativeSetNsStatus(long nativeAudioTrans,
            boolean enable, int mode);

    protected static native int nativeSetNACKStatus(long nativeAudioTrans,
            int channel, boolean enable, int maxNoPackets);

    protected static native int nativeSetRTCPStatus(long nativeAudioTrans,
                                                   int channel, boolean enable);
    protected static native int nativeSetDelayOffsetMs(long nativeAudioTrans, int delayOffsetMS);

    /**
     * Called by ExitNacks with mNacks as the output array and its length as maxSeqSize;
     * sendAudioBuffer only uses whether the returned count is positive.
     */
    protected static native int nativeExitNacks(long nativeAudioTrans, byte[] buffer, int size,
                                                int[] sequence, int maxSeqSize);

    protected static native long nativeCreateAudio(Context context);

    protected static native void nativeReleaseAudio(long nativeAudioTrans);

    protected static native int nativeCreateChannel(long nativeAudioTrans);

    protected static native int nativeOnReceiveData(long nativeAudioTrans,
            byte[] buffer, int size);

    protected static native int nativeDeleteChannel(long nativeAudioTrans,
            int channel);

    protected static native void nativeStartAudio(long nativeAudioTrans,
            String ip, String audio_id, String host_sess);

    protected static native void nativeStopAudio(long nativeAudioTrans);

    protected static native int nativeSetLocalReceiver(long nativeAudioTrans,
            int channel, int port);

    protected static native int nativeSetSendDestination(long nativeAudioTrans,
            int channel, int port, String ip);

    protected static native int nativeSetSendCodec(long nativeAudioTrans,
            int channel, int pltype);

    protected static native int nativeStartReceive(long nativeAudioTrans,
            int channel);

    protected static native int nativeStartPlayout(long nativeAudioTrans,
            int channel);

    protected static native int nativeStartSend(long nativeAudioTrans,
            int channel);

    protected static native int nativeStopReceive(long nativeAudioTrans,
            int channel);

    protected static native int nativeStopPlayout(long nativeAudioTrans,
            int channel);

    protected static native int nativeStopSend(long nativeAudioTrans,
            int channel);

    protected static native int nativeSetSpeakerVolume(long nativeAudioTrans,
            int volume);

    protected static native int nativeSetMicVolume(long nativeAudioTrans,
            int volume);

    protected static native int nativeGetSpeakerVolume(long nativeAudioTrans);

    protected static native int nativeGetMicVolume(long nativeAudioTrans);

    protected static native boolean nativeIsSendHeartBeat(long nativeAudioTrans);

    protected static native int nativeSendHeartBeat(long nativeAudioTrans,
            boolean ping);

    protected static native int nativeIsacInit(long nativeAudioTrans);

    protected static native int nativeIsacDecode(long nativeAudioTrans,
                                                 byte[] inputBuffer, int inputSize, byte[] outputBuffer, int outputSize);

    protected static native int nativeIsacClose(long nativeAudioTrans);

    protected static native String nativeGetCodecName(long nativeAudioTrans,
            int pltype);

    protected static native int nativeStartPlayingFileAsMicrophone(
            long nativeAudioTrans, int channel, String fileName, boolean onLoop);

    protected static native int nativeStopPlayingFileAsMicrophone(
            long nativeAudioTrans, int channel);

    protected static native int nativeStartPlayingFileLocally(
            long nativeAudioTrans, int channel, String fileName, boolean loop);

    protected static native int nativeStopPlayingFileLocally(
            long nativeAudioTrans, int channel);

    protected static native int nativeIsacSeqNum(long nativeAudioTrans);

    /**
     * Only stores the payload type; no native resources exist until startAudio calls create.
     */
    public WebRtcTrans(int pltype) {
        mHandle = 0;
        mChannels = new HashMap<Integer, AudioItem>();
        mLastChannel = -1;
        mPltype = pltype;
    }

    /**
     * Receives every packet that sendAudioBuffer decides to forward, including heartbeats.
     */
    public interface IAudio_Trans_Sink {

        public void sendRawStream(String name, boolean flag, int size,
                byte[] buffer, int pltype);
    };

    private IAudio_Trans_Sink mTransSink = null;


    /**
     * Creates the handle if needed and configures processing; returns -1 only when native creation
     * yields a zero handle, otherwise 0. A second call reuses the existing handle but repeats
     * nativeStartAudio and all the settings.
     */
    public int startAudio(Context context, String ip, String audio_id,
                          String host_sess) {

        create(context);
        if (mHandle == 0)
            return -1;

        WebRtcAudioRecord.setAudioIndex(0);
        nativeStartAudio(mHandle, ip, audio_id, host_sess);
        SetAecmMode(true, 4);

        boolean BuiltInAECIsAvailable = false;
        // A failure while probing for built-in echo cancellation is logged and treated as
        // unavailable, so setup continues.
        try {
            BuiltInAECIsAvailable = WebRtcAudioRecord.BuiltInAECIsAvailable();
        } catch (Exception ex) {
            LogUtils.w(TAG, ex.toString());
        }

        // The echo mode passed depends on that probe: 1 with built-in AEC, 3 without.
        if (BuiltInAECIsAvailable) {
            SetECStatus(true, 1);
        } else {
            SetECStatus(true, 3);
        }

        SetNsStatus(true, 5);

        SetAgcStatus(true, 3);

        SetDelayOffsetMs(140);
        LogUtils.w(TAG, "Not Haixin 140");

        // Resets the packet throttle interval to 40 ms at the start of each session.
        audioSendTime = 40;

        LogUtils.w(TAG, "startAudio, name: " + ip + ", uid: " + audio_id + ", sess: "
                + host_sess+",audioSendTime="+audioSendTime);
        return 0;
    }

    /**
     * Order matters: channels are stopped and deleted while the handle is still valid, then the
     * engine is stopped. After a 500 ms blocking sleep the pending heartbeat is cancelled and the
     * handle released, after which every guarded method sees a zero handle.
     */
    public void stopAudio() {
        if (mHandle == 0)
            return;

        clearAllChannels();
        try{
            // Exceptions from the native stop are logged, so the release below still runs.
            nativeStopAudio(mHandle);
        }
        catch (Exception e){
            LogUtils.w(TAG, e.toString());
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // mHandler is only set once sendHeartBeat has run; if it is null, no heartbeat can be
        // pending.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mIsHeartBeat = false;
        }
        release();
        LogUtils.w(TAG, "stopAudio");

    }

    /**
     * Stops native sending on the channel but keeps the channel and its receive state.
     */
    public void stopSendAudio(int channel) {
        if (mHandle == 0)
            return;

        StopSend(channel);

        LogUtils.w(TAG, "stopSendAudio, channel: " + channel);
    }

    /**
     * Playout is stopped before receive, matching deleteChannel_i; each step returns early if the
     * channel's flag is already off or the channel is unknown.
     */
    public void stopReceiveAudio(int channel) {
        if (mHandle == 0)
            return;

        StopPlayout(channel);
        StopReceive(channel);

        LogUtils.w(TAG, "stopReceiveAudio, channel: " + channel);
    }

    /**
     * Ensures a native channel exists with exactly the requested number. An AudioItem already
     * marked Webrtc returns the number without any native call. Otherwise the engine assigns an
     * id; if it differs, for example asking for 2 while the engine hands out 1, the stray channel
     * 1 is recorded, marked, deleted natively and removed, and -1 is returned while item 2 stays
     * unmarked. On success the codec and RTCP are set before marking.
     */
    public int createChannel(int audio) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = buildChannel(audio);
        if (!ai.Webrtc) {
            int channel = nativeCreateChannel(mHandle);
            if (channel < 0)
                return -1;

            if (channel != audio) {
                ai = buildChannel(channel);
                ai.Webrtc = true;
                deleteChannel(channel);
                return -1;
            }

            SetSendCodec(audio, mPltype);
            SetRTCPStatus(audio, true);
            ai.Webrtc = true;

            LogUtils.w(TAG, "createChannel, channel: " + audio);
        }
        return audio;
    }

    /**
     * The map entry is removed only when deleteChannel_i found it; mLastChannel drops to -1 rather
     * than to the next highest channel.
     */
    public boolean deleteChannel(int channel) {
        boolean result = deleteChannel_i(channel);
        if (result)
            mChannels.remove(channel);
        if (mLastChannel == channel)
            mLastChannel = -1;
        return result;
    }

    public int getLastChannel() {
        return mLastChannel;
    }

    /**
     * True only when a native channel has been created for this number.
     */
    public boolean isCreateChannel(int channel) {
        AudioItem ai = mChannels.get(channel);
        if (ai != null) {
            return ai.Webrtc;
        }
        return false;
    }

    public boolean isCreated() {
        return mHandle != 0;
    }

    /**
     * The port is stored in the AudioItem even when the native channel cannot be created; it is
     * pushed to native only if createChannel left the item marked Webrtc.
     */
    public void SetLocalReceiver(int channel, int receivePort) {

        AudioItem ai = buildChannel(channel);
        ai.mReceivePort = receivePort;

        createChannel(channel);

        if (ai.Webrtc) {
            SetLocalReceiver_i(channel, ai.mReceivePort);
            LogUtils.w(TAG, "SetLocalReceiver, channel: " + channel + ", port: "
                + ai.mReceivePort);
        }

    }

    /**
     * Follows the same pattern as SetLocalReceiver, for the send address and port.
     */
    public void setRemoteDestination(int channel, String ip, int port) {

        AudioItem ai = buildChannel(channel);
        ai.mSendIp = ip;
        ai.mSendPort = port;

        createChannel(channel);

        if (ai.Webrtc) {
            SetSendDestination(channel, ai.mSendPort, ai.mSendIp);
            LogUtils.w(TAG, "setRemoteDestination, channel: " + channel
                + ", ip: " + ai.mSendIp + ", port: " + ai.mSendPort);
        }
    }

    public void SetSink(IAudio_Trans_Sink sink) {
        mTransSink = sink;
    }

    public int SetRTCPStatus(int channel, boolean RTCPStatus) {
        if (mHandle == 0)
            return -1;
        return nativeSetRTCPStatus(mHandle, channel, RTCPStatus);
    }

    /**
     * Hands an incoming packet to the engine; returns -1 without a handle, otherwise the native
     * result.
     */
    public int OnReceiveData(byte[] Src, int length) {
        if (mHandle == 0)
            return -1;

        return nativeOnReceiveData(mHandle, Src, length);
    }

    public int StartSendAudio(int channel) {
        if (mHandle == 0)
            return -1;

        // 设置麦克风音量
        mMicVolume = GetMicVolume();
        // Mic volume is kept within 10 of 153: a reading above 163 or below 143 is replaced by 153
        // and written back. For example, 200 becomes 153, while 150 is left as it is.
        if (mMicVolume - 10 > 153) {
            mMicVolume = 153;
            SetMicVolume(mMicVolume);
        } else if (mMicVolume + 10 < 153) {
            mMicVolume = 153;
            SetMicVolume(mMicVolume);
        }
        // StartSend needs an AudioItem for this channel, which createChannel provides through
        // buildChannel even when native creation fails.
        createChannel(channel);

        LogUtils.w(TAG, "StartSendAudio, channel: " + channel);

        return StartSend(channel);
    }

    public int StartReceiveAudio(int channel) {
        if (mHandle == 0)
            return -1;

        // 设置扬声器音量
        mSpeakerVolume = GetSpeakerVolume();
        // The speaker reading is clamped into mSpeakerVolume with the same 143 to 163 window; only
        // receive is started here, and playout needs a separate StartPlayout call.
        if (mSpeakerVolume - 10 > 153) {
            mSpeakerVolume = 153;
        } else if (mSpeakerVolume + 10 < 153) {
            mSpeakerVolume = 153;
        }

        createChannel(channel);

        LogUtils.w(TAG, "StartReceiveAudio, channel: " + channel);

        return StartReceive(channel);
    }

    /**
     * These three queries report the Java-side flags and return false for unknown channels.
     */
    public boolean isSendChannel(int channel) {
        AudioItem ai = mChannels.get(channel);
        if (ai != null) {
            return ai.Send;
        }
        return false;
    }

    public boolean isReceiveChannel(int channel) {
        AudioItem ai = mChannels.get(channel);
        if (ai != null) {
            return ai.Receive;
        }
        return false;
    }

    public boolean isPlayoutChannel(int channel) {
        AudioItem ai = mChannels.get(channel);
        if (ai != null) {
            return ai.Playout;
        }
        return false;
    }

    public int SetSpeakerVolume(int volume) {
        if (mHandle == 0)
            return -1;

        return nativeSetSpeakerVolume(mHandle, volume);
    }

    public int SetMicVolume(int volume) {
        if (mHandle == 0)
            return -1;

        return nativeSetMicVolume(mHandle, volume);
    }

    /**
     * Without a handle this returns 0 rather than the -1 used by the setters.
     */
    public int GetSpeakerVolume() {
        if (mHandle == 0)
            return 0;

        return nativeGetSpeakerVolume(mHandle);
    }

    public int GetMicVolume() {
        if (mHandle == 0)
            return 0;

        return nativeGetMicVolume(mHandle);
    }

    /**
     * Acts on mLastChannel, so it returns -1 until some channel has been built, or after that
     * channel is deleted.
     */
    public int StartPlayingFileAsMicrophone(String fileName, boolean loop) {
        long handle = mHandle;
        if (handle == 0)
            return -1;

        int channel = mLastChannel;
        if (channel < 0)
            return -1;

        return nativeStartPlayingFileAsMicrophone(handle, channel, fileName,
                loop);
    }

    /**
     * Stops on mLastChannel, with the same -1 checks as the start methods.
     */
    public int StopPlayingFileAsMicrophone(String fileName, boolean loop) {
        long handle = mHandle;
        if (handle == 0)
            return -1;

        int channel = mLastChannel;
        if (channel < 0)
            return -1;

        return nativeStopPlayingFileAsMicrophone(handle, channel);
    }

    public int StartPlayingFileLocally(String fileName, boolean loop) {
        long handle = mHandle;
        if (handle == 0)
            return -1;

        int channel = mLastChannel;
        if (channel < 0)
            return -1;

        return nativeStartPlayingFileLocally(handle, channel, fileName, loop);
    }

    public int StopPlayingFileLocally(String fileName, boolean loop) {
        long handle = mHandle;
        if (handle == 0)
            return -1; 

        int channel = mLastChannel;
        if (channel < 0)
            return -1;

        return nativeStopPlayingFileLocally(handle, channel);
    }

    public String GetCodecName(int pltype) {
        if (mHandle == 0)
            return "";

        return nativeGetCodecName(mHandle, pltype);
    }

    /**
     * Registers the instance under its new handle so native callbacks can find it; does nothing if
     * a handle already exists.
     */
    private void create(Context context) {
        if (mHandle == 0) {
            mHandle = nativeCreateAudio(context);
            mTrans.put(mHandle, this);
        }
    }

    /**
     * Removes the map entry first, then frees the native handle and zeroes mHandle, which turns
     * later calls into early returns.
     */
    private void release() {
        if (mHandle != 0) {
            mTrans.remove(mHandle);
            nativeReleaseAudio(mHandle);
            mHandle = 0;
        }
    }

    private int SetLocalReceiver_i(int channel, int receivePort) {
        if (mHandle == 0)
            return -1;

        return nativeSetLocalReceiver(mHandle, channel, receivePort);
    }

    public int SetSendCodec(int channel, int pltype) {
        if (mHandle == 0)
            return -1;

        return nativeSetSendCodec(mHandle, channel, pltype);
    }

    public int SetSendDestination(int channel, int sendPort, String sendIp) {
        if (mHandle == 0)
            return -1;

        return nativeSetSendDestination(mHandle, channel, sendPort, sendIp);
    }

    /**
     * Start and stop are idempotent per flag: a repeat returns 0 without a native call. The flag
     * changes before the native call and keeps its new value whatever the native result.
     */
    public int StartReceive(int channel) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return -1;

        if (ai.Receive)
            return 0;

        ai.Receive = true;
        LogUtils.w(TAG, "StartReceive, channel: " + channel);
        return nativeStartReceive(mHandle, channel);
    }

    public int StartPlayout(int channel) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return -1;

        if (ai.Playout)
            return 0;
        ai.Playout = true;
        LogUtils.w(TAG, "StartPlayout, channel: " + channel);
        return nativeStartPlayout(mHandle, channel);
    }

    private int StartSend(int channel) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return -1;

        if (ai.Send)
            return 0;
        ai.Send = true;
        LogUtils.w(TAG, "StartSend, channel: " + channel);
        return nativeStartSend(mHandle, channel);
    }

    /**
     * The stop methods mirror the starts: an already-off flag returns 0, and an unknown channel
     * returns -1.
     */
    private int StopReceive(int channel) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return -1;

        if (!ai.Receive)
            return 0;
        ai.Receive = false;
        LogUtils.w(TAG, "StopReceive, channel: " + channel);
        return nativeStopReceive(mHandle, channel);
    }

    private int StopPlayout(int channel) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return -1;

        if (!ai.Playout)
            return 0;
        ai.Playout = false;
        LogUtils.w(TAG, "StopPlayout, channel: " + channel);
        return nativeStopPlayout(mHandle, channel);
    }

    private int StopSend(int channel) {
        if (mHandle == 0)
            return -1;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return -1;

        if (!ai.Send)
            return 0;
        ai.Send = false;
        LogUtils.w(TAG, "StopSend, channel: " + channel);
        return nativeStopSend(mHandle, channel);
    }

    // Called from native code
    @SuppressWarnings("UnusedDeclaration")
    private static void onSendBuffer(long handle, byte[] buffer, int size, int pltype,
                                     boolean isHeard) {

        // Callbacks for a handle that is not registered, such as one already released, are
        // dropped.
        WebRtcTrans trans = mTrans.get(handle);
        if (trans == null) {
            return;
        }

        trans.sendAudioBuffer(buffer, size, pltype, isHeard);
    }

    /**
     * Output array reused for every packet by ExitNacks; its length of 64 is passed as the
     * maximum.
     */
    private int[] mNacks = new int[64];
    /**
     * Time of the last forwarded non-heartbeat packet; zero until the first packet arrives.
     */
    private long mLastTimeMillis = 0;

    /**
     * Heartbeats are always forwarded. Other packets go out only when ExitNacks returns a positive
     * count and at least audioSendTime ms have passed since the last one. With 40 ms, a first
     * packet at t=1000 sets the clock and is dropped, one at 1045 is sent and moves the clock, and
     * one at 1060 is dropped.
     */
    private void sendAudioBuffer(byte[] buffer, int size, int pltype,
                                 boolean isHeard) {

        long t = System.currentTimeMillis();
        if (mLastTimeMillis == 0) {
            mLastTimeMillis = t;
        }

        boolean Go = false;
        // getTcpUpdFlag always returns the UDP value, so this branch depends only on isHeard and
        // the NACK count.
        if (!isHeard && getTcpUpdFlag().equals(PROTOCEL_RTP_UDP)) {
            int count = ExitNacks(buffer, size, mNacks, mNacks.length);
            if (count > 0 && (t - mLastTimeMillis >= audioSendTime)) {
                Go = true;
                mLastTimeMillis = t;

            }
        }
        if (isHeard || Go) {
            sendRawStream(RTP_WEBRTC_AUDIO, isHeard, pltype, buffer, size);
        }
    }

    /**
     * Drops the packet when no sink has been set with SetSink.
     */
    private void sendRawStream(String name, boolean heardbeat, int size,
                               byte[] buffer, int pltype) {

        if (mTransSink != null)
            mTransSink.sendRawStream(name, heardbeat, size, buffer, pltype);
    }

    /**
     * Stops playout, receive and send in that order, then deletes the native channel, calling
     * native directly and clearing each flag. Returns true for any known channel, even one with
     * nothing started, and false without a handle or item; the caller removes the map entry.
     */
    private boolean deleteChannel_i(int channel) {
        if (mHandle == 0)
            return false;

        AudioItem ai = mChannels.get(channel);
        if (ai == null)
            return false;

        if (ai.Playout) {
            nativeStopPlayout(mHandle, channel);
            ai.Playout = false;
        }

        if (ai.Receive) {
            nativeStopReceive(mHandle, channel);
            ai.Receive = false;
        }

        if (ai.Send) {
            nativeStopSend(mHandle, channel);
            ai.Send = false;
        }

        if (ai.Webrtc) {
            nativeDeleteChannel(mHandle, channel);
            ai.Webrtc = false;
        }
        LogUtils.w(TAG, "deleteChannel_i, channel: " + channel);
        return true;
    }

    /**
     * Gets or creates the AudioItem and raises mLastChannel to the highest number seen; for
     * example, building 3 then 1 leaves it at 3.
     */
    private AudioItem buildChannel(int channel) {
        if (mLastChannel < channel)
            mLastChannel = channel;

        AudioItem ai = null;
        if (!mChannels.containsKey(channel)) {
            ai = new AudioItem();
            mChannels.put(channel, ai);
        } else {
            ai = mChannels.get(channel);
        }
        return ai;
    }

    /**
     * deleteChannel_i does not change the map, so the live key set stays unchanged during the
     * loop. If an exception ends the loop early, the map is still cleared.
     */
    private void clearAllChannels() {
        if (mHandle == 0)
            return;
        Set<Integer> set = mChannels.keySet();

        try {
            for (int key : set) {
                deleteChannel_i(key);
            }
        } catch (Exception ex) {
            LogUtils.w(TAG, "异常：" + ex.toString());
        }

        mChannels.clear();

        LogUtils.w(TAG, "clearAllChannels");

    }

    /**
     * These setters ignore the native return value and do nothing without a handle.
     */
    private void SetECStatus(boolean enable, int mode) {
        if (mHandle == 0)
            return;
        nativeSetECStatus(mHandle, enable, mode);
    }

    private void SetAecmMode(boolean enable, int mode) {
        if (mHandle == 0)
            return;
        nativeSetAecmMode(mHandle, enable, mode);
    }

    private void SetAgcStatus(boolean enable, int mode) {
        if (mHandle == 0)
            return;
        nativeSetAgcStatus(mHandle, enable, mode);
    }

    private void SetDelayOffsetMs(int delayOffsetMS){
        if(mHandle == 0)
            return;
        nativeSetDelayOffsetMs(mHandle, delayOffsetMS);
    }

    private void SetNsStatus(boolean enable, int mode) {
        if (mHandle == 0)
            return;
        nativeSetNsStatus(mHandle, enable, mode);
    }

    private int SetNACKStatus(int channel, boolean enable, int maxNoPackets) {
        if (mHandle == 0)
            return 0;

        return nativeSetNACKStatus(mHandle, channel, enable, maxNoPackets);
    }

    /**
     * Returns 0 without a handle, and sendAudioBuffer treats 0 as no reason to forward.
     */
    private int ExitNacks(byte[] buffer, int size, int[] sequence,
                          int maxSeqSize) {
        if (mHandle == 0)
            return 0;

        return nativeExitNacks(mHandle, buffer, size, sequence, maxSeqSize);
    }

    /**
     * True while a UDP heartbeat is scheduled; cleared when sendHeartBeat finds no handle or no
     * active channel, and by stopAudio.
     */
    private boolean mIsHeartBeat = false;
    private Handler mHandler = null;
    /**
     * Each run sends one heartbeat with ping false and, through sendHeartBeat, schedules the next,
     * forming a one-second loop on mHandler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            sendHeartBeat(mHandler, false, false);
        }

    };

    /**
     * A heartbeat is needed while any channel is receiving or sending; playout alone does not
     * count.
     */
    public boolean isNeedSendHeartBeat() {
        for (AudioItem ai : mChannels.values()) {
            if (ai.Receive)
                return true;
            if (ai.Send)
                return true;
        }
        return false;
    }

    public boolean isHeartBeat() {
        return mIsHeartBeat;
    }

    /**
     * handler must be non-null once a channel is active, because it is stored and used at once.
     * Pending runs are removed first, so at most one is queued. The loop ends when the handle is
     * gone or no channel sends or receives, and then returns -1.
     */
    public int sendHeartBeat(Handler handler, boolean ping, boolean force) {
        if (mHandle == 0) {
            mIsHeartBeat = false;
            return -1;
        }
        if (!isNeedSendHeartBeat()) {
            mIsHeartBeat = false;
            return -1;
        }
        mHandler = handler;
        mHandler.removeCallbacks(mRunnable);

        if (getTcpUpdFlag().equals(PROTOCEL_RTP_UDP)) {
            nativeSendHeartBeat(mHandle, ping);
            mHandler.postDelayed(mRunnable, 1000);
            mIsHeartBeat = true;
        }
        return 0;
    }

    /**
     * Always returns the UDP constant, so every protocol check in this class takes the UDP path.
     */
    public static String getTcpUpdFlag() {
        return PROTOCEL_RTP_UDP;
    }
}
