/*
 * Two-outcome callback to which ChatEventImpl reports login and state results.
 */
package app.im.callback;

public interface EventListener {
  void onSucceed();

  void onFailed();
}
