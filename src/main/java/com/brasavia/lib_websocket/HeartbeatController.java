/*
 * Sends a heartbeat for the current user id on a Timer, through the SocketClient for one
 * connection id, and skips ticks while that client is disconnected. stopHeartbeat cancels the
 * timer and sends a logout.
 */
package com.brasavia.lib_websocket;

import android.util.Log;

import com.brasavia.lib_websocket.param.ParamCommand;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 负责定时向服务器发送心跳包
 */
public class HeartbeatController {
  private static final String TAG = "f";
  private Timer timer = null;
  private HeartbeatTask heartbeatTask = null;
  private String sessionId = "";
  private String userId = "";
  private int connectionId = 0;

  //传入mConnectionId
  public HeartbeatController(int connectionId) {
    this.connectionId = connectionId;
    this.timer = new Timer();
  }
  //关闭心跳
  public void stopHeartbeat() {
    // The timer is cancelled only when a task is scheduled, but the logout is sent on every call.
    if (heartbeatTask != null) {
      timer.cancel();
      heartbeatTask.cancel();
      timer = null;
      heartbeatTask = null;
    }
    sendLogout();
  }

  //开启心跳
  public void startHeartbeat(int interval) {
    if (heartbeatTask != null) {
      heartbeatTask.cancel();
    }
    // A cancelled Timer cannot schedule again, so a new one replaces the one stopHeartbeat
    // discarded.
    if (timer == null) {
      timer = new Timer();
    }
      heartbeatTask = new HeartbeatTask();
      // The first beat goes out at once; interval is in seconds, so 30 gives 30000 ms, and it must
      // be positive.
      timer.scheduleAtFixedRate(heartbeatTask, 0, interval * 1000);
  }

  //发送登出
  private void sendLogout() {
    byte[] data = ParamCommand.chatLogout();
    String txt = new String(data);
    Log.v(TAG, "LogoutTask:" + txt);
    SocketClient.getInstance(connectionId).sendBytes(data);
  }

  public void setIds(String uid, String sid) {
    this.userId = uid;
    this.sessionId = sid;
  }

  public int getConnectionId() {
    return this.connectionId;
  }

  private class HeartbeatTask extends TimerTask {
    @Override
    public void run() {
      if (!SocketClient.getInstance(connectionId).isConnected()) {
        return;
      }
      byte[] data = ParamCommand.getHeartBeatBytes(userId);
      SocketClient.getInstance(connectionId).sendBytes(data);
    }
  }
}
