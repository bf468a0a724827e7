/*
 * Callback that receives one message string per call.
 */
package app.im.callback;

public interface MessageListener {
  void onMessage(String message);
}
