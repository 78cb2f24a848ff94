package com.dallaza.chenwei.zhymiaoxing;

import android.app.Application;
import android.os.Looper;

import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import butterknife.internal.DebouncingOnClickListener;
import cc.elnotia.data.okhttp.OkHttpUtils;
import cc.elnotia.data.repository.AppCompatRepository;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one per JVM, reached as the app reaches it (JVM proxy settings for
 * the hard-coded hosts, a trust store for https, the main-URL preference for Config.server).
 */
public final class TestBackend {
    private static Backend backend;
    private static Application application;

    private TestBackend() {
    }

    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            String port = String.valueOf(backend.port());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("javax.net.ssl.trustStore", backend.trustStore());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
        return backend;
    }

    /**
     * Starts the stand-in if needed and points the app's main URL at it; call before the screen starts.
     * Each test is a fresh start of the app, as a new process would be: the app's statics that outlive a test
     * under the host (MainContext's first instance, the request layer's context and client, made before the
     * stand-in's trust store; ButterKnife's static click debouncer, left shut by a test that ends right after a
     * click) are set again for this test's application.
     */
    public static Backend pointApp() {
        Backend b = get();
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            dropLastTestsReplies();
        }
        MainContext.context = (MainContext) RuntimeEnvironment.getApplication();
        new AppCompatRepository(MainContext.context);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppDataSharedPreferences.setMainURL("http://127.0.0.1:" + b.port());
        AppDataSharedPreferences.setWebURL("http://127.0.0.1:" + b.port());
        return b;
    }

    /**
     * The host keeps the main looper from test to test, so the replies to the last test's requests would run its
     * screens inside this one: wait for those requests to end, then drop what they posted.
     */
    private static void dropLastTestsReplies() {
        long end = System.currentTimeMillis() + 10000;
        while (!noCallsInFlight() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    /** No call running or queued on the app's two OkHttp clients (the request layer's, HttpUtils'). */
    private static boolean noCallsInFlight() {
        OkHttpClient[] clients = {ReflectionHelpers.getStaticField(OkHttpUtils.class, "mOkHttpClient"),
                ReflectionHelpers.getStaticField(HttpUtils.class, "CLIENT")};
        for (OkHttpClient c : clients) {
            if (c != null && c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A user registered and logged in at the stand-in (by its own API, as the app does), with the given balance,
     * and stored in the app as its login screen stores it: the app starts logged in as that user.
     */
    public static JsonObject signIn(String phone, String balance) {
        Backend b = pointApp();
        call("/api.php/User/checkcode", "phone=" + phone + "&type=1");
        call("/api.php/User/register", "phone=" + phone + "&code=" + b.store.lastCode(phone) + "&password=x");
        JsonObject data = call("/api.php/User/login", "phoneNum=" + phone + "&password=x").getAsJsonObject("data");
        JsonObject user = b.store.userByPhone(phone);
        standin.backend.Store.setMoney(user, "balanceAccount", new BigDecimal(balance));
        UserInfoBean info = new UserInfoBean();
        info.setToken(data.get("token").getAsString());
        info.setUser(new Gson().fromJson(data.get("user"), UserInfoBean.UserBean.class));
        MainContext.setUser(info);
        AppDataSharedPreferences.setLogin(true);
        return user;
    }

    private static JsonObject call(String path, String form) {
        try {
            HttpRequest r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + get().port() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build();
            return JsonParser.parseString(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body())
                    .getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request layer's log of its POST to this address in this test ("POST <url>", then the headers and the
     * body), or null when it sent none.
     */
    public static String posted(String url) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HTTP-TAG")) {
            if (item.msg.startsWith("POST " + url)) {
                return item.msg;
            }
        }
        return null;
    }

    /** Lets the replies to requests already sent land (screens that load twice replace what the first reply showed). */
    public static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request is in flight and nothing is left to run: a chain of loads has ended. */
    public static void awaitQuiet() {
        await(() -> noCallsInFlight() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on OkHttp's threads), 30 s at most: the Alipay
     * SDK can take 10-17 s to answer on a loaded machine, and the app's own requests time out at 20 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
