/*
 * Adapts the SDK's delivery QoS event to two abstract callbacks. Each default override forwards
 * its argument unchanged, so implementers supply only onMessageReceived for a delivered
 * fingerprint and onMessagesReceived for the list of lost messages.
 */
package app.im.callback2;

import java.util.ArrayList;

import net.openmob.mobileimsdk.android.event.MessageQoSEvent;
import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 消息送达回执：对方已收到（指纹码）或消息丢失
 */
public interface MessageDeliveryCallback extends MessageQoSEvent {

    /**
     * @param message 已送达消息的指纹码
     */
    void onMessageReceived(String message);

    void onMessagesReceived(ArrayList<Protocal> lostMessages);

    @Override
    default void messagesBeReceived(String theFingerPrint) {
        onMessageReceived(theFingerPrint);
    }

    @Override
    default void messagesLost(ArrayList<Protocal> lostMessages) {
        onMessagesReceived(lostMessages);
    }
}
