/*
 * Owns one WebsocketControl and the NsReceiver bound to it, opening them on demand and tearing
 * both down on disconnect or when the target URL changes. openSocket keeps a connected socket for
 * the same URL; otherwise it builds a fresh receiver carrying the listener and identity fields,
 * then a socket that reports to it, and connects with deviceId, userId and connectType. Identity
 * and listener setters must run before connect, because their values reach the receiver only when
 * a socket is opened. Public connect calls and the UploadCallback hooks synchronize on this
 * instance so close-and-reopen sequences don't interleave. Every send method returns without
 * sending when no connected socket exists.
 */
package com.brasavia.pptAssistant.connect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brasavia.lib_websocket.WebsocketConfig;
import com.brasavia.lib_websocket.WebsocketControl;

public class ConnectManager2 implements WebsocketControl.UploadCallback, NsSender {

    private String TAG = ConnectManager2.class.getName();
    private WebsocketControl socket;
    private NsReceiver receiver;
    private String serverUrl;
    private Context context;

    /**
     * Passed to socket.connect and also returned by getProgress.
     */
    private int connectType = 0;
    private String userId;
    private String deviceId;
    private String userName = "";
    /**
     * Set by the receiver when the socket opens or the subscribe reply arrives, and cleared on
     * close; isSessionAlive requires it in addition to socket.isConnected().
     */
    private boolean connected;
    private ConnectListener listener;

    public ConnectManager2(Context context, int type) {
        this.context = context;
        this.connectType = type;
    }

    private void openSocket(String strUrl) {
        if (socket != null) {

            // A socket for another URL is closed first, so the connected check below cannot keep
            // it alive.
            if (!TextUtils.equals(socket.getServerUrl(), strUrl)) {
                closeSocket();
            }
        }

        // Same URL and still connected: nothing to do.
        if (isConnected()) {
            return;
        }
        // A new receiver per socket starts with empty subscription, index and sequence state.
        receiver = new NsReceiver(context, this);
        receiver.setListener(listener);
        receiver.setUserId(userId);
        receiver.setUserName(userName);
        receiver.setDeviceId(deviceId);

        socket = new WebsocketControl(context);
        socket.setConnectionListener(receiver);
        socket.setServerUrl(strUrl);
        socket.connect(deviceId, userId, connectType);
    }

    public synchronized void connect() {
        openSocket(serverUrl);
    }

    /**
     * Drops the current socket and opens one on strUrl.
     */
    public synchronized void reconnect(String strUrl) {
        serverUrl = strUrl;
        closeSocket();
        openSocket(strUrl);
    }

    public synchronized void disconnect() {
        closeSocket();
    }

    private void closeSocket() {
        // The flag is cleared even when there is no socket to close.
        setConnected(false);
        if (socket != null) {
            socket.disconnect();
            socket = null;
            reset();
        }
    }

    @Override
    public void onStart() {
        synchronized (this) {
            closeSocket();
        }
    }

    @Override
    public void onSuccess(String clientId) {
        if (socket != null) {
            socket.setClientId(clientId);
        }
    }

    /**
     * Closes the current socket, reopens on the URL handed back by the socket layer and remembers
     * it for later connect and onCancel calls.
     */
    @Override
    public void onFailure(String strUrl) {
        synchronized (this) {
            closeSocket();
            openSocket(strUrl);
            serverUrl = strUrl;
        }
    }

    /**
     * Reopens on the last stored serverUrl.
     */
    @Override
    public void onCancel() {
        synchronized (this) {
            openSocket(serverUrl);
        }
    }

    @Override
    public int getProgress() {
        return connectType;
    }

    public boolean isConnected() {
        boolean isConnected = socket != null && socket.isConnected();
        if (!isConnected) {
            Log.e(TAG, "无法发送数据");
        }
        return isConnected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    WebsocketControl getSocket() {
        return socket;
    }

    /**
     * True only when a socket and receiver exist, a message arrived within the receiver's
     * heartbeat window, the connected flag is set and the socket reports connected.
     */
    public boolean isSessionAlive() {
        if (socket == null || receiver == null) {
            return false;
        }

        if (!receiver.isHeartbeatAlive()) {
            return false;
        }
        if (!connected) {
            return false;
        }

        return socket.isConnected();
    }

    public void sendBytes(byte[] bytes) {
        if (!isConnected()) {
            return;
        }
        socket.sendBytes(bytes);
    }

    public void sendText(String text) {
        if (!isConnected()) {
            return;
        }
        // Plain text goes out with offline false and the library's default role; sendTextWithFlag
        // lets the caller choose both.
        socket.subscribe(text, false, WebsocketConfig.DEFAULT_ROLE);
    }

    public void sendTextWithFlag(String text, boolean offline, String role) {
        if (!isConnected()) {
            return;
        }
        socket.subscribe(text, offline, role);
    }

    public void sendFile(byte[] data, long length, String method, String fileName) {
        if (!isConnected()) {
            return;
        }
        // Forwards the payload, its length, method and file name to the socket's upload call.
        socket.upload(data, length, method, fileName);
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public void reset() {
        if (socket != null) {
            socket.clearPending();
        }
    }
}
