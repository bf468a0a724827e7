package com.brasavia.lib_websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.List;

/**
 * A Handler used to dispatch messages to registered MessageListeners.
 */
public class MessageDispatcher extends Handler {

  /**
   * Notified in the order they were added. A listener added twice is called twice, and
   * removeListener drops one occurrence.
   */
  private List<MessageListener> listeners = null;

  // Handler 绑定传入的 looper
  public MessageDispatcher(Looper looper) {
    super(looper);
    listeners = new LinkedList<>();
  }

  /**
   * Register a MessageListener listener to be notified when new messages are received.
   *
   * @param listener The listener to add to listener list.
   */
  public void addListener(MessageListener listener) {
    listeners.add(listener);
  }

  /**
   * Unregister a MessageListener listener to NOT be notified when new messages are received.
   *
   * @param listener The listener to remove from listener list.
   */
  public void removeListener(MessageListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void handleMessage(Message message) {
    // Every listener sees every message. The base Handler handling runs after all of them.
    for (MessageListener listener : new LinkedList<>(listeners)) {
      if (listener != null) {
        listener.handleMessage(message);
      } else {
        listeners.remove(listener);
      }
    }
    super.handleMessage(message);
  }
}
