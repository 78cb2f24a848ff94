/*
 * Checks HttpUtils.post against a LocalServer on this machine. The server answers with a fixed
 * status and body and records the request it received. One shared TextCallBack records which of
 * onSuccess or onFailure ran, the value it got, and whether it ran on the main looper. Each test
 * idles the main looper until either result arrives, then checks the recorded request and outcome.
 */
package com.dallaza.chenwei.zhymiaoxing.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import cc.elnotia.data.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * HttpUtils.post against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    /**
     * Atomic holders let the anonymous callback below store results that the test body reads once
     * the wait ends.
     */
    private final AtomicReference<String> success = new AtomicReference<>();
    private final AtomicReference<TextCallBack.ResponseException> failure = new AtomicReference<>();
    private final AtomicBoolean onMainThread = new AtomicBoolean();

    private final TextCallBack callBack = new TextCallBack() {
        @Override
        protected void onSuccess(String text) {
            // The looper check runs inside the callback, so the later assertion holds only if the
            // callback itself ran on the main thread.
            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
            success.set(text);
        }

        @Override
        protected void onFailure(ResponseException e) {
            onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
            failure.set(e);
        }
    };

    @Test
    public void postSendsJsonBodyAndHandsBackRawReply() throws Exception {
        String reply = "{\"status\":\"0\",\"message\":\"\",\"data\":[{\"id\":1}]}";
        try (LocalServer server = new LocalServer(200, reply)) {
            JSONObject params = new JSONObject().put("uid", "7").put("page", 2);
            HttpUtils.post(RuntimeEnvironment.getApplication(), server.url("/api.php/Shop/orderlist"), params, callBack);
            // Either outcome ends the wait, so a wrong routing shows up as a failed assertion
            // rather than an endless wait.
            LocalServer.idleMainUntil(() -> success.get() != null || failure.get() != null);

            assertEquals("POST", server.method);
            assertEquals("/api.php/Shop/orderlist", server.path);
            assertTrue(server.headers.getFirst("Content-Type").startsWith("application/json"));
            JSONObject sent = new JSONObject(server.body);
            assertEquals("7", sent.getString("uid"));
            assertEquals(2, sent.getInt("page"));
            // The success text must equal the server's body exactly as sent, with no parsing or
            // rewrapping.
            assertEquals(reply, success.get());
            assertTrue(onMainThread.get());
        }
    }

    @Test
    public void serverErrorGoesToOnFailure() throws Exception {
        try (LocalServer server = new LocalServer(502, "bad gateway")) {
            // The 502 status must route to onFailure even though the server sent a body with it.
            HttpUtils.post(RuntimeEnvironment.getApplication(), server.url("/api.php/Shop/sign"), new JSONObject(), callBack);
            LocalServer.idleMainUntil(() -> success.get() != null || failure.get() != null);

            assertNull(success.get());
            assertNotNull(failure.get());
            assertTrue(onMainThread.get());
        }
    }
}
