package com.dallaza.chenwei.zhymiaoxing;

import android.os.Looper;

import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;

import java.util.function.BooleanSupplier;

import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one per JVM, reached as the app reaches it (JVM proxy settings for
 * the hard-coded hosts, a trust store for https, the main-URL preference for Config.server).
 */
public final class TestBackend {
    private static Backend backend;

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

    /** Starts the stand-in if needed and points the app's main URL at it; call before the screen starts. */
    public static Backend pointApp() {
        Backend b = get();
        AppDataSharedPreferences.setMainURL("http://127.0.0.1:" + b.port());
        AppDataSharedPreferences.setWebURL("http://127.0.0.1:" + b.port());
        return b;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), 10 s at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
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
