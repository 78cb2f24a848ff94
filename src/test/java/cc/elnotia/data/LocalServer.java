package cc.elnotia.data;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A one-reply HTTP server on 127.0.0.1 for request-layer tests: it keeps the last request it got
 * and answers every request with the same status and body.
 */
public final class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final int replyCode;
    private final String replyBody;

    /**
     * Written on the server's thread and read on the test's thread; volatile makes the handler's
     * writes visible, and tests read them only after their callback ran.
     */
    public volatile String method;
    public volatile String path;
    public volatile String body;
    public volatile Headers headers;

    public LocalServer(int replyCode, String replyBody) throws IOException {
        this.replyCode = replyCode;
        this.replyBody = replyBody;
        // Port 0 asks the system for a free port, which url reads back; backlog 0 leaves the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            // Every field is set before the reply goes out, so a callback triggered by the reply
            // sees this request's values.
            body = readAll(exchange.getRequestBody());
            byte[] bytes = replyBody.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the byte count, not the character count, because UTF-8 bodies can hold
            // multi-byte characters; an empty body gives 0, which this API treats as chunked with
            // no data.
            exchange.sendResponseHeaders(replyCode, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The last request's body read as a form. */
    public Map<String, String> form() throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        // Splits on & and then on the first = and decodes both sides; call it only after a request
        // has arrived, because body is null until then and a pair with no = makes substring throw.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** A port nothing listens on. */
    public static int closedPort() throws IOException {
        // The socket is closed on return, so nothing listens on the port when the caller connects.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return probe.getLocalPort();
        }
    }

    /**
     * Runs the main looper until done gives true (the OkHttp thread posts there), failing after
     * ten seconds.
     */
    public static void idleMainUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked first, so one already true returns without idling; otherwise it
        // sleeps 10 ms, runs every message due on the paused main looper, then checks again.
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which ends the loop.
                fail("no callback within 10 s");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4 KB chunks until read returns -1, then decodes all bytes at once, so a
        // multi-byte character split across two chunks stays whole.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
