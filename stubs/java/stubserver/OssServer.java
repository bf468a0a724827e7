/*
 * Stand-in for Aliyun OSS object storage (a stub, not the real service): a JDK HttpServer on
 * 127.0.0.1 that keeps objects in memory and answers the object requests the OSS SDK sends to an
 * IP endpoint (path style, /bucket/key): PUT stores, GET and HEAD read, DELETE removes. Signatures
 * are not checked. A missing object gets OSS's NoSuchKey XML error.
 * Run alone: java stubserver.OssServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OssServer {

    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final HttpServer http;

    private OssServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static OssServer start(int port) throws IOException {
        OssServer server = new OssServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        switch (exchange.getRequestMethod()) {
            case "PUT":
                objects.put(name, body);
                exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(exchange, 200, new byte[0]);
                break;
            case "GET":
            case "HEAD":
                byte[] object = objects.get(name);
                if (object == null) {
                    exchange.getResponseHeaders().set("Content-Type", "application/xml");
                    send(exchange, 404, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>The specified key does not exist.</Message><Key>" + name + "</Key></Error>")
                            .getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.getResponseHeaders().set("ETag", "\"" + md5(object) + "\"");
                    send(exchange, 200, object);
                }
                break;
            case "DELETE":
                objects.remove(name);
                send(exchange, 204, new byte[0]);
                break;
            default:
                send(exchange, 405, new byte[0]);
        }
    }

    /** An empty body (or a HEAD answer, which gives only the length) is sent as no body. */
    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head) exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        boolean none = head || body.length == 0;
        exchange.sendResponseHeaders(status, none ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!none) out.write(body);
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        System.out.println("stand-in OSS server at " + start(port).baseUrl());
    }
}
