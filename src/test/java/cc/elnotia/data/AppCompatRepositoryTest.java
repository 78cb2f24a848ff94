package cc.elnotia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import cc.elnotia.data.callback.AppCompatDataCallback;
import cc.elnotia.data.callback.AppCompatListCallBack;
import cc.elnotia.data.callback.AppCompatUniversalCallback;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataItemArray;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.repository.AppCompatRepository;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests through AppCompatRepository against a server on this machine: what the server gets, and
 * what each kind of callback hands back, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCompatRepositoryTest {

    /**
     * Shared success reply: status is a number here where the other replies send the string "0",
     * and data holds a string, a nested object and an array, so the parsing of each shape can be
     * checked.
     */
    private static final String LOGIN_REPLY = "{\"status\":0,\"message\":\"ok\",\"data\":{\"token\":\"t9\","
            + "\"user\":{\"id\":5,\"nickname\":\"小王\",\"charge\":true},"
            + "\"list\":[{\"id\":\"a\"},{\"id\":\"b\"}]}}";

    /**
     * Target type for the list and data callbacks; the tests expect name and volume filled from
     * the matching JSON keys.
     */
    public static class Stock {
        public String name;
        public int volume;
    }

    /**
     * Written by whichever callback runs and read only after idleMainUntil returns; one field
     * serves each test since each test sends one request.
     */
    private final AtomicBoolean onMainThread = new AtomicBoolean();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before every test, because Robolectric gives each test a new Application.
        AppCompatRepository.init(app);
        // init keeps the context of the first test that ran it; this test's context replaces it
        new AppCompatRepository(app);
    }

    // ---- the request as the server gets it

    @Test
    public void postSendsFormParamsSignatureAndHeaders() throws Exception {
        try (LocalServer server = new LocalServer(200, LOGIN_REPLY)) {
            AtomicReference<DataResult> result = new AtomicReference<>();
            AppCompatRepository.post()
                    .url(server.url("/api.php/User/login"))
                    .addParam("phone", "13800000000")
                    .addParam("password", "secret")
                    .appendHeader("token", "tok-1")
                    .build()
                    .execute(universal(result));
            // Waiting for the callback means the server fields read below belong to this request.
            LocalServer.idleMainUntil(() -> result.get() != null);

            assertEquals("POST", server.method);
            assertEquals("/api.php/User/login", server.path);
            Map<String, String> form = server.form();
            assertEquals("13800000000", form.get("phone"));
            assertEquals("secret", form.get("password"));
            // _ak, _ts and _sg are added by the request layer next to the params the test gave.
            assertEquals("android", form.get("_ak"));
            long ts = Long.parseLong(form.get("_ts"));
            // The timestamp must be in seconds: a millisecond value would differ from now / 1000
            // by far more than 60.
            assertTrue("_ts in seconds: " + ts, Math.abs(System.currentTimeMillis() / 1000 - ts) < 60);
            // The signature is recomputed from the form as received, _ak and _ts included, so this
            // checks exactly what was signed.
            assertEquals(expectedSign(form), form.get("_sg"));
            assertEquals("tok-1", server.headers.getFirst("token"));
            // The device header is not set by the test, so it comes from the request layer.
            assertEquals("A", server.headers.getFirst("device"));
        }
    }

    // ---- the reply as each callback gets it

    @Test
    public void universalCallbackGetsReplyAsDataResultOnMainThread() throws Exception {
        try (LocalServer server = new LocalServer(200, LOGIN_REPLY)) {
            AtomicReference<DataResult> result = new AtomicReference<>();
            AppCompatRepository.post().url(server.url("/api.php/User/login")).build().execute(universal(result));
            LocalServer.idleMainUntil(() -> result.get() != null);

            DataResult dataResult = result.get();
            assertTrue(onMainThread.get());
            // LOGIN_REPLY's numeric status 0 comes back as the string "0".
            assertEquals("0", dataResult.status);
            assertEquals("ok", dataResult.message);
            assertEquals("t9", dataResult.data.getString("token"));
            assertEquals("小王", dataResult.data.getDataItem("user").getString("nickname"));
            assertTrue(dataResult.data.getDataItem("user").getBool("charge"));
            // getString on an object member gives its JSON text, which parses back to the same
            // user.
            assertEquals(5, new JSONObject(dataResult.data.getString("user")).getInt("id"));
            // A missing key gives null rather than throwing.
            assertNull(dataResult.data.getDataItem("settings"));
            DataItemArray list = dataResult.data.getDataItemArray("list");
            assertEquals(2, list.size());
            // getItem is zero-based: index 1 is the second element, id b.
            assertEquals("b", list.getItem(1).getString("id"));
        }
    }

    @Test
    public void listCallbackGetsTypedListOnMainThread() throws Exception {
        String reply = "{\"status\":\"0\",\"message\":\"\",\"data\":[{\"name\":\"张三\",\"volume\":3},{\"name\":\"李四\",\"volume\":7}]}";
        try (LocalServer server = new LocalServer(200, reply)) {
            AtomicReference<List<Stock>> stocks = new AtomicReference<>();
            AtomicReference<DataResponse> response = new AtomicReference<>();
            AppCompatRepository.get().url(server.url("/api.php/Market/hotList")).addParam("start", "0").build()
                    .execute(new AppCompatListCallBack<Stock>() {
                        @Override
                        public void onListComplete(List<Stock> ts, DataResponse dataResponse) {
                            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
                            // A null list is stored as empty, so the size check below fails with a
                            // plain count instead of a NullPointerException.
                            stocks.set(ts == null ? new ArrayList<>() : ts);
                            response.set(dataResponse);
                        }
                    });
            // Both fields are set in the same callback, so waiting on one is enough.
            LocalServer.idleMainUntil(() -> response.get() != null);

            assertTrue(onMainThread.get());
            assertEquals("0", response.get().status);
            assertEquals(2, stocks.get().size());
            assertEquals("李四", stocks.get().get(1).name);
            assertEquals(7, stocks.get().get(1).volume);
        }
    }

    @Test
    public void dataCallbackGetsTypedObjectOnMainThread() throws Exception {
        String reply = "{\"status\":\"0\",\"message\":\"done\",\"data\":{\"name\":\"王五\",\"volume\":12}}";
        try (LocalServer server = new LocalServer(200, reply)) {
            AtomicReference<Stock> stock = new AtomicReference<>();
            AtomicReference<DataResponse> response = new AtomicReference<>();
            AppCompatRepository.post().url(server.url("/api.php/Stock/detail")).addParam("id", "9").build()
                    .execute(new AppCompatDataCallback<Stock>() {
                        @Override
                        public void onComplete(Stock t, DataResponse dataResponse) {
                            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
                            stock.set(t);
                            response.set(dataResponse);
                        }
                    });
            LocalServer.idleMainUntil(() -> response.get() != null);

            assertTrue(onMainThread.get());
            assertEquals("0", response.get().status);
            // DataResponse carries the message in msg, where DataResult calls it message.
            assertEquals("done", response.get().msg);
            assertEquals("王五", stock.get().name);
            assertEquals(12, stock.get().volume);
        }
    }

    // ---- failures

    @Test
    public void connectionRefusedGivesCheckNetworkMessage() throws Exception {
        AtomicReference<DataResult> result = new AtomicReference<>();
        // Nothing listens on closedPort's port, so the connect is refused at once and no server is
        // needed.
        AppCompatRepository.post().url("http://127.0.0.1:" + LocalServer.closedPort() + "/api.php/User/login")
                .build().execute(universal(result));
        LocalServer.idleMainUntil(() -> result.get() != null);

        assertTrue(onMainThread.get());
        // A failed connection still reaches onComplete on the main thread, with status failed and
        // the check-network message.
        assertEquals("failed", result.get().status);
        assertEquals("数据访问失败，请检查您的网络~", result.get().message);
    }

    @Test
    public void serverErrorGivesTryLaterMessage() throws Exception {
        // The body is a valid success reply, so only the HTTP 500 status makes this a failure.
        try (LocalServer server = new LocalServer(500, "{\"status\":\"0\"}")) {
            AtomicReference<DataResult> result = new AtomicReference<>();
            AppCompatRepository.post().url(server.url("/api.php/User/login")).build().execute(universal(result));
            LocalServer.idleMainUntil(() -> result.get() != null);

            assertEquals("failed", result.get().status);
            assertEquals("数据访问失败，请稍后再试~", result.get().message);
        }
    }

    /**
     * Records the thread and the result; the tests wait for the result to be non-null.
     */
    private AppCompatUniversalCallback universal(AtomicReference<DataResult> result) {
        return new AppCompatUniversalCallback() {
            @Override
            public void onComplete(DataResult dataResult, DataResponse response) {
                onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
                result.set(dataResult);
            }
        };
    }

    /**
     * The server's check: the sent params less _sg, sorted by key, values cut to 20 chars, "k:v"
     * joined by "," plus the salt; the first 16 hex digits of its MD5.
     */
    private static String expectedSign(Map<String, String> form) throws Exception {
        StringBuilder text = new StringBuilder();
        // TreeMap orders keys by String.compareTo, so _ak, _sg and _ts sort before lowercase keys:
        // for the login form the text starts
        // "_ak:android,_ts:<seconds>,password:secret,phone:13800000000," before the salt.
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if (entry.getKey().equals("_sg")) {
                continue;
            }
            String value = entry.getValue();
            // Values longer than 20 characters keep only their first 20; the 11-digit phone number
            // goes in whole.
            text.append(entry.getKey()).append(':').append(value.length() > 20 ? value.substring(0, 20) : value).append(',');
        }
        text.append("SIGN_SALT_PLACEHOLDER");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as unsigned and %032x puts back leading zeros,
        // so there are always 32 digits before the first 16 are taken.
        return String.format("%032x", new BigInteger(1, md5)).substring(0, 16);
    }
}
