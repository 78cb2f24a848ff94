package cc.elnotia.data.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 请求日志。Logs each request (method, url, headers, text body) and, when showResponse is set,
 * the reply's code and text body. Bodies are copied, so the call still reads them whole.
 */
public class LoggerInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url() + "\n" + request.headers() + requestBodyText(request.body()));
        Response response = chain.proceed(request);
        if (showResponse) {
            String body = isText(response.body() == null ? null : response.body().contentType())
                    ? response.peekBody(MAX_LOGGED_BODY).string() : "";
            Log.d(tag, response.code() + " " + request.url() + "\n" + body);
        }
        return response;
    }

    private static String requestBodyText(RequestBody body) {
        if (body == null || !isText(body.contentType())) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    /** A missing content type counts as text, the way the backend sends JSON. */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
