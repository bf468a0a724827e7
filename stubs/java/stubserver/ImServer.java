/*
 * Stand-in for the IM server of the QR login (a MobileIMSDK server; a stub, not the real service):
 * UDP on 127.0.0.1, MobileIMSDK's JSON packets {bridge, type, dataContent, from, to, fp, QoS, typeu}.
 * It answers a login (type 0 -> 50, dataContent {"code":0}; an empty token gets code 1025), a
 * keep-alive (1 -> 51), and takes common data (2): it is logged (see received()), delivered to
 * the target when that user is logged in here, and acknowledged to the sender (type 4 from the
 * target, dataContent = the packet's fp) when it asked for QoS. Logout is type 3.
 * The display whose QR code the teacher scanned is the target user; it need not be logged in.
 * Run alone: java stubserver.ImServer [port]
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {

    private final DatagramSocket socket;
    private final Map<String, SocketAddress> online = new ConcurrentHashMap<>();
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    private ImServer(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::loop, "im-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public static ImServer start(int port) throws IOException {
        return new ImServer(port);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        running = false;
        socket.close();
    }

    /** Every packet received, in order. */
    public List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    /** The common data (type 2) sent to this user. */
    public List<String> dataTo(String user) {
        List<String> found = new ArrayList<>();
        for (JsonObject p : received) {
            if (p.get("type").getAsInt() == 2 && user.equals(text(p, "to"))) found.add(text(p, "dataContent"));
        }
        return found;
    }

    private void loop() {
        byte[] buffer = new byte[64 * 1024];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                JsonObject p = JsonParser.parseString(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                received.add(p);
                handle(p, packet.getSocketAddress());
            } catch (IOException e) {
                return;
            } catch (RuntimeException ignored) {
                // not a packet of this protocol
            }
        }
    }

    private void handle(JsonObject p, SocketAddress sender) throws IOException {
        switch (p.get("type").getAsInt()) {
            case 0: {
                JsonObject login = JsonParser.parseString(text(p, "dataContent")).getAsJsonObject();
                String user = text(login, "loginUserId");
                boolean ok = !text(login, "loginToken").isEmpty();
                if (ok) online.put(user, sender);
                send(sender, packet(50, "{\"code\":" + (ok ? 0 : 1025) + "}", "0", user, "", false));
                break;
            }
            case 1:
                send(sender, packet(51, "{}", "0", text(p, "from"), "", false));
                break;
            case 2: {
                String to = text(p, "to");
                SocketAddress target = online.get(to);
                if (target != null) send(target, p);
                if (p.has("QoS") && p.get("QoS").getAsBoolean()) {
                    send(sender, packet(4, text(p, "fp"), to, text(p, "from"), "", false));
                }
                break;
            }
            case 3:
                online.remove(text(p, "from"));
                break;
            default:
                break;
        }
    }

    private static JsonObject packet(int type, String dataContent, String from, String to, String fp, boolean qos) {
        JsonObject o = new JsonObject();
        o.addProperty("bridge", false);
        o.addProperty("type", type);
        o.addProperty("dataContent", dataContent);
        o.addProperty("from", from);
        o.addProperty("to", to);
        o.addProperty("fp", fp);
        o.addProperty("QoS", qos);
        o.addProperty("typeu", -1);
        return o;
    }

    private void send(SocketAddress to, JsonObject p) throws IOException {
        byte[] data = p.toString().getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7901;
        System.out.println("stand-in IM server at udp 127.0.0.1:" + start(port).port());
    }
}
