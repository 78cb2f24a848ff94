package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that serves
 * every path the app calls, whatever host its URL names, with state in memory seeded from seed.json.
 * <p>
 * One port does three things: plain requests to it ({@code http://127.0.0.1:port/api/...}, the app's
 * main-URL setting), requests sent to it as an HTTP proxy ({@code http.proxyHost}: the hard-coded
 * hosts), and CONNECT tunnels ({@code https.proxyHost}), whose TLS it ends with a certificate for the
 * tunnelled host, signed by its own CA (see {@link Tls}; the client trusts {@link #trustStore()}).
 * <p>
 * Replies are {@code {"status","message","data"}}, status "0" for success.
 */
public final class Backend {

    /** A refusal: a non-zero status and a message. */
    public static final class Refuse extends RuntimeException {
        final String status;

        public Refuse(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply whose shape is not the usual envelope (raw JSON text, or extra top-level keys). */
    public static final class Raw {
        final String json;

        public Raw(String json) {
            this.json = json;
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    /** One request: path, method, headers and every parameter (query, form, JSON body). */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json;
        public List<String> groups = Collections.emptyList();
        final Store store;

        Req(String method, String path, Store store) {
            this.method = method;
            this.path = path;
            this.store = store;
        }

        public String p(String key) {
            return params.get(key);
        }

        public String p(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public double d(String key) {
            try {
                return Double.parseDouble(params.get(key).trim());
            } catch (RuntimeException e) {
                throw new Refuse("1", "参数错误: " + key);
            }
        }

        /** Path group n of the REST route's pattern. */
        public String g(int n) {
            return groups.get(n - 1);
        }

        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) {
                throw new Refuse("1", "缺少参数: " + key);
            }
            return v.trim();
        }

        /** The user of the request's token (header or parameter), else of its user id parameter. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Refuse("401", "请先登录");
            }
            return u;
        }

        public JsonObject userOrNull() {
            String token = headers.get("token");
            if (token == null || token.isEmpty()) {
                token = params.get("token");
            }
            JsonObject u = store.userByToken(token);
            for (String k : new String[]{"uid", "userid", "userId", "user_id"}) {
                if (u == null && params.get(k) != null) {
                    u = store.userById(params.get(k));
                }
            }
            return u;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    public final Store store;
    private final Map<String, Handler> apiPhp = new HashMap<>();
    private final List<Route> rest = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private ServerSocket front;
    private Tls tls;

    public Backend(Store store) {
        this.store = store;
        Apis.register(this);
    }

    /** {@code /api.php/<Controller>/<action>}, whatever the case of the controller. */
    public void php(String controllerAction, Handler h) {
        apiPhp.put(controllerAction.toLowerCase(Locale.ROOT), h);
    }

    /** {@code /api/...} (and {@code /bapi/...}) on the main URL, pages on the web URL; the pattern's groups reach {@link Req#g}. */
    public void rest(String method, String regex, Handler h) {
        rest.add(new Route(method, Pattern.compile(regex), h));
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(Store.seeded());
        b.listen(port);
        return b;
    }

    void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        tls = new Tls();
        pool.execute(this::acceptLoop);
        log("listening on 127.0.0.1:" + port());
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The trust store (PKCS12, password "changeit") that holds the stand-in's CA. */
    public String trustStore() {
        return tls.trustStore();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---- the front: plain requests and proxy requests go to the HTTP server, CONNECT is tunnelled ----

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                pool.execute(() -> frontConnection(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void frontConnection(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            Socket upstream = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            if (first.startsWith("CONNECT ")) {
                String host = first.split(" ")[1].split(":")[0];
                // Answers 200 to every CONNECT without opening a connection to the named host,
                // unlike an ordinary HTTP proxy. The port after the colon is dropped, and each
                // tunnel ends at this process's own HTTP listener, whatever host it names.
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket ssl = tls.serverSocket(client, host);
                ssl.startHandshake();
                pipe(ssl, upstream, new byte[0]);
            } else {
                pipe(client, upstream, head);
            }
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, n = 0;
        while ((c = in.read()) != -1) {
            b.write(c);
            n = (c == '\r' || c == '\n') ? n + 1 : 0;
            if (n == 4) {
                break;
            }
        }
        return b.toByteArray();
    }

    private void pipe(Socket a, Socket b, byte[] already) throws IOException {
        b.getOutputStream().write(already);
        pool.execute(() -> copy(a, b));
        copy(b, a);
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                to.close();
                from.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- requests ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req req = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, store);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(req.headers.get("content-type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.trim().startsWith("{")) {
            try {
                req.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (type.contains("multipart")) {
            parseMultipart(text, type, req.params);
        } else if (!type.startsWith("text/plain")) { // a plain-text body (the PUTs' "str") holds no parameters
            parseForm(text, req.params);
        }
        String reply;
        try {
            reply = dispatch(req);
        } catch (Refuse r) {
            reply = envelope(r.status, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope("500", "服务器错误: " + e, null);
        }
        log(req.method + " " + path + " " + req.params + " -> " + (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private String dispatch(Req req) {
        int i = req.path.indexOf("/api.php/");
        if (i >= 0) {
            String key = req.path.substring(i + "/api.php/".length()).toLowerCase(Locale.ROOT);
            String[] parts = key.split("/");
            Handler h = parts.length >= 2 ? apiPhp.get(parts[0] + "/" + parts[1]) : null;
            if (h == null) {
                throw new Refuse("404", "no such api: " + req.path);
            }
            // trailing path pairs (/id/5) count as parameters
            String[] raw = req.path.substring(i + "/api.php/".length()).split("/");
            for (int k = 2; k + 1 < raw.length; k += 2) {
                req.params.putIfAbsent(raw[k], raw[k + 1]);
            }
            checkSign(req);
            return result(h.handle(req));
        }
        for (Route r : rest) {
            Matcher m = r.pattern.matcher(req.path);
            if (r.method.equals(req.method) && m.matches()) {
                List<String> g = new ArrayList<>();
                for (int k = 1; k <= m.groupCount(); k++) {
                    g.add(m.group(k));
                }
                req.groups = g;
                checkSign(req);
                return result(r.handler.handle(req));
            }
        }
        throw new Refuse("404", "no such api: " + req.method + " " + req.path);
    }

    private static String result(Object data) {
        if (data instanceof Raw) {
            return ((Raw) data).json;
        }
        return envelope("0", "成功", data);
    }

    static String envelope(String status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    /** The app signs its parameters (with _ts and _ak, not _sg): a request that carries _sg must match. */
    static void checkSign(Req req) {
        String sg = req.params.get("_sg");
        if (sg == null) {
            return;
        }
        Map<String, String> signed = new HashMap<>(req.params);
        signed.remove("_sg");
        if (req.json != null) {     // a JSON body (PostString) is not signed: only its query string (_ts, _ak) is
            signed.keySet().removeIf(k -> req.json.has(k) && !k.startsWith("_"));
        }
        if (!sg.equals(sign(signed))) {
            throw new Refuse("1003", "签名错误");
        }
    }

    /** Sorted keys, each value cut to 20 characters, "k:v" joined by ",", the salt, MD5, first 16 hex digits. */
    public static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        List<String> pairs = new ArrayList<>();
        for (String k : keys) {
            if (k.isEmpty()) {
                break;
            }
            String v = String.valueOf(params.get(k));
            pairs.add(k + ":" + (v.length() > 20 ? v.substring(0, 20) : v));
        }
        return md5(String.join(",", pairs) + "," + SIGN_SALT).substring(0, 16);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text fields of a multipart form; a file part is kept as its file name. */
    private static void parseMultipart(String body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String headers = part.substring(0, sep);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                String value = file.find() ? file.group(1) : part.substring(sep + 4).replaceAll("\r\n$", "");
                into.put(name.group(1), value);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Backend b = start(port);
        log("trust store: " + b.trustStore());
        Thread.currentThread().join();
    }
}
