package com.brasavia.lib_websocket;

import android.os.Message;

/**
 * Listener for messages dispatched by {@link MessageDispatcher}.
 */
public interface MessageListener {

  /**
   * Called from MessageDispatcher.handleMessage for every message it receives.
   */
  void handleMessage(Message message);
}
