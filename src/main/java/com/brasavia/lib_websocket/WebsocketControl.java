/*
 * Owns one pooled SocketClient and the namespace and token of the current session. connect fetches
 * the client by key and opens it with eventListener. On open it logs in with the namespace, and
 * incoming parameters reach the single ConnectionListener. subscribe and upload build commands
 * with ParamCommand and send them on the same client, so connect must come first.
 */
package com.brasavia.lib_websocket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCoder;
import com.brasavia.lib_websocket.param.ParamCommand;
import com.brasavia.lib_websocket.q.FileUtils;

import java.util.TreeMap;

public class WebsocketControl {
    public static final int MAX_PROGRESS = 100;
    /**
     * Static, so every instance shares one counter; each subscribe takes the next value, giving
     * ids such as clientId_0, then clientId_1.
     */
    public static int sequence = 0;
    public static final String SUB_SEND_COMMAND = "chat.onsub_send";          //发送
    public static final String SUB_CLEAR_COMMAND = "chat.onsub_clear";        //清空
    public static final String UPLOAD_COMMAND = "chat.onupload";              //通知上传
    public static final String UPLOAD_REQ_COMMAND = "chat.onupload_req";      //上传请求
    public static final String SUBSCRIBE_COMMAND = "ns.onsubscribe";          //订阅事件
    public static final String UNSUBSCRIBE_COMMAND = "ns.onunsubscribe";      //取消订阅
    public static final String SEPARATOR = "_";
    public static final int MAX_PARALLEL_UPLOADS = 20;
    public static final String ERROR_USER_CANCEL_UPLOAD = "USER_CANNEL_UPLOAD";
    public static final String ERROR_NO_CONNECTION = "NOT_CONNECTION_SERVICE";
    public static final String ERROR_FILE_NOT_FOUND = "NOT_FOUND_FILE";
    private Context context;
    private String namespace = "";
    private String token = "";
    private ConnectionListener mConnectionListener = null;
    /**
     * Read when connect opens the socket, so setServerUrl must be called before connect to take
     * effect.
     */
    private String serverUrl = "ws://203.0.113.10:81/chat";
    /**
     * Keyed by string in sorted order; adding under an existing key replaces the entry.
     */
    private TreeMap<String, PendingUpload> pendingUploads = new TreeMap<>();
    private int maxBufferSize = 128 * 1024;
    private String clientId = "";
    private SocketClient mConnection = null;

    SocketEventHandler eventListener = new SocketEventHandler() {
        private String tag = "WebSocket";

        @Override
        public void onOpen() {
            Log.v(tag, "onOpen 触发 mConnectId=" + WebsocketControl.this);
            //连接后自动登录
            if (WebsocketControl.this.context != null && mConnection != null) {
                mConnection.sendLogin(namespace, namespace);
            }
            if (mConnectionListener != null) {
                mConnectionListener.onOpen(WebsocketControl.this);
            }
        }

        @Override
        public void onText(String textJson) {
            Param data = ParamCoder.decode(textJson);
            handleParam(tag, data);
        }

        @Override
        public void onBinary(byte[] b) {
            Param data = ParamCoder.decode(b);
            handleParam(tag, data);
        }

        //处理所有类型的包
        private void handleParam(String tag, Param data) {
        }

        // onParam and onRawBytes are the callbacks that pass messages to notifyMessage; onText and
        // onBinary only decode into handleParam.
        @Override
        public void onParam(Param param) {
            notifyMessage(param);
        }

        @Override
        public void onRawBytes(byte[] data) {
            Param param = ParamCoder.decode(data);
            handleParam(tag, param);
            notifyMessage(param);
        }

        @Override
        public void onClose(int code, String reason) {
            Log.v(tag, "onClose 触发mConnectId=" + WebsocketControl.this);
            if (mConnectionListener != null) {
                mConnectionListener.onClose(code, reason, WebsocketControl.this);
            }
        }
    };

    // 对外通知推送来的消息
    private void notifyMessage(Param param) {
        if (mConnectionListener != null) {
            mConnectionListener.onMessage(this, param);
        }
    }

    public WebsocketControl(Context context) {
        this.context = context;
    }

    //检查连接
    public boolean isConnected() {
        return !WebsocketConfig.isDisabled && ((mConnection != null) && mConnection.isConnected());
    }

    //清空挂起
    public void clearPending() {
        pendingUploads.clear();
    }

