/*
 * Stand-in for the app's servers (README: stand-ins): the app server (login, user, apps, news), the
 * insurance gateway and the framework's servers (upgrade, RN bundles, H5 cache, ZMAS, logs), all on
 * one loopback port. Plain JDK HTTP server with Gson, state in memory. The clients reach it through
 * the system property fapp.server, which replaces scheme, host and port of every fixed address;
 * the paths are served as the code names them.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer last;

    final String base;
    final Users users = new Users();
    final Auth auth = new Auth(users);
    private Framework framework;
    private Content content;
    private final HttpServer http;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: query, form or top-level JSON fields in params, the JSON body in json. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonElement json;
        int status = 200;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            this.body = body;
            form(ex.getRequestURI().getRawQuery());
            // Read by the body's own form: clients may send either under any content type.
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (text.contains("=")) {
                form(new String(body, StandardCharsets.ISO_8859_1));
            }
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String p(String key) {
            return params.get(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        auth.register(this);
        users.register(this);
        content = new Content(users);
        content.register(this);
        framework = new Framework(base);
        framework.register(this);
        new Face(auth).register(this);
        http.start();
        log("listening on " + base);
    }

    /** Starts a new server with fresh state on a free loopback port and returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        last = new StubServer(port);
        return last.base;
    }

    public static synchronized void stop() {
        if (last != null) last.http.stop(0);
        last = null;
    }

    /** The SMS code last issued to phone (what the SMS gateway would deliver), or null. */
    public static synchronized String smsCode(String phone) {
        return last.auth.smsCode(phone);
    }

    /** An access token for the user with this phone, as a finished login in the app leaves it. */
    public static synchronized String login(String phone) {
        return last.auth.login(phone);
    }

    /** Where the gap of the puzzle issued last lies (what the user sees in the picture), or -1. */
    public static synchronized int puzzleX() {
        return last.auth.puzzleX;
    }

    /** Lets every access token issued so far expire, as time would. */
    public static synchronized void expireAccessTokens() {
        last.auth.expireAccessTokens();
    }

    /** Ties a WeChat authorization code to the WeChat account openid (the WeChat app's part). */
    public static synchronized void wechatCode(String code, String openid) {
        last.auth.wechatCode(code, openid);
    }

    /** The metric uploads received so far, each the JSON array of one batch. */
    public static synchronized List<String> metricBatches() {
        synchronized (last.framework) {
            return last.framework.metrics.stream().map(JsonElement::toString).collect(Collectors.toList());
        }
    }

    /** The log lines uploaded so far. */
    public static synchronized List<String> logLines() {
        synchronized (last.framework) {
            return new ArrayList<>(last.framework.logLines);
        }
    }

    /** The crash reports the app has sent so far. */
    public static synchronized List<String> errorReports() {
        synchronized (last.content) {
            return new ArrayList<>(last.content.errors);
        }
    }

    /** Start command: optional port argument. */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dfapp.server=" + url);
    }

    void on(String path, Handler h) {
        exact.put(path, h);
    }

    void onPrefix(String path, Handler h) {
        prefix.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = exact.get(path);
            for (Map.Entry<String, Handler> e : prefix.entrySet()) {
                if (h == null && path.startsWith(e.getKey())) h = e.getValue();
            }
            Req r = new Req(ex, gunzip(ex.getRequestBody().readAllBytes()));
            Object out;
            if (h == null) {
                r.status = 404;
                out = fail(404, "no such path: " + path);
            } else {
                out = h.handle(r);
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
            send(ex, r.status, out);
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, fail(500, String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Object out) throws IOException {
        Raw raw = out instanceof Raw ? (Raw) out : new Raw("application/json;charset=UTF-8",
                GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        if (raw.bytes.length > 0) ex.getResponseBody().write(raw.bytes);
    }

    private static byte[] gunzip(byte[] body) throws IOException {
        if (body.length < 2 || (body[0] & 0xff) != 0x1f || (body[1] & 0xff) != 0x8b) return body;
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** {k1, v1, k2, v2, ...} as a JSON object; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The app server's envelope (BaseResultModel). */
    static Map<String, Object> ok(String message, Object result) {
        return obj("code", 0, "success", true, "message", message, "result", result);
    }

    static Map<String, Object> fail(int code, String message) {
        return obj("code", code, "success", false, "message", message);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
