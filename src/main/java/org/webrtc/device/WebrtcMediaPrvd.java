/*
 * Wraps one WebRtcTrans engine and gives per-channel control of sending, receiving and playout.
 * The engine is created and started on first need, using the room, uid and session id of the
 * current MediaRecordSession. Each start method creates its channel if absent and then starts the
 * heartbeat, which also creates channel 0. setRtspSession asks the engine for its codec and caches
 * the name, channel count and rate for the getters. stopAudio drops the engine so the next call
 * builds a fresh one, and sendRawStream forwards packets to the session only while the send flag
 * is on.
 */
package org.webrtc.device;

import android.content.Context;
import android.os.Handler;

import com.brasavia.common.utils.LogUtils;
import com.brasavia.rtsp.MediaRecordSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.voiceengine.WebRtcTrans;

public class WebrtcMediaPrvd {

    private static final String TAG = "WebrtcMediaPrvd";

    public static final String AUDIO_TAG = "audio";
    /**
     * Codec identifiers stored in m_mediaCodec and compared in getAudioCodecId.
     */
    public static final long FLV_CODECID_ISAC = 1769169251L; 
    public static final long FLV_CODECID_OPUS = 1869641075L; 

    private Context mContext = null;
    private WebRtcTrans mWebRtcTrans = null;
    
    private Handler mHandler = null;
    
    private String mSendIp = "192.168.0.139";
    private int mSendPort = 19300;
    /**
     * Set by setRemoteDestination, cleared by stopAudio and reported by isValid.
     */
    private boolean mIsValid = false;
    
    /**
     * Passed to the engine constructor and used as the key when asking for codec details.
     */
    private int mPltype = 120;                         // WebRTC音频类型
    private MediaRecordSession mRecordSession = null;   // RTSP类
    private boolean mIsSend = false;
    
    private String mCodecName = "";   // opus
    private long m_mediaCodec;
    private int m_sample_channel;
    private int m_sample_rate;
    
    /**
     * Having no session counts as not alive, which makes sendWebrtcAudioStream return early.
     */
    private boolean isAlive()
    {
        if (mRecordSession != null) {
            return mRecordSession.isSessionAlive();
        }
        return false;
    }
    
    /**
     * This getter and the two below return fixed values when no session is set, and the engine is
     * then started with those values.
     */
    private String getUId()
    {
        if (mRecordSession != null) {
            return mRecordSession.getUid();
        }
        
        return  "1234";
    }

    private String getRoom()
    {
        if (mRecordSession != null) {
            return mRecordSession.getRoom();
        }
        
        return "m_tea";
    }
    
    private String getSessionId()
    {
        if (mRecordSession != null) {
            return mRecordSession.getSessionId();
        }
        
        return "";
    }
    
    /**
     * Creates the engine once, then starts it whenever it reports it is not created. The
     * identifiers are read at that moment, so the session set before the first call decides what
     * the engine is started with.
     */
    private void createWebRtcTrans() {
        if (mWebRtcTrans == null) {
            mWebRtcTrans = new WebRtcTrans(mPltype);
        }
        // 检查webrtc初始化过程
        if (!mWebRtcTrans.isCreated()) {

            String cls = getRoom();
            String uid = getUId();
            String sessId = getSessionId();
                        
            LogUtils.w(TAG, "created cls: " + cls 
                    + ", uid: " + uid 
                    + ", sessId: " + sessId);
            
            mWebRtcTrans.startAudio(mContext, cls, uid, sessId);
        }

    }
    
    /**
     * Must come before any engine creation, because startAudio uses the context and sendHeartBeat
     * uses the handler.
     */
    public void setContext(Context context, Handler handler)
    {
        mContext = context;
        mHandler = handler;
    }
    
    /**
     * Does nothing unless setSendState(true) was called and a session is set. RTPAudioDevice
     * passes its 4-byte header with 4 as start.
     */
    public void sendRawStream(String session_id, byte head[], int start, byte buffer[], int writeSize)
    {
        if (mIsSend && mRecordSession != null) {

            mRecordSession.sendTcpRTP(head, start, buffer, writeSize);
        }
        
    }
    
