package app.im.callback2;

import java.util.ArrayList;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * Delivers server messages either as a batch of Protocal objects or as one string.
 */
public interface MessageCallback {

    /**
     * 获取服务端消息
     *
     * @param pmsgs 服务端消息
     */
    public void onMessagesReceived(ArrayList<Protocal> pmsgs);

    /**
     * 接收单个消息
     *
     * @param msg
     */
    public void onMessageReceived(String msg);
}
