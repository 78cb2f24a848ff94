package cc.elnotia.data.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one OkHttpUtils request. parseNetworkResponse runs on OkHttp's thread and only for a
 * 2xx reply; onResponse and onError run on the main thread. An exception thrown while parsing is
 * delivered to onError.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * call is null when the request could not be built.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
