/*
 * Stand-in for the classroom display (a stub, not the real device), all on 127.0.0.1:
 *  - discovery: every second a JSON packet (keys a=class, b=device, c=[ips], e=classId, f=http,
 *    g=ws, i=file port, k=streamId, m=android version, type) is sent by UDP to the address the
 *    app's discovery listens on for runs and tests (127.0.0.1:5156 unless told otherwise);
 *  - websocket ws://127.0.0.1:<ws>/chat: login, subscribe, heartbeat, the enter/start handshake,
 *    the teacher's commands (each one is logged, see commands()), file uploads by chunks; a page
 *    turn (next/previous) of the open PPT is answered with the page it reached (updateStatus);
 *    GET /qry?method=get_sessions lists the students on the same port;
 *  - file port http://127.0.0.1:<file>/: /conf/interact_info, /upload/<class>/<file>, stored files;
 *  - cast port 127.0.0.1:<cast> (the rtsp port, `r` of the connect QR code) takes the phone's mirror
 *    cast from the recorder stand-in (stubs/robolectric/stubserver/ShadowRtspRecorder) in its framing
 *    (DataOutputStream): "SET_PARAMETER" key data file, or "FRAME" length bytes; it logs the cast's
 *    messages (start_cast with the teacher's name, stop_cast) and each frame's bytes, and can send
 *    quit_play, as the display does when it stops showing the cast.
 * Run alone: java stubserver.DisplayServer [wsPort] [filePort] [udpTarget host:port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DisplayServer implements DisplaySocketServer.Handler {

    /** What the device is set to do; change before the app connects. */
    public String className = "三年级二班";
    public String device = "DISPLAY-01";
    public String classId = "c301";
    public String streamId = "1001";
    /** 0 refuses the teacher's enter request. */
    public int acceptEnter = 1;
    /** Pages of the PPT the display opens; 0 makes every open fail. */
    public int pptPages = 3;
    /** Students on the display's roster (uid, name). */
    public final Map<String, String> students = new LinkedHashMap<>();

    private final Gson gson = new Gson();
    private final DisplaySocketServer ws;
    private final HttpServer files;
    private final ServerSocket castServer;
    private final List<DataOutputStream> casts = new CopyOnWriteArrayList<>();
    private final List<String> castMessages = new CopyOnWriteArrayList<>();
    private final List<Integer> castFrames = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "display-announce");
        t.setDaemon(true);
        return t;
    });
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private final List<String> methods = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final Map<String, Long> expectedLength = new ConcurrentHashMap<>();
    /** Prints every frame method and command as it arrives (a standalone run). */
    public boolean echo;
    private long seq = 100;
    private int peerCount;
    /** The page (1-based) the open PPT shows. */
    private int pptPage = 1;

    private DisplayServer(int wsPort, int filePort) throws IOException {
        ws = new DisplaySocketServer(wsPort, this);
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), filePort), 0);
        files.createContext("/", this::serveFile);
        files.start();
        castServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptCasts, "display-cast");
        accept.setDaemon(true);
        accept.start();
        students.put("stu1", "张小明");
        students.put("stu2", "李小红");
    }

    public static DisplayServer start() throws IOException {
        return new DisplayServer(0, 0);
    }

    public static DisplayServer start(int wsPort, int filePort) throws IOException {
        return new DisplayServer(wsPort, filePort);
    }

    public void stop() {
        timer.shutdownNow();
        ws.stop();
        files.stop(0);
        closeCastPort();
        for (DataOutputStream cast : casts) {
            try {
                cast.close();
            } catch (IOException ignored) {
            }
        }
    }

    public int wsPort() {
        return ws.port();
    }

    public int filePort() {
        return files.getAddress().getPort();
    }

    public int castPort() {
        return castServer.getLocalPort();
    }

    /** Closes the cast port, as a display that takes no cast. */
    public void closeCastPort() {
        try {
            castServer.close();
        } catch (IOException ignored) {
        }
    }

    /** The cast messages (SET_PARAMETER data) with this sort, in order. */
    public List<JsonObject> casts(String sort) {
        List<JsonObject> found = new ArrayList<>();
        for (String m : castMessages) {
            JsonObject o = JsonParser.parseString(m).getAsJsonObject();
            if (o.has("sort") && sort.equals(o.get("sort").getAsString())) found.add(o);
        }
        return found;
    }

    /** The bytes of each cast frame received, in order. */
    public List<Integer> castFrames() {
        return new ArrayList<>(castFrames);
    }

    /** Tells every casting phone that the display stopped showing its cast. */
    public void quitPlay() {
        for (DataOutputStream cast : casts) {
            synchronized (cast) {
                try {
                    cast.writeUTF("SET_PARAMETER");
                    cast.writeUTF("client_cast_player");
                    cast.writeUTF("{\"sort\":\"quit_play\"}");
                    cast.writeUTF("all");
                    cast.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void acceptCasts() {
        while (!castServer.isClosed()) {
            try {
                Socket socket = castServer.accept();
                Thread reader = new Thread(() -> readCast(socket), "display-cast-reader");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException ignored) {
            }
        }
    }

    private void readCast(Socket socket) {
        DataOutputStream out = null;
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream())) {
            out = new DataOutputStream(s.getOutputStream());
            casts.add(out);
            while (true) {
                String kind = in.readUTF();
                if (kind.equals("FRAME")) {
                    int length = in.readInt();
                    in.skipNBytes(length);
                    castFrames.add(length);
                } else {
                    in.readUTF();
                    String data = in.readUTF();
                    in.readUTF();
                    castMessages.add(data);
                    if (echo) System.out.println("<- cast " + data);
                }
            }
        } catch (IOException ended) {
            casts.remove(out);
        }
    }

    /** The discovery packet, as the display sends it. */
    public String announcement() {
        JsonObject o = new JsonObject();
        o.addProperty("a", URLEncoder.encode(className, StandardCharsets.UTF_8));
        o.addProperty("b", device);
        o.add("c", gson.toJsonTree(List.of("127.0.0.1")));
        o.addProperty("e", classId);
        o.addProperty("f", String.valueOf(filePort()));
        o.addProperty("g", String.valueOf(wsPort()));
        o.addProperty("h", "0");
        o.addProperty("i", String.valueOf(filePort()));
        o.addProperty("j", "2");
        o.addProperty("k", streamId);
        o.addProperty("m", "2");
        o.addProperty("type", "1");
        return o.toString();
    }

    /** The connect QR code's text (the same keys as query parameters). */
    public String qrCode() {
        return "http://127.0.0.1/connect?a=" + URLEncoder.encode(className, StandardCharsets.UTF_8)
                + "&b=" + device + "&c=" + URLEncoder.encode("[\"127.0.0.1\"]", StandardCharsets.UTF_8)
                + "&e=" + classId + "&g=" + wsPort() + "&i=" + filePort() + "&k=" + streamId + "&r=" + castPort() + "&type=1";
    }

    /** Sends the discovery packet every second to host:port (a loopback address). */
    public void announceTo(String host, int port) {
        InetSocketAddress target = new InetSocketAddress(host, port);
        if (!target.getAddress().isLoopbackAddress()) {
            throw new IllegalArgumentException("the stand-in display only announces on loopback");
        }
        timer.scheduleAtFixedRate(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] data = announcement().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(data, data.length, target));
            } catch (IOException ignored) {
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /** Every command JSON the teacher sent (chat.sub_send), in order. */
    public List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** Every frame method received, in order. */
    public List<String> methods() {
        return new ArrayList<>(methods);
    }

    /** The commands with this sortid. */
    public List<JsonObject> commands(String sortid) {
        List<JsonObject> found = new ArrayList<>();
        for (String c : commands) {
            JsonObject o = JsonParser.parseString(c).getAsJsonObject();
            if (o.has("sortid") && sortid.equals(o.get("sortid").getAsString())) found.add(o);
        }
        return found;
    }

    /** A file the teacher pushed, by its name (md5.ext), or null. */
    public byte[] storedFile(String name) {
        return stored.get(name);
    }

    public int connectedClients() {
        return ws.peers().size();
    }

    /** Sends a command to every connected teacher, as the display's own chat.onsub_send. */
    public synchronized void sendCommand(Map<String, Object> command) {
        seq++;
        byte[] frame = DisplayFrames.encode("chat.onsub_send", "ns", "pc_" + seq, "pc", gson.toJson(command), seq);
        for (DisplaySocketServer.Peer peer : ws.peers()) peer.sendBinary(frame);
    }

    /** Closes every teacher connection, as a display that went away. */
    public void dropClients() {
        for (DisplaySocketServer.Peer peer : ws.peers()) peer.close();
    }

    @Override
    public void onOpen(DisplaySocketServer.Peer peer) {
        synchronized (this) {
            peer.attributes.put("key", "tea" + (++peerCount));
        }
    }

    @Override
    public void onClose(DisplaySocketServer.Peer peer) {
        methods.add("close");
    }

    @Override
    public void onBinary(DisplaySocketServer.Peer peer, byte[] data) {
        DisplayFrames.Frame f = DisplayFrames.decode(data);
        if (f == null) return;
        methods.add(f.method);
        if (echo && !f.method.equals("chat.sub_send")) System.out.println("<- " + f.method);
        switch (f.method) {
            case "chat.subscribe":
                peer.attributes.put("device", f.text(1));
                synchronized (this) {
                    peer.sendBinary(DisplayFrames.encode("chat.onsubscribe", "ok", f.text(1), peer.attributes.get("key"),
                            f.text(2), f.text(3), f.text(4), "", "", "", seq));
                }
                for (Map.Entry<String, String> s : students.entrySet()) {
                    peer.sendBinary(DisplayFrames.encode("ns.onsubscribe", "ns", "s_" + s.getKey(), "student", s.getKey(),
                            URLEncoder.encode(s.getValue(), StandardCharsets.UTF_8)));
                }
                break;
            case "chat.heartbeat":
                peer.sendBinary(DisplayFrames.encode("chat.heartbeat", "pong"));
                break;
            case "chat.sub_send":
                onCommand(peer, f.text(4));
                break;
            case "chat.upload_req": {
                String name = f.text(3);
                expectedLength.put(name, parseLong(f.text(4)));
                String code = stored.containsKey(name) ? name.substring(0, name.lastIndexOf('.')) : "";
                peer.sendBinary(DisplayFrames.encode("chat.onupload_req", "pc", f.text(1), name, code));
                break;
            }
            case "chat.upload": {
                String name = f.text(3);
                long offset = parseLong(f.text(5));
                byte[] chunk = f.bytes(6);
                byte[] old = stored.getOrDefault(name + ".part", new byte[0]);
                byte[] merged = Arrays.copyOf(old, (int) Math.max(old.length, offset + chunk.length));
                System.arraycopy(chunk, 0, merged, (int) offset, chunk.length);
                long next = offset + chunk.length;
                if (next >= expectedLength.getOrDefault(name, next)) {
                    stored.remove(name + ".part");
                    stored.put(name, merged);
                } else {
                    stored.put(name + ".part", merged);
                }
                peer.sendBinary(DisplayFrames.encode("chat.onupload", "pc", f.text(1), name, next));
                break;
            }
            default:
                break;
        }
    }

    private void onCommand(DisplaySocketServer.Peer peer, String json) {
        commands.add(json);
        if (echo) System.out.println("<- " + json);
        JsonObject c;
        try {
            c = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String sortid = c.has("sortid") ? c.get("sortid").getAsString() : "";
        Map<String, Object> reply = new LinkedHashMap<>();
        switch (sortid) {
            case "reqenter":
                reply.put("sortid", "pleaseenter");
                reply.put("uid", c.has("deviceId") ? c.get("deviceId").getAsString() : "");
                reply.put("benter", acceptEnter);
                break;
            case "start":
                reply.put("sortid", "start");
                reply.put("os", "pc");
                reply.put("width", 1920);
                reply.put("height", 1080);
                reply.put("isstuonscreen", 0);
                break;
            case "openPPT":
            case "uploadFinish":
                reply.put("sortid", pptPages > 0 ? "openSuccess" : "openFailed");
                reply.put("count", pptPages);
                pptPage = 1;
                // a file given by its address: the display downloads it, reports that, then opens it
                if (c.has("url")) {
                    sendCommand(new LinkedHashMap<>(Map.of("sortid", "process", "per", 1)));
                    timer.schedule(() -> sendCommand(reply), 500, TimeUnit.MILLISECONDS);
                    return;
                }
                break;
            case "next":
            case "previous":
                if (pptPages == 0 || !"ppt".equals(c.get("target").getAsString())) return;
                pptPage = Math.max(1, Math.min(pptPages, pptPage + ("next".equals(sortid) ? 1 : -1)));
                reply.put("sortid", "updateStatus");
                reply.put("pageIndex", pptPage);
                reply.put("note", "");
                reply.put("animationIndex", 1);
                reply.put("animationCount", 1);
                break;
            case "gotoWB":
                reply.put("sortid", "gotoWB");
                reply.put("index", 0);
                reply.put("count", 1);
                break;
            default:
                return;
        }
        sendCommand(reply);
    }

    @Override
    public String onHttpGet(String pathAndQuery) {
        if (!pathAndQuery.startsWith("/qry") || !pathAndQuery.contains("method=get_sessions")) return null;
        List<Map<String, String>> sessions = new ArrayList<>();
        for (Map.Entry<String, String> s : students.entrySet()) {
            Map<String, String> session = new LinkedHashMap<>();
            session.put("id", "s_" + s.getKey());
            session.put("role", "student");
            session.put("uid", s.getKey());
            session.put("name", URLEncoder.encode(s.getValue(), StandardCharsets.UTF_8));
            sessions.add(session);
        }
        return gson.toJson(sessions);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.equals("/conf/interact_info")) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("classId", classId);
            info.put("ipList", List.of("127.0.0.1"));
            info.put("steamId", streamId);
            info.put("ppt", String.valueOf(filePort()));
            info.put("ws", String.valueOf(wsPort()));
            info.put("versionAndroid", "2");
            info.put("version", "2");
            info.put("classname", URLEncoder.encode(className, StandardCharsets.UTF_8));
            body = gson.toJson(info).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/upload/") && !"GET".equals(exchange.getRequestMethod())) {
            byte[] data = exchange.getRequestBody().readAllBytes();
            String name = path.substring(path.lastIndexOf('/') + 1);
            stored.put(name, data);
            body = ("{\"code\":1,\"md5\":\"" + md5(data) + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            byte[] file = stored.get(path.substring(path.lastIndexOf('/') + 1));
            status = file == null ? 404 : 200;
            body = file == null ? new byte[0] : file;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            return "";
        }
    }

    public static void main(String[] args) throws IOException {
        int wsPort = args.length > 0 ? Integer.parseInt(args[0]) : 8181;
        int filePort = args.length > 1 ? Integer.parseInt(args[1]) : 8182;
        String target = args.length > 2 ? args[2] : "127.0.0.1:5156";
        DisplayServer display = start(wsPort, filePort);
        display.echo = true;
        display.announceTo(target.substring(0, target.indexOf(':')), Integer.parseInt(target.substring(target.indexOf(':') + 1)));
        System.out.println("stand-in display: ws://127.0.0.1:" + display.wsPort() + "/chat, files http://127.0.0.1:"
                + display.filePort() + "/, cast 127.0.0.1:" + display.castPort() + ", announcing to " + target + "\nconnect QR: " + display.qrCode());
    }
}
