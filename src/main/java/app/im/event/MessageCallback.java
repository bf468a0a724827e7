/*
 * Receives the SDK's incoming chat data and error events and only logs them: data as sender and
 * content at debug level, and errors as code and message at warning level.
 */
package app.im.event;

import android.util.Log;

import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;

/**
 * 收到的 IM 数据：扫码登录只发不收，这里只记日志
 */
public class MessageCallback implements ChatTransDataEvent {
  private static final String TAG = "MessageCallback";

  @Override
  public void onTransBuffer(String fingerPrintOfProtocal, String userid, String dataContent, int typeu) {
    Log.d(TAG, "from " + userid + ": " + dataContent);
  }

  @Override
  public void onErrorResponse(int errorCode, String errorMsg) {
    Log.w(TAG, "error " + errorCode + " " + errorMsg);
  }
}
