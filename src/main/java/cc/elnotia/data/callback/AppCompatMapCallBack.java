/*
 * Delivers a map of string keys to T, from disk JSON or from a network response, through
 * onMapComplete, and leaves onComplete empty. As in the list callback, parseNetworkResponse only
 * stores the body in mDataResponse and returns null, and onResponse builds the map from it through
 * IProcess afterwards. Unlike the list callback, a response whose data is null gives an empty map
 * rather than null.
 */
package cc.elnotia.data.callback;

import android.content.Context;

import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.process.IProcess;
import cc.elnotia.data.repository.datasource.DataSourceFactory;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AppCompatMapCallBack<T> extends DataMapCallBack<T> {
    //DataSourceFactory传过来的参数
    private IProcess mProcessResponse;
    private String url;
    private HashMap<String, String> headers;
    private HashMap<String, List<File>> files;
    private String key;
    private HashMap<String, String> params;
    private DataResponse mDataResponse;
    private String screat;
    private String urls, isHttps;
    private Context context;
    private int type;
    private HashMap<String, String> stringParams;

    @Override
    public void init(String url, IProcess processResponse, int type, String key, HashMap<String, String> headers, HashMap<String, List<File>> files, String screat, HashMap<String, String> params, String urls, String isHttps, HashMap<String, String> stringParams, Context context) {
        this.mProcessResponse = processResponse;
        this.url = url;
        this.type = type;
        this.key = key;
        this.headers = headers;
        this.files = files;
        this.screat = screat;
        this.params = params;
        this.urls = urls;
        this.isHttps = isHttps;
        this.context = context;
        this.stringParams = stringParams;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        try {
            mDataResponse = new DataResponse(response.body().string());
            mDataResponse.request_url = response.request().url().toString();
        } catch (Exception e) {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据格式出错，请重新打开页面~";
            mDataResponse.exception = e;
        }
        // The returned null is never read; onResponse works from mDataResponse.
        return null;
    }

    @Override
    public void parseDiskResponse(String json) {
        try {
            mDataResponse = new DataResponse();
            mDataResponse.status = "success";
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];
            Class<T> entityClass = (Class<T>) type;
            // The map from IProcess is passed on exactly as returned, null or empty included.
            Map<String, T> ts = mProcessResponse.mapProcessDiskResponse(json, entityClass);
            onMapComplete(ts, mDataResponse);
        } catch (Exception e) {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据格式出错，请重新打开页面~";
            mDataResponse.exception = e;
            onMapComplete(null, mDataResponse);
        }
    }

    @Override
    public void onResponse(T t, int id) {
        // With a null mDataResponse nothing is delivered at all.
        if (mDataResponse != null) {
            try {
                Map<String, T> ts;
                // The generic lookup runs even when data is null, so a subclass that does not bind
                // T to a plain class fails here and gets a null map, not an empty one.
                ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
                Type type = parameterizedType.getActualTypeArguments()[0];
                Class<T> entityClass = (Class<T>) type;
                if (mDataResponse.data != null) {
                    ts = mProcessResponse.mapProcessCloudReponse(mDataResponse, entityClass, key);
                } else {
                    // Null data gives an empty, mutable HashMap, so a response without data still
                    // reaches onMapComplete with a usable map.
                    ts = new HashMap<>();
                }
                onMapComplete(ts, mDataResponse);
            } catch (Exception e) {
                // Unlike the disk and error paths, this failure response carries no exception and
                // uses a different message.
                mDataResponse = new DataResponse();
                mDataResponse.status = "failure";
                mDataResponse.msg = "数据解析失败";
                onMapComplete(null, mDataResponse);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // isHttps "2" runs the request again through DataSourceFactory with "1" in that argument
        // and with this callback; any other value reports a failure with a null map.
        if (isHttps.equals("2")) {
            DataSourceFactory factory = new DataSourceFactory(context, type);
            factory.createCloud(url, headers, files, screat, params, urls, "1", stringParams).execute(this);
        } else {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "接口访问失败，请检查您的网络~";
            mDataResponse.exception = e;
            onMapComplete(null, mDataResponse);
        }
    }

    @Override
    public void onComplete(T result, DataResponse response) {
    }
}
