package app.im.event;

import java.util.Observer;

import app.im.callback.EventListener;
import app.im.callback2.StateCallback;

/**
 * onStateChanged reports failure to the listener for any code, zero included.
 */
public class ChatEventImpl implements StateCallback {
  private static final String TAG = "MyChatBaseEventImpl";
  private EventListener dataEvent;// 事件通知对象
  private Observer observer = null;

  @Override
  public void onStateChanged(int code) {
    if (dataEvent != null) {
      dataEvent.onFailed();
    }
  }

  // A pending observer receives the code once; otherwise the listener is told success for code 0
  // (a login answer) and failure for any other code.
  @Override
  public void onFailure(int code) {
    if (observer != null) {
      observer.update(null, code);
      observer = null;
    } else if (dataEvent != null) {
      if (code == 0) {
        dataEvent.onSucceed();
      } else {
        dataEvent.onFailed();
      }
    }
  }

  public void setDataEvent(EventListener dataEvent) {
    this.dataEvent = dataEvent;
  }

  /**
   * The observer is cleared after its first onFailure call, so set it again before each wait.
   */
  public void setObserver(Observer observer) {
    this.observer = observer;
  }
}
