/*
 * Stand-in for the school platform's HTTP API (a stub, not the real service): a JDK HttpServer on
 * 127.0.0.1 that answers the endpoints the app's jobs call, computed from the in-memory Store and
 * the request. Every answer is the platform's envelope {code, msg, data}; code 1 is success
 * (a Bare answer, which its caller reads without the envelope, is its data alone).
 * Each area registers its endpoints from a file of its own (LoginEndpoints, ...).
 * Run alone: java stubserver.ApiServer [port] [seed.json]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {

    public static final Path DEFAULT_SEED = Paths.get("stubs", "data", "school.json");

    /** One endpoint: returns the envelope's data, or throws Failure for another code. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** An answer with a code other than 1. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Data its caller reads as the whole body, without the envelope. */
    public static final class Bare {
        final Object data;

        public Bare(Object data) {
            this.data = data;
        }
    }

    /** One request: its path, headers and parameters (query, form or a JSON object body). */
    public final class Call {
        public final String path;
        public final Map<String, String> params;
        public final HttpExchange exchange;

        Call(String path, Map<String, String> params, HttpExchange exchange) {
            this.path = path;
            this.params = params;
            this.exchange = exchange;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String require(String name) {
            String v = param(name);
            if (v.isEmpty()) throw new Failure(0, "缺少参数 " + name);
            return v;
        }

        /** The signed-in teacher, from the token header, or from a userId/userid parameter. */
        public Store.Teacher teacher() {
            String token = exchange.getRequestHeaders().getFirst("token");
            String id = token == null ? null : store.tokens.get(token);
            if (id == null) id = params.containsKey("userId") ? params.get("userId") : params.get("userid");
            Store.Teacher t = id == null ? null : store.teacherById(id);
            if (t == null) throw new Failure(-1, "登录已失效，请重新登录");
            return t;
        }
    }

    public final Store store;
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    /** The saved micro-lessons, which the correction lists show with each answer. */
    final MicroLessonEndpoints microLessons;
    /** The cloud disk, whose files a homework can name among its own. */
    final ResourceEndpoints resources;
    private final HttpServer http;

    private ApiServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        LoginEndpoints.register(this);
        HomeworkEndpoints.register(this);
        EvaluationEndpoints.register(this);
        InteractiveEndpoints.register(this);
        CheckEndpoints.register(this, DEFAULT_SEED.resolveSibling("hwcheck.json"));
        AccountEndpoints.register(this);
        UserEndpoints.register(this);
        resources = ResourceEndpoints.register(this, DEFAULT_SEED.resolveSibling("resources.json"));
        microLessons = MicroLessonEndpoints.register(this);
    }

    public static ApiServer start(int port, Path seed) throws IOException {
        ApiServer server = new ApiServer(Store.load(seed), port);
        server.http.start();
        return server;
    }

    public static ApiServer start() throws IOException {
        return start(0, DEFAULT_SEED);
    }

    public void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The endpoint registered for a path, for an area that answers from another area's data. */
    Endpoint route(String path) {
        return routes.get(path);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object bare = null;
        Endpoint endpoint = routes.get(path);
        int status = 200;
        if (endpoint == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data = endpoint.handle(new Call(path, params(exchange), exchange));
                if (data instanceof Bare) bare = ((Bare) data).data;
                envelope.put("code", 1);
                envelope.put("msg", "success");
                envelope.put("data", data);
            } catch (Failure f) {
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
            }
        }
        envelope.put("responsetime", System.currentTimeMillis());
        byte[] body = gson.toJson(bare != null ? bare : envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{") || (type != null && type.contains("json"))) {
            JsonElement json = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            decodeForm(body, params);
        }
        return params;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seed = args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED;
        System.out.println("stand-in API server at " + start(port, seed).baseUrl());
    }
}
