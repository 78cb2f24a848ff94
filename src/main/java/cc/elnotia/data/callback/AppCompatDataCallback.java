/*
 * Delivers one parsed T, taken from disk JSON or from a network response, to onComplete together
 * with a DataResponse. parseNetworkResponse stores the response in mDataResponse and returns the
 * entity, and onResponse then hands both on, so these two methods share that field. init must run
 * first, because every other method reads the fields it sets. On a network error the request may
 * be rebuilt and run again with this same callback, which reuses all of these fields.
 */
package cc.elnotia.data.callback;

import android.content.Context;

import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.process.IProcess;
import cc.elnotia.data.repository.datasource.DataSourceFactory;

import com.dm.utils.DataValidation;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AppCompatDataCallback<T> extends DataCallback<T> {
    //DataSourceFactory传过来的参数
    private IProcess mProcessResponse;
    private String url;
    private HashMap<String, String> headers;
    private HashMap<String, List<File>> files;
    private String key;
    private HashMap<String, String> params;
    /**
     * Set by whichever of parseDiskResponse, parseNetworkResponse or onError ran last; onResponse
     * forwards it unchanged.
     */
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
    public void parseDiskResponse(String json) {
        try {
            mDataResponse = new DataResponse();
            mDataResponse.status = "0";
            // Works only when the runtime class directly extends this class with T bound to a
            // plain class, as in new AppCompatDataCallback<Item>(){...}; otherwise a cast throws
            // and the catch reports a failure.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];
            Class<T> entityClass = (Class<T>) type;
            T t = mProcessResponse.processDiskResponse(json, entityClass);
            onComplete(t, mDataResponse);
        } catch (Exception e) {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.exception=e;
            onComplete(null, mDataResponse);
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) {
        try {
            mDataResponse = new DataResponse(response.body().string());
            mDataResponse.request_url = response.request().url().toString();
            // An empty data field or the literal text "null" skips IProcess and gives a null
            // result, while mDataResponse keeps what was parsed from the body.
            if (!DataValidation.isEmpty(mDataResponse.data) && !mDataResponse.data.equals("null")) {
                ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
                Type type = parameterizedType.getActualTypeArguments()[0];
                Class<T> entityClass = (Class<T>) type;
                return mProcessResponse.processCloudResponse(mDataResponse, entityClass, key);
            } else {
                return null;
            }

        } catch (Exception e) {
            // A parse failure is reported once, by onResponse on the main thread, with a null result,
            // a failure status and the exception.
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据格式出错，请重新打开页面~";
            mDataResponse.exception = e;
            return null;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // When isHttps is "2", the same request is built again through DataSourceFactory with "1"
        // in that argument and executed with this callback, so no failure is reported here; any
        // other value sends null and a failure response to onComplete.
        if (isHttps.equals("2")) {
            DataSourceFactory factory = new DataSourceFactory(context, type);
            factory.createCloud(url, headers, files, screat, params, urls, "1", stringParams).execute(this);
        } else {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据访问失败，请检查您的网络~";
            mDataResponse.exception = e;
            onComplete(null, mDataResponse);
        }
    }

    @Override
    public void onResponse(T t, int id) {
        onComplete(t, mDataResponse);
    }
}
