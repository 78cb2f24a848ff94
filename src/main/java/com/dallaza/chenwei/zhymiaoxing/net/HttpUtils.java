/*
 * Sends a JSON POST with OkHttp and reports the outcome to a TextCallBack on the main thread. post
 * builds the request and sends a url error straight to failure; otherwise it enqueues the call on
 * the shared client. The OkHttp callback runs on a worker thread, reads the whole body there, then
 * posts success or failure through a main-looper Handler. Each path posts exactly one callBack
 * call.
 */
package com.dallaza.chenwei.zhymiaoxing.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接提交 JSON 的请求（商城等接口），不签名、不带 token。
 */
public class HttpUtils {

    /**
     * Sent as the body's content type, and the UTF-8 charset also decides how RequestBody.create
     * encodes the String.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client is shared by every call, so connections and threads are reused. A call fails into
     * onFailure after 20 seconds without connecting, or 20 seconds without reading data.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * POSTs params as a JSON body to url. The reply's body goes to onSuccess as it came; a failed
     * call, a bad url or a non-2xx reply go to onFailure. Both run on the main thread.
     */
    public static void post(Context context, String url, JSONObject params, final TextCallBack callBack) {
        // Bound to the main looper whatever thread calls post, so every callBack method runs on
        // the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(JSON, params == null ? "{}" : params.toString()))
                    .build();
        } catch (final IllegalArgumentException e) {
            // Posted rather than called directly, so callBack never runs inside post itself and
            // arrives later on the main thread, like every other outcome.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(new TextCallBack.ResponseException("bad url: " + e.getMessage(), e));
                }
            });
            return;
        }
        // enqueue returns at once. Both Callback methods run on an OkHttp worker thread, which is
        // why each one hands its result to mainHandler.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new TextCallBack.ResponseException(e.toString(), e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Copied into a final local so the Runnable can test it after the response has
                // been closed.
                final int code = response.code();
                String body;
                try {
                    // Reads the entire body into memory on the worker thread, so the main thread
                    // only receives finished text.
                    body = response.body().string();
                } catch (IOException e) {
                    // A read error goes through this Callback's own onFailure, so callBack sees it
                    // exactly like a network error. The finally block then still closes the
                    // response.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on every path, the early return included, so the response is released
                    // whether or not the body was read.
                    response.close();
                }
                final String text = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only statuses 200 to 299 count as success. For example, 404 with body
                        // "not found" becomes onFailure with the message "HTTP 404: not found",
                        // body included.
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(text);
                        } else {
                            callBack.onFailure(new TextCallBack.ResponseException("HTTP " + code + ": " + text, null));
                        }
                    }
                });
            }
        });
    }
}
