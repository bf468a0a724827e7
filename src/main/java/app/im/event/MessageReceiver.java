/*
 * Receives delivery callbacks from the IM SDK and passes them to one Listener, logging each.
 * Non-null message strings go to onMessage, and non-null lists of Protocal entries go to
 * onMessagesLost.
 */
package app.im.event;

import android.util.Log;

import java.util.ArrayList;

import app.im.callback2.MessageDeliveryCallback;
import net.openmob.mobileimsdk.server.protocal.Protocal;

public class MessageReceiver implements MessageDeliveryCallback {
  private static final String TAG = "c";
  private Listener listener;

  @Override
  public void onMessageReceived(String message) {
    if (message != null) {
      Log.d(TAG, "messagesBeReceived: " + message);
      listener.onMessage(message);
    }
  }

  @Override
  public void onMessagesReceived(ArrayList<Protocal> lostMessages) {
    if (lostMessages != null) {
      Log.d(TAG, "messagesLost: " + lostMessages);
      if (listener != null) {
        listener.onMessagesLost(lostMessages);
      }
    }
  }

  /**
   * Replaces any earlier listener, so only one receives callbacks.
   */
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void onMessage(String message);

    void onMessagesLost(ArrayList<Protocal> lostMessages);
  }
}
