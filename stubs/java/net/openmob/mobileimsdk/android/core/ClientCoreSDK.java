// Stand-in for MobileIMSDK (JackJiang, net.openmob.mobileimsdk), an IM client stand-in: ClientCoreSDK talks
// to the IM server at ConfigEntity.serverIP:serverUDPPort over UDP with JSON Protocal packets: login (type 0,
// answered by 50 with a code), keep-alive every 3 s (1/51), common data (2) with QoS acknowledgements (4),
// server errors (52) and logout (3). Events reach the registered listeners on the main thread.
package net.openmob.mobileimsdk.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.openmob.mobileimsdk.android.event.ChatBaseEvent;
import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;
import net.openmob.mobileimsdk.android.event.MessageQoSEvent;
import net.openmob.mobileimsdk.server.protocal.Protocal;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ClientCoreSDK {
    private static final int LOGIN = 0, KEEP_ALIVE = 1, COMMON_DATA = 2, LOGOUT = 3, RECEIVED = 4;
    private static final int RESPONSE_LOGIN = 50, RESPONSE_FOR_ERROR = 52;
    private static final int QOS_RETRIES = 2;
    private static ClientCoreSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Protocal> unacknowledged = new ConcurrentHashMap<>();
    private final Map<String, Integer> retries = new ConcurrentHashMap<>();
    private ScheduledExecutorService executor;
    private DatagramSocket socket;
    private boolean initialed;
    private String currentLoginUserId;
    private ChatBaseEvent chatBaseEvent;
    private ChatTransDataEvent chatTransDataEvent;
    private MessageQoSEvent messageQoSEvent;

    public static ClientCoreSDK getInstance() {
        if (instance == null) instance = new ClientCoreSDK();
        return instance;
    }

    public void init(Context context) {
        if (initialed) return;
        // The Context is ignored here, whereas MobileIMSDK's init also registers a receiver for
        // network changes.
        executor = Executors.newScheduledThreadPool(2);
        initialed = true;
    }

    public boolean isInitialed() {
        return initialed;
    }

    public String getCurrentLoginUserId() {
        return currentLoginUserId;
    }

    /** Logs out (if logged in), closes the socket and stops all work. */
    public void release() {
        if (!initialed) return;
        if (currentLoginUserId != null) send(new Protocal(LOGOUT, null, currentLoginUserId, "0", false, null, -1));
        executor.execute(() -> {
            synchronized (this) {
                if (socket != null) socket.close();
                socket = null;
            }
        });
        executor.shutdown();
        currentLoginUserId = null;
        unacknowledged.clear();
        initialed = false;
    }

    public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
        this.chatBaseEvent = chatBaseEvent;
    }

    public void setChatTransDataEvent(ChatTransDataEvent chatTransDataEvent) {
        this.chatTransDataEvent = chatTransDataEvent;
    }

    public void setMessageQoSEvent(MessageQoSEvent messageQoSEvent) {
        this.messageQoSEvent = messageQoSEvent;
    }

    /** Sends the login; the answer arrives as ChatBaseEvent.onLoginMessage. Returns 0 when queued. */
    public int sendLogin(String loginUserId, String loginToken) {
        // In this stub, login and sending live on ClientCoreSDK; in MobileIMSDK they go through
        // LocalUDPDataSender, and ClientCoreSDK holds state and listeners.
        if (!initialed) return -1;
        currentLoginUserId = loginUserId;
        JsonObject info = new JsonObject();
        info.addProperty("loginUserId", loginUserId);
        info.addProperty("loginToken", loginToken);
        send(new Protocal(LOGIN, info.toString(), loginUserId, "0", false, null, -1));
        return 0;
    }

    /** Sends [dataContent] to user [toUserId] with QoS; the acknowledgement arrives as messagesBeReceived. */
    public int sendCommonData(String dataContent, String toUserId) {
        if (!initialed || currentLoginUserId == null) return -1;
        Protocal p = new Protocal(COMMON_DATA, dataContent, currentLoginUserId, toUserId, true, UUID.randomUUID().toString(), -1);
        unacknowledged.put(p.getFp(), p);
        retries.put(p.getFp(), 0);
        send(p);
        executor.schedule(() -> checkAcknowledged(p), 5, TimeUnit.SECONDS);
        return 0;
    }

    private void checkAcknowledged(Protocal p) {
        if (!unacknowledged.containsKey(p.getFp())) return;
        int tried = retries.get(p.getFp());
        if (tried < QOS_RETRIES) {
            retries.put(p.getFp(), tried + 1);
            send(p);
            executor.schedule(() -> checkAcknowledged(p), 5, TimeUnit.SECONDS);
            return;
        }
        unacknowledged.remove(p.getFp());
        ArrayList<Protocal> lost = new ArrayList<>();
        lost.add(p);
        post(() -> {
            if (messageQoSEvent != null) messageQoSEvent.messagesLost(lost);
        });
    }

    private synchronized DatagramSocket socket() throws IOException {
        if (socket == null) {
            socket = new DatagramSocket(ConfigEntity.localUDPPort);
            DatagramSocket s = socket;
            new Thread(() -> receive(s), "MobileIMSDK-receive").start();
            executor.scheduleWithFixedDelay(() -> {
                if (currentLoginUserId != null) send(new Protocal(KEEP_ALIVE, null, currentLoginUserId, "0", false, null, -1));
            }, 3, 3, TimeUnit.SECONDS);
        }
        return socket;
    }

    private void send(Protocal p) {
        if (executor == null || executor.isShutdown()) return;
        executor.execute(() -> {
            try {
                byte[] bytes = p.toGsonString().getBytes(StandardCharsets.UTF_8);
                socket().send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(ConfigEntity.serverIP), ConfigEntity.serverUDPPort));
            } catch (IOException e) {
                if (p.getType() == LOGIN) post(() -> {
                    if (chatBaseEvent != null) chatBaseEvent.onLoginMessage(-1);
                });
            }
        });
    }

    private void receive(DatagramSocket s) {
        byte[] buffer = new byte[64 * 1024];
        while (!s.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                s.receive(packet);
                handle(Protocal.parse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                // A lost link is only reported here, whereas MobileIMSDK also starts its
                // AutoReLoginDaemon to log in again.
                if (!s.isClosed()) post(() -> {
                    if (chatBaseEvent != null) chatBaseEvent.onLinkCloseMessage(-1);
                });
                return;
            } catch (RuntimeException ignored) {
                // not a Protocal packet
            }
        }
    }

    private void handle(Protocal p) {
        switch (p.getType()) {
            case RESPONSE_LOGIN:
                int code = JsonParser.parseString(p.getDataContent()).getAsJsonObject().get("code").getAsInt();
                if (code != 0) currentLoginUserId = null;
                post(() -> {
                    if (chatBaseEvent != null) chatBaseEvent.onLoginMessage(code);
                });
                break;
            case RECEIVED:
                if (unacknowledged.remove(p.getDataContent()) != null) post(() -> {
                    if (messageQoSEvent != null) messageQoSEvent.messagesBeReceived(p.getDataContent());
                });
                break;
            case COMMON_DATA:
                if (p.isQoS()) send(new Protocal(RECEIVED, p.getFp(), currentLoginUserId, p.getFrom(), false, null, -1));
                post(() -> {
                    if (chatTransDataEvent != null) chatTransDataEvent.onTransBuffer(p.getFp(), p.getFrom(), p.getDataContent(), p.getTypeu());
                });
                break;
            case RESPONSE_FOR_ERROR:
                JsonObject error = JsonParser.parseString(p.getDataContent()).getAsJsonObject();
                post(() -> {
                    if (chatTransDataEvent != null) {
                        chatTransDataEvent.onErrorResponse(error.get("errorCode").getAsInt(), error.has("errorMsg") ? error.get("errorMsg").getAsString() : null);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