    public void sendWebrtcAudioStream(boolean open, String ip) 
    {
        LogUtils.w(TAG, "sendWebrtcAudioStream, isAlive: " + isAlive());

        if (!isAlive()) { 
            return;
        }

        createWebRtcTrans();
        String mediaPt = "webrtc_audio";
        
        // The codec query here uses payload type 0, and a reply that is not JSON is used as the
        // name unchanged.
        String result = mWebRtcTrans.GetCodecName(0);
                
        String keyGotMediaPt = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            keyGotMediaPt = jsonObject.optString("name");
        } catch (JSONException e1) {
            keyGotMediaPt = result;
        }

        JSONObject offlineJson = new JSONObject();
        try {
            offlineJson.put("p", WebRtcTrans.getTcpUpdFlag());
            offlineJson.put("m", keyGotMediaPt);  //opus or ISAC 
            offlineJson.put("a", mediaPt);
            offlineJson.put("d", AUDIO_TAG);
            offlineJson.put("port", "CREATE");
                    
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        LogUtils.w(TAG, "sendWebrtcAudioStream, action: " + mediaPt + ", json: " + offlineJson);

    }
    
    /**
     * The session is set before the engine is created so that startAudio gets the session's
     * identifiers.
     */
    public void SetSink(MediaRecordSession recordSession, WebRtcTrans.IAudio_Trans_Sink sink)
    {
        mRecordSession = recordSession;
        createWebRtcTrans();
        mWebRtcTrans.SetSink(sink);
    }
    
    public void setRemoteDestination(int channel, String ip, int port)
    {
        // Every channel shares the stored address, so the last call wins; the engine itself
        // receives the value for this channel.
        mSendIp = ip;
        mSendPort = port;
        mIsValid = true;

        LogUtils.w(TAG, "setRemoteDestination ip: " + ip + ", port: " + port);

        // Exceptions from the engine are logged and not rethrown, and mIsValid is already true by
        // that point.
        try {
            createWebRtcTrans();
            
            mWebRtcTrans.setRemoteDestination(channel, ip, port);
    
        } catch (Exception e) {
            LogUtils.w(TAG, "setRemoteDestination Exception:" + e.toString());
        }
    }
    
    public boolean isValid()
    {
        return mIsValid;
    }
    
    /**
     * -1 means no engine exists; otherwise the engine's own result is returned.
     */
    public int OnReceiveData(byte []audioData, int nLen)
    {
        if (mWebRtcTrans == null) {
            return -1;
        }
                
        return mWebRtcTrans.OnReceiveData(audioData, nLen);
    }
    
    public boolean isReceiveChannel(int channel)
    {
        if (mWebRtcTrans == null) {
            return false;
        }
        
        return mWebRtcTrans.isReceiveChannel(channel);
    }
    
    public void setLocalReceive(int channel, int port)
    {
        // A channel that is already receiving is stopped before its local port is bound again.
        if (isReceiveChannel(channel)) {
            LogUtils.w(TAG, "setRemoteDestination isReceiveChannel true  so stopReceiveAudio first");
            stopReceiveAudio(channel);
        }

        LogUtils.w(TAG, "setLocalReceive, channel: " + channel + ", port: " + port
                + " , Thread.currentThread().getId() = " + Thread.currentThread().getId());
        
        createWebRtcTrans();

        mWebRtcTrans.SetLocalReceiver(channel, port);
    }
    
    public void startReceiveAudio(int channel, boolean isPlayout) {
        
        LogUtils.w(TAG, "startReceiveAudio, channel: " + channel);

        createWebRtcTrans();

        // Each step is skipped when the engine reports it already done, so repeat calls have no
        // further effect.
        if (!mWebRtcTrans.isCreateChannel(channel)) {
            mWebRtcTrans.createChannel(channel);
        }
                
        // 开始webrtc接收过程
        if (!mWebRtcTrans.isReceiveChannel(channel)) {
            mWebRtcTrans.StartReceiveAudio(channel);
        }

        // With isPlayout false, the channel receives without starting playout.
        if (isPlayout) {
            if(!mWebRtcTrans.isPlayoutChannel(channel)) {
                mWebRtcTrans.StartPlayout(channel);
            }
        }
             
        sendHeartBeat();
    }
    
