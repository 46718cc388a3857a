/*
 * Stands in for the app's own REST server (the base URL of network/ApiService, read from
 * R.string.api_url or the stored API URL preference). It is NOT the real server: a small working
 * replacement on 127.0.0.1 with a free port, state in memory, loaded from server/server-data.json.
 * Requests come in form-encoded (and query parameters); answers go out as
 * {returnCode, description, data} JSON with HTTP 200, computed from what is stored or asked.
 * Each area adds its endpoints with route(...) from its own class (SystemEndpoints: system
 * parameters, models, banners, firmware).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MyAirServer {
    public static final String SUCCESS = "0000";
    public static final String FAILURE = "0001";

    /** One endpoint: computes the answer to a request. */
    public interface Endpoint {
        Reply answer(Request request) throws Exception;
    }

    /** What was asked: the path (no leading "/"), query and form parameters, the raw body. */
    public static final class Request {
        public final String path;
        public final String method;
        public final Map<String, String> params;
        public final String contentType;
        public final byte[] body;

        Request(String path, String method, Map<String, String> params, String contentType, byte[] body) {
            this.path = path;
            this.method = method;
            this.params = params;
            this.contentType = contentType;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** An envelope {returnCode, description, data}, or raw bytes (file downloads). */
    public static final class Reply {
        final String returnCode;
        final String description;
        final JsonElement data;
        final byte[] raw;

        private Reply(String returnCode, String description, JsonElement data, byte[] raw) {
            this.returnCode = returnCode;
            this.description = description;
            this.data = data;
            this.raw = raw;
        }

        public static Reply ok(JsonElement data) {
            return new Reply(SUCCESS, "success", data, null);
        }

        public static Reply fail(String description) {
            return new Reply(FAILURE, description, null, null);
        }

        public static Reply bytes(byte[] raw) {
            return new Reply(null, null, null, raw);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final JsonObject data;
    private final Gson gson = new Gson();

    private MyAirServer(JsonObject data) throws IOException {
        this(data, 0);
    }

    private MyAirServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "myair-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 with a free port, loaded from the data file it ships. */
    public static MyAirServer start() throws IOException {
        return start(0);
    }

    /**
     * Starts on 127.0.0.1 at the given port (0: a free one). The app's bundled R.string.api_url is
     * http://127.0.0.1:8080/: a run of the real CoreApplication, whose REST client fixes its base URL
     * on the first call (the start's API preload), reaches this server when it is started there.
     */
    public static MyAirServer start(int port) throws IOException {
        MyAirServer server = new MyAirServer(loadData(), port);
        SystemEndpoints.install(server);
        StationEndpoints.install(server);
        MemberDataEndpoints.install(server);
        MemberCenterEndpoints.install(server);
        SupportEndpoints.install(server);
        server.http.start();
        return server;
    }

    static JsonObject loadData() throws IOException {
        try (InputStream in = MyAirServer.class.getResourceAsStream("server-data.json")) {
            if (in == null) throw new IOException("server/server-data.json is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The base URL the app's client is given, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The section of the data file an area's endpoints keep their state in. */
    public JsonObject data(String section) {
        return data.getAsJsonObject(section);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Reply reply = endpoint.answer(new Request(path, exchange.getRequestMethod(), params, contentType, body));
            if (reply.raw != null) {
                send(exchange, 200, "application/octet-stream", reply.raw);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("returnCode", reply.returnCode);
            envelope.addProperty("description", reply.description);
            if (reply.data != null) envelope.add("data", reply.data);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
