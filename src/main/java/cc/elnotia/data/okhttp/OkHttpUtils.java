/*
 * Builds OkHttp requests from a method tag, url, headers, params, files and content, sends them on
 * one shared client, and hands the outcome to a Callback. A RequestBuilder only records inputs.
 * RequestCall.execute turns them into a Request, enqueues it, and routes every outcome to the main
 * thread through a Handler. The client is the one passed to initClient or a default created on
 * first use, and all calls share it. The method tag decides whether params, files and content
 * become a query string, a form, a multipart body or a text body.
 */
package cc.elnotia.data.okhttp;

import android.os.Handler;
import android.os.Looper;

import cc.elnotia.data.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求入口。Each factory returns a fresh builder; build().execute(callback) sends the call on
 * OkHttp's own threads. parseNetworkResponse runs on that thread, onResponse and onError on the
 * main thread. A non-2xx reply, a failed call, or an exception from parseNetworkResponse all end
 * in onError.
 */
public class OkHttpUtils {

    /**
     * Used for PUT and postString bodies when no mediaType was given.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Every uploaded file part is sent with this type, whatever the file holds.
     */
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * volatile so that a client set by initClient, or created lazily on one thread, is seen fully
     * built on OkHttp threads and caller threads.
     */
    private static volatile OkHttpClient mOkHttpClient;

    /**
     * The client every later request goes through. A second call replaces it.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    private static OkHttpClient getOkHttpClient() {
        // Double-checked: the unlocked read skips locking once a client exists, and the second
        // check under the lock stops two threads from each creating a default client. If
        // initClient runs before the first request, no default is ever created.
        if (mOkHttpClient == null) {
            synchronized (OkHttpUtils.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient();
                }
            }
        }
        return mOkHttpClient;
    }

    /** Form body of params; with files, a multipart body of params and files. */
    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }

    /** params go on the query. */
    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    public static RequestBuilder delete() {
        return new RequestBuilder("DELETE");
    }

    /** The body is requestBody's text. */
    public static RequestBuilder put() {
        return new RequestBuilder("PUT");
    }

    /** The body is content, sent as mediaType. */
    public static RequestBuilder postString() {
        // POST_STRING is an internal tag, not an HTTP method: buildRequest sends it as POST with
        // the content body.
        return new RequestBuilder("POST_STRING");
    }

    /**
     * Holds inputs only; nothing is checked until build().execute(), so a bad url shows up as
     * onError rather than as a throw here. The maps and file list are kept by reference, so
     * changes made to them before execute still show up in the request.
     */
    public static class RequestBuilder {
        private final String method;
        private String url;
        private Map<String, String> headers;
        private Map<String, String> params;
        private String fileKey;
        private List<File> files;
        private String content;
        private MediaType mediaType;

        RequestBuilder(String method) {
            this.method = method;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder files(String key, List<File> files) {
            this.fileKey = key;
            this.files = files;
            return this;
        }

        /**
         * requestBody and content write the same field; whichever is called last decides the body.
         */
        public RequestBuilder requestBody(String content) {
            this.content = content;
            return this;
        }

        public RequestBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }

        /** Null header names or values are left out: OkHttp refuses them. */
        private Headers buildHeaders() {
            Headers.Builder builder = new Headers.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            return builder.build();
        }

        private RequestBody buildBody() {
            if ("POST".equals(method)) {
                // An empty file list counts as no files, so the body falls back to a url-encoded
                // form.
                if (files != null && !files.isEmpty()) {
                    MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // A null param value becomes an empty field rather than failing.
                            multipart.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
                        }
                    }
                    for (File file : files) {
                        // Each file becomes its own part under the same fileKey, named after the
                        // file; for example, two files under "img" give two parts that are both
                        // called "img".
                        multipart.addFormDataPart(fileKey, file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
                    }
                    return multipart.build();
                }
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.add(entry.getKey(), valueOf(entry.getValue()));
                    }
                }
                return form.build();
            }
            if ("PUT".equals(method) || "POST_STRING".equals(method)) {
                // Null content sends an empty body of that media type.
                return RequestBody.create(mediaType != null ? mediaType : MEDIA_TYPE_PLAIN, valueOf(content));
            }
            // GET and DELETE reach here with no body; buildRequest never calls buildBody for them.
            return null;
        }

        private Request buildRequest() {
            // Throws for a url OkHttp cannot parse; execute catches that and reports it through
            // onError.
            HttpUrl httpUrl = HttpUrl.get(url);
            // Only GET puts params on the query. POST sends them in its body, while DELETE, PUT
            // and postString do not send them at all.
            if ("GET".equals(method) && params != null) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // addQueryParameter percent-encodes keys and values, so params are passed in
                    // raw.
                    urlBuilder.addQueryParameter(entry.getKey(), valueOf(entry.getValue()));
                }
                httpUrl = urlBuilder.build();
            }
            Request.Builder builder = new Request.Builder().url(httpUrl).headers(buildHeaders());
            if ("GET".equals(method)) {
                builder.get();
            } else if ("DELETE".equals(method)) {
                builder.delete();
            } else if ("PUT".equals(method)) {
                builder.put(buildBody());
            } else {
                // Reached by POST and POST_STRING; buildBody picks a form, multipart or content
                // body from the tag.
                builder.post(buildBody());
            }
            return builder.build();
        }

        private static String valueOf(String value) {
            return value == null ? "" : value;
        }
    }

    public static class RequestCall {
        private final RequestBuilder builder;

        RequestCall(RequestBuilder builder) {
            this.builder = builder;
        }

        /**
         * Sends the request. A request that cannot even be built (bad url ...) also goes to
         * onError, on the main thread.
         */
        public <T> void execute(final Callback<T> callback) {
            // Every callback gets id 0; nothing here lets a caller set it.
            final int id = 0;
            // Created on the main looper for each call, so onResponse and onError always run on
            // the main thread, whichever thread called execute.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Request request;
            try {
                // Building happens on the caller's thread. A failure here never reaches OkHttp, so
                // onError receives a null Call.
                request = builder.buildRequest();
            } catch (final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                    }
                });
                return;
            }
            // enqueue returns at once; OkHttp calls back on its own dispatcher thread.
            getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Covers connect failures, timeouts and cancellation; in this path no
                            // response exists.
                            callback.onError(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx code becomes an exception so that it takes the same onError
                        // path as a parse failure; for example, a 404 reaches onError with
                        // "request failed, response code is: 404".
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code is: " + response.code());
                        }
                        // Parsing runs on OkHttp's thread, off the main thread, so blocking reads
                        // of the body are allowed here; only the finished result crosses to the
                        // main thread.
                        final T result = callback.parseNetworkResponse(response, id);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    } catch (final Exception e) {
                        // Catches the status exception above and anything parseNetworkResponse
                        // throws, including runtime exceptions.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, e, id);
                            }
                        });
                    } finally {
                        // Closing in finally releases the connection whether parsing read the
                        // whole body, stopped early or threw.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            });
        }
    }
}
