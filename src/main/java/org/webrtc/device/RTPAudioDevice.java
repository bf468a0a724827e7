/*
 * Drives one audio session over WebRTC for a recording session. The constructor builds a
 * WebrtcMediaPrvd and registers this object as its sink. StartCapture begins sending on the
 * channel picked by the session role, and StartReceive opens every channel for receiving. Stop
 * tears down whatever those flags record. Encoded packets come back through sendRawStream, which
 * frames them and hands them to the provider for the session's TCP path; every remote destination
 * uses mUDPSvcIp and the constructor's port.
 */
package org.webrtc.device;

import android.content.Context;
import android.os.Handler;

import com.brasavia.common.utils.LogUtils;
import com.brasavia.rtsp.MediaRecordSession;

import org.webrtc.voiceengine.WebRtcTrans;

public class RTPAudioDevice implements WebRtcTrans.IAudio_Trans_Sink{

    public static final int DEFAULT_PORT = 19300;
    public static final String DEFAULT_WEBRTC_IP = "192.168.0.1";
    /**
     * Number of channels set up on receive, and also the step between their local receive ports.
     */
    public static final int CHANNEL_NUM = 2;

    private MediaRecordSession mRecordSession = null;
    private WebrtcMediaPrvd mMediaPrvd = null;
    private int mUDPPort = 0;
    private String mUDPSvcIp = DEFAULT_WEBRTC_IP;
    private int mUDPSvcPort ;
    private boolean mIsAudioReceive = false;
    private boolean mIsAudioSend = false;
    /**
     * While this is false, Stop leaves the engine and session in place; Stop sets it false itself
     * after a full release.
     */
    private boolean mVaildNet = true;
    /**
     * setContext must run before SetSink, because SetSink creates and starts the engine, and
     * starting it reads the context.
     */
    public RTPAudioDevice(Context context, Handler handler, MediaRecordSession sess, int port)
    {
        mRecordSession = sess;
        mUDPPort = port;
        mUDPSvcPort = port;

        
        mMediaPrvd =  new WebrtcMediaPrvd() ;
        mMediaPrvd.setContext(context,  handler);
        mMediaPrvd.SetSink(mRecordSession, this);
    }
    
    public boolean IsAudioCapture()
    {
        int remainChannel = GetSentChannel();

        return mMediaPrvd.isSendAudioStream(remainChannel);
    }
    
    public void SetNetStatus(boolean vaildNet)
    {
        mVaildNet = vaildNet;
    }
    
    /**
     * Returns 0 only when a session exists and its role is "teacher"; a null session or any other
     * role yields 1.
     */
    private int GetSentChannel() {
        // 角色老师使用通道0,其他角色使用通道1
        if (mRecordSession != null) {
            if (mRecordSession.getRole().equals("teacher")) {
                return 0;
            }
        }
        
        return 1;
    }
    
    public int StartCapture() {
        // 开始webrtc并且,发送数据
        int remainChannel = GetSentChannel();

        // Sending starts and the codec is pushed to the session only once; a repeat call just
        // refreshes the remote destinations below.
        if (!IsAudioCapture()) {
            mMediaPrvd.startSendAudio(remainChannel);
            mMediaPrvd.setRtspSession(mRecordSession);
            
            // setRtspSession, just above, fills in the codec details these getters return, so it
            // has to come first.
            mRecordSession.SetAudioCodec(mMediaPrvd.getAudioCodecId(), 
                    mMediaPrvd.getAudioCodec(), 
                    mMediaPrvd.getAudioChannel(), 
                    mMediaPrvd.getAvgSimpleRate());

            mIsAudioSend = true;

            LogUtils.w("WebrtcMediaPrvd", "StartCapture: " );
        }
        
        for(int i=0; i< CHANNEL_NUM; i++)
        {
            // 设置远端参数
            mMediaPrvd.setRemoteDestination(i, mUDPSvcIp, mUDPSvcPort);
        }
        
        return 0;
    }
    
    
    public void StartReceive(boolean isPlayout)
    {
        mMediaPrvd.setRtspSession(mRecordSession);

        for(int i=0; i< CHANNEL_NUM; i++)
        {
            //设置远端地址
            mMediaPrvd.setRemoteDestination(i, mUDPSvcIp, mUDPSvcPort);

            // 接收远端数据
            mMediaPrvd.setLocalReceive(i, mUDPPort + i * CHANNEL_NUM);
            
            //webrtc开始接收,并且播放
            mMediaPrvd.startReceiveAudio(i, isPlayout);

        }
                
        mIsAudioReceive = true;
    }
    
    public int Stop() {
        
        if (mIsAudioReceive) {
            // stopSendAudio and stopReceiveAudio check the channel state first, so calling them on
            // a channel that is not in use does nothing.
            for(int i=0; i< CHANNEL_NUM; i++)
            {
                mMediaPrvd.stopSendAudio(i);
                mMediaPrvd.stopReceiveAudio(i);
            }
            mIsAudioReceive = false;
        }
        
        if (mIsAudioSend) {
            int remainChannel = GetSentChannel();
            mMediaPrvd.stopSendAudio(remainChannel);
            mIsAudioSend = false;
        }

        if (mVaildNet) {
            mMediaPrvd.stopAudio();
            
            mRecordSession = null;
            mVaildNet = false;            
        }
        
        
        return 0;
    }

    @Override
    public void sendRawStream(String session_id, boolean isAudioChannel, int channel, byte[] buffer, int bufferLen)
    {
        // Builds a four-byte frame header: a fixed 0x24 marker, then the channel, then bufferLen
        // as a big-endian 16-bit count. For 300 bytes (0x012C), bytes 2 and 3 are 0x01 and 0x2C,
        // and only the low 16 bits of the length are kept.
        byte header[] = new byte[4];
        
        header[0] = 0x24;
        header[1] = (byte) channel;
        header[2] = (byte) ((bufferLen & 0xFF00) >> 8);
        header[3] = (byte) (bufferLen & 0x00FF);
        
        mMediaPrvd.sendRawStream(session_id, header, 4, buffer, bufferLen);
    }

    /**
     * Gates sendRawStream: the provider drops frames until this is set true.
     */
    public void setSendState(boolean isActive){
        mMediaPrvd.setSendState(isActive);
    }
}