    // 向服务器发送连接请求
    public void connect(String ns, String token, int socketKey) {
        if (WebsocketConfig.isDisabled) {
            return;
        }
        //初始化相关参数
        this.namespace = ns;
        this.token = token;
        // 发送连接请求.
        if (mConnection == null) {
            mConnection = SocketClient.getInstance(socketKey);
        }
        if (mConnection != null && !mConnection.isConnected()) {
            mConnection.connect(serverUrl, token, eventListener);//连接
        }
    }

    // 断开连接
    public void disconnect() {
        if (WebsocketConfig.isDisabled) {
            return;
        }
        // The listener hears onClose with code 0 and an empty reason even when no client exists,
        // before the pooled client is released by its key.
        eventListener.onClose(0, "");
        if (mConnection != null) {
            SocketClient.release(mConnection.getKey());
            mConnection = null;
        }
        // Cleared, so later subscribe calls send an empty namespace and token.
        this.namespace = "";
        this.token = "";
    }

    // 订阅操作
    public void subscribe(String topic, boolean p2p, String to) {
        // Uses the namespace and token from the last connect; mConnection must be non-null, so
        // call connect first.
        sendSubscribe(namespace, topic, p2p, to);
    }

    private void sendSubscribe(String ns, String topic, boolean p2p, String to) {
        // The message id is clientId, an underscore and the next sequence value; the topic is sent
        // as bytes in the platform default charset.
        Param data = ParamCommand.getSubSendBytes(
                SUB_SEND_COMMAND,
                ns,
                this.clientId + "_" + String.valueOf(sequence++),
                this.token,
                topic.getBytes(),
                p2p,
                to
        );
        mConnection.sendParam(data);
    }

    /**
     * Same extensions return file1. If file1 has none, file2's is appended. If file2 has none and
     * file1 ends with its own, file1 is returned. Otherwise file2's extension is appended.
     * extension1 must not be null.
     */
    public String mergeSegments(String file1, String file2) {
        String extension1 = FileUtils.getFileExtension(file1);
        String extension2 = FileUtils.getFileExtension(file2);
        if (extension1.equals(extension2)) {
            return file1;
        }
        // file1 没有扩展名
        if (TextUtils.isEmpty(extension1)) {
            return file1 + extension2;
        }
        // file2 没有扩展名
        if (TextUtils.isEmpty(extension2) && file1.endsWith(extension1)) {
            return file1;
        }
        // Reached when both extensions are non-empty and differ, or when file2 has none and file1
        // does not end with its own.
        return file1 + extension2;
    }

    // 上传文件
    public void upload(byte[] data, long size, String p2p, String chid) {

        // While disconnected nothing is sent and no error is reported.
        if (!isConnected()) {
            return;
        }
        sendUpload(namespace, token, data, size, p2p, chid);
    }

    private void sendUpload(String chid, String ns, byte[] data, long size, String p2p, String to) {

        if (!isConnected()) {
            return;
        }
        // The size is passed as its decimal string.
        byte[] uploadBytes = ParamCommand.getUploadBytes(
                UPLOAD_COMMAND,
                chid,
                ns,
                p2p,
                to,
                String.valueOf(size),
                data
        );

        sendBytes(uploadBytes);

    }

    /**
     * Unlike upload, this does not check the connection, so mConnection must be set.
     */
    public void sendBytes(byte[] b) {
        mConnection.sendBytes(b);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null silences callbacks, since
     * each use checks for null.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.mConnectionListener = connectionListener;
    }

    // 上传回调
    public interface UploadCallback {
        void onStart();

        void onSuccess(String fileUrl);

        void onFailure(String message);

        void onCancel();

        int getProgress();

        void reset();

    }

    // 连接回调
    public interface ConnectionListener {
        void onOpen(WebsocketControl wsControl);

        void onMessage(WebsocketControl wsControl, Param msg);

        void onClose(int code, String message, WebsocketControl wsControl);
    }

    //附属类
    public class PendingUpload {
        public String tag;
        public Object payload;

        public PendingUpload(String tag, Object payload) {
            this.tag = tag;
            this.payload = payload;
            COMMAND_TYPE type = COMMAND_TYPE.pdf;
        }
    }

    // 传输类型
    public enum COMMAND_TYPE {pdf, h5, cls, rfb}

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Null before the first connect and after disconnect.
     */
    public SocketClient getConnection() {
        return mConnection;
    }

    public void addPendingUpload(String key, Object payload, String filePath) {
        // The file path is stored as the entry's tag.
        pendingUploads.put(key, new PendingUpload(filePath, payload));
    }
}
