/*
 * Stand-in for the school's file server (a stub, not the real service): a JDK HttpServer on
 * 127.0.0.1 that ApiUrls' file server setting (SP_TEST key "fileServer") points at. It serves the
 * students' answer pictures named in stubs/data/hwcheck.json, each drawn on request (ruled paper
 * with a few pen lines that follow from its path), and, when it is given the OSS stand-in, the
 * objects uploaded to its bucket (a marked picture under its key). Anything else is 404.
 * Run alone: java stubserver.FileServer [port]
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;

public final class FileServer {

    private static final String BUCKET = "datedu";
    private final Set<String> pictures = new HashSet<>();
    private final OssServer oss;
    private final HttpServer http;

    private FileServer(int port, Path seed, OssServer oss) throws IOException {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            collect(JsonParser.parseReader(in));
        }
        this.oss = oss;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** [oss] may be null: then only the seeded pictures are served. */
    public static FileServer start(int port, OssServer oss) throws IOException {
        FileServer server = new FileServer(port, ApiServer.DEFAULT_SEED.resolveSibling("hwcheck.json"), oss);
        server.http.start();
        return server;
    }

    /** The setting's value: the server's root with the trailing slash ApiUrls joins paths to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Every answer resource of the seed that is a picture. */
    private void collect(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collect);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (entry.getKey().equals("source") && v.isJsonPrimitive() && v.getAsString().matches(".*\\.(jpg|jpeg|png)")) {
                    pictures.add(v.getAsString());
                } else {
                    collect(v);
                }
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] uploaded = oss == null ? null : oss.objects.get(BUCKET + "/" + path);
        byte[] body = uploaded != null ? uploaded : pictures.contains(path) ? draw(path) : null;
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (body != null) exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null && !head) out.write(body);
        }
    }

    /** A page of ruled paper with a few strokes of "handwriting" that follow from the path. */
    private static byte[] draw(String path) throws IOException {
        BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 800);
        g.setColor(new Color(0xC8D8F0));
        for (int y = 80; y < 800; y += 48) g.drawLine(30, y, 570, y);
        Random random = new Random(path.hashCode());
        g.setColor(new Color(0x33334D));
        g.setStroke(new BasicStroke(4));
        for (int line = 0; line < 6; line++) {
            int y = 70 + line * 96;
            int x = 50;
            while (x < 520) {
                int next = x + 20 + random.nextInt(40);
                g.drawLine(x, y - random.nextInt(30), next, y - random.nextInt(30));
                x = next + random.nextInt(12);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
        System.out.println("stand-in file server at " + start(port, null).baseUrl());
    }
}