    public void setRtspSession(MediaRecordSession recordSession) {
        mRecordSession = recordSession;
        createWebRtcTrans();
        
        mCodecName = "";

        // The reply is JSON whose name, channels and plfreq fields become the codec name, channel
        // count and sample rate. A reply that does not parse leaves the name empty and the counts
        // unchanged.
        String key = mWebRtcTrans.GetCodecName(mPltype);

        try {
            JSONObject jsonObject = new JSONObject(key);
            mCodecName = jsonObject.optString("name");

            m_sample_channel = jsonObject.optInt("channels");
            m_sample_rate = jsonObject.optInt("plfreq");

        } catch (JSONException e1) {
        }
        

        // A name other than ISAC or opus leaves m_mediaCodec at its previous value, which is 0
        // until a match occurs.
        if (mCodecName.equals("ISAC")) {

            m_mediaCodec = FLV_CODECID_ISAC;

        } else if(mCodecName.equals("opus")) {

            m_mediaCodec = FLV_CODECID_OPUS ;
            
        } 
        
        LogUtils.w(TAG, "setRtspSession, json: " + key);


    }
     
    public long getAudioCodec() {

        return m_mediaCodec;
    }
    
    /**
     * Maps the cached codec to a payload number: ISAC gives 103, opus gives 120, and anything
     * else, including the initial 0, gives 97.
     */
    public int getAudioCodecId() {
            
        if (m_mediaCodec == FLV_CODECID_ISAC) {
            return 103;
        } else if (m_mediaCodec == FLV_CODECID_OPUS) {
            return 120;
        }

        return 97;
    }
    
    public int getAudioChannel() {
        return m_sample_channel;
    }
    
    public int getAvgSimpleRate() {
        return m_sample_rate;
    }
    
    public void startSendAudio(int channel) {
        
        LogUtils.w(TAG, "startSendAudio, channel: " + channel);

        createWebRtcTrans();
        if (!mWebRtcTrans.isCreateChannel(channel)) {
            mWebRtcTrans.createChannel(channel);
        }
        
        if (!mWebRtcTrans.isSendChannel(channel)) {
            mWebRtcTrans.StartSendAudio(channel);
        }
        sendHeartBeat();
    }
    
    /**
     * Channel 0 is created even when a different channel was started, and the heartbeat starts
     * only once, using the handler from setContext.
     */
    private void sendHeartBeat() {
        if (mWebRtcTrans == null) {
            return;
        }
            
        if (!mWebRtcTrans.isCreateChannel(0)) {
            mWebRtcTrans.createChannel(0);
        }

        if(!mWebRtcTrans.isHeartBeat()) {
            mWebRtcTrans.sendHeartBeat(mHandler, true, true);
        }
    }
    
    /**
     * Only gates sendRawStream; it does not start or stop any engine channel.
     */
    public void setSendState(boolean isStart) {
        mIsSend = isStart;
    }
   
    /**
     * Like stopReceiveAudio, this does nothing when there is no engine or the channel is not
     * active.
     */
    public void stopSendAudio(int channel)
    {
        if (mWebRtcTrans == null) {
            return;
        }
        if (mWebRtcTrans.isSendChannel(channel)) {
            mWebRtcTrans.stopSendAudio(channel);
        }
        
    }
    
    public void stopReceiveAudio(int channel)
    {
        if (mWebRtcTrans == null) {
            return;
        }
        if (mWebRtcTrans.isReceiveChannel(channel)) {
            mWebRtcTrans.stopReceiveAudio(channel);
        }
    }
    
    public void stopAudio()
    {
        if (mWebRtcTrans == null) {
            return;
        }
        
        // The engine is released and dropped, so the next create call builds and starts a new one;
        // the cached codec fields are kept.
        mWebRtcTrans.stopAudio();
        mWebRtcTrans = null;
        
        mSendIp = "192.168.0.139";
        mSendPort = 19300;
        mIsValid = false;
    }
    
    public boolean isSendAudioStream(int channel) {
        
        if (mWebRtcTrans == null) {
            return false;
        }
        
        return mWebRtcTrans.isSendChannel(channel);
    }

    /**
     * Returns false when no engine exists; otherwise it returns the engine's result.
     */
    public boolean DeleteChannel(int channel) {
        
        if (mWebRtcTrans != null) {
            return mWebRtcTrans.deleteChannel(channel);
        }
        
        return false;
    }
    
}
