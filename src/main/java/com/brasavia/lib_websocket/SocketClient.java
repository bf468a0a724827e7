/*
 * Keeps one OkHttp websocket per integer key, and all of them share one lazily built client.
 * connect or subscribe builds the request and opens the socket. The Events listener then starts a
 * heartbeat on open when the options ask for one, and forwards text, binary frames, closes and
 * failures to the current SocketListener through a main-thread handler. Events from any socket
 * other than the current one are dropped, so after a reconnect the old socket is silent. The send
 * methods write only while connected, and disconnect and close stop the heartbeat and clear the
 * listener.
 */
package com.brasavia.lib_websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCoder;
import com.brasavia.lib_websocket.param.ParamCommand;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One websocket per key, over OkHttp. Listener callbacks run on the main thread; a close or failure
 * is reported with the SocketListener codes (2 cannot connect, 3 connection lost, 1 closed by the peer).
 */
public class SocketClient implements SocketConnection {
    private static final String TAG = "SocketClient";
    /**
     * Touched only inside the static synchronized methods, since SparseArray itself does no
     * locking.
     */
    private static final SparseArray<SocketClient> clients = new SparseArray<>();
    private static OkHttpClient okHttpClient;

    private final int key;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private SocketListener listener;
    private HeartbeatController heartbeat;
    private SubscribeOptions options = new SubscribeOptions();
    private String token = "";
    private volatile boolean connected;
    /**
     * Set on open and reset by each new subscribe, so a failure can tell a lost connection from
     * one that never opened.
     */
    private volatile boolean opened;

    private SocketClient(int key) {
        this.key = key;
    }

    /**
     * The same key returns the same instance until release removes it.
     */
    public static synchronized SocketClient getInstance(int key) {
        SocketClient client = clients.get(key);
        if (client == null) {
            client = new SocketClient(key);
            clients.put(key, client);
        }
        return client;
    }

    /**
     * The socket is disconnected before the entry is removed, so the next getInstance with this
     * key builds a fresh client.
     */
    public static synchronized void release(int key) {
        SocketClient client = clients.get(key);
        if (client != null) {
            client.disconnect();
            clients.remove(key);
        }
    }

    private static synchronized OkHttpClient httpClient() {
        if (okHttpClient == null) {
            // A read timeout of 0 means none in OkHttp, so a quiet socket is not dropped by a
            // timer; the connect attempt itself gives up after 5 seconds.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public int getKey() {
        return key;
    }

    /**
     * Connects with the user token the heartbeat carries; failures are reported to the listener.
     */
    public void connect(String url, String token, SocketListener listener) {
        // A null token is stored as "".
        this.token = token == null ? "" : token;
        try {
            connect(url, listener);
        } catch (WebSocketException e) {
            Log.e(TAG, "connect " + url + " " + e.getMessage());
            // A URL that OkHttp rejects never reaches Events, so it is logged and turned into a
            // CODE_2 close here.
            notifyClose(SocketListener.CODE_2, e.getMessage());
        }
    }

    @Override
    public void connect(String url, SocketListener listener) throws WebSocketException {
        // Uses the stored options: the defaults, unless an earlier subscribe replaced them.
        subscribe(url, listener, options);
    }

    @Override
    public void subscribe(String url, SocketListener listener, SubscribeOptions options) throws WebSocketException {
        final Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL, and that is
            // wrapped into the checked exception.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("bad url " + url, e);
        }
        // The listener and options are set before the socket exists, because Events may call back
        // from OkHttp's thread right after newWebSocket.
        this.listener = listener;
        this.options = options;
        // Reset so that a failure before this socket opens reports CODE_2 rather than CODE_3.
        opened = false;
        // Assigning webSocket makes this the current socket; events from any earlier socket no
        // longer match and are ignored.
        webSocket = httpClient().newWebSocket(request, new Events());
    }

    @Override
    public void disconnect() {
        listener = null;
        if (heartbeat != null) {
            heartbeat.stopHeartbeat();
            heartbeat = null;
        }
        connected = false;
        if (webSocket != null) {
            // 1000 is normal closure. close() sends queued messages before the close frame,
            // whereas cancel() in close() drops the connection at once.
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }

    @Override
    public void close() {
        listener = null;
        if (heartbeat != null) {
            heartbeat.stopHeartbeat();
            heartbeat = null;
        }
        connected = false;
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }

    public void sendLogin(String aid, String apwd) {
        sendBytes(ParamCommand.getLoginBytes(aid, apwd));
    }

    @Override
    public void sendParam(Param param) {
        sendBytes(ParamCoder.encode(param));
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void sendStream(SocketPacket.EncodedBuffer encodeBytes) {
        // The field is read once, so a disconnect on another thread cannot null it between the
        // check and the send.
        WebSocket socket = webSocket;
        if (connected && socket != null) {
            socket.send(ByteString.of(encodeBytes.getBuffer(), 0, encodeBytes.getLength()));
        }
        // The buffer goes back to the pool whether or not it was sent. ByteString.of copies the
        // range first, so reusing the buffer does not change the queued frame.
        encodeBytes.recycle();
    }

    @Override
    public void sendBytes(byte[] payload) {
        WebSocket socket = webSocket;
        if (connected && socket != null) {
            socket.send(ByteString.of(payload));
        }
    }

    @Override
    public void sendRawBytes(byte[] payload) {
        sendBytes(payload);
    }

    @Override
    public void sendText(String payload) {
        WebSocket socket = webSocket;
        if (connected && socket != null) {
            socket.send(payload);
        }
    }

    private void notifyClose(int code, String reason) {
        // Cleared at once on the calling thread, so sends stop before the main-thread callback
        // runs.
        connected = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onClose(code, reason);
            }
        });
    }

    private class Events extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // A late open from a socket that a newer connect has replaced is ignored.
            if (socket != webSocket) {
                return;
            }
            // The old heartbeat stops before connected is set, so its logout is not sent on the new
            // socket.
            if (heartbeat != null) {
                heartbeat.stopHeartbeat();
                heartbeat = null;
            }
            connected = true;
            opened = true;
            // With an interval of 0 or less no heartbeat starts; the SubscribeOptions default is
            // 5.
            if (options.heartbeatInterval > 0) {
                heartbeat = new HeartbeatController(key);
                // The heartbeat carries the token given to connect(url, token, listener), or ""
                // when the connection was made without one.
                heartbeat.setIds(token, "");
                heartbeat.startHeartbeat(options.heartbeatInterval);
            }
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onOpen();
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (socket == webSocket) {
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onText(text);
                    }
                });
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (socket == webSocket) {
                // The bytes are copied to an array on OkHttp's thread before the handoff to the
                // main thread.
                byte[] data = bytes.toByteArray();
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onRawBytes(data);
                    }
                });
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Replies to the peer's close frame with a normal closure, after which onClosed
            // follows.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (socket == webSocket) {
                // Reported only for the current socket. disconnect sets webSocket to null first,
                // so a socket it closes reports nothing.
                notifyClose(SocketListener.CODE_1, reason);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (socket == webSocket) {
                Log.w(TAG, "onFailure " + t);
                // Example: a timeout before onOpen for this attempt gives CODE_2, and a drop after
                // it gives CODE_3. A null message becomes the text "null".
                notifyClose(opened ? SocketListener.CODE_3 : SocketListener.CODE_2, String.valueOf(t.getMessage()));
            }
        }
    }
}
