/*
 * Delivers a list of T, from disk JSON or from a network response, through onListComplete, and
 * leaves onComplete empty. The network work is split: parseNetworkResponse only keeps the body in
 * mDataResponse, and onResponse later turns mDataResponse.data into a list through IProcess, so
 * the two calls must come in that order on the same instance. Network results arrive as null or as
 * a non-empty list, never as an empty one. A network error either runs the request again with this
 * callback or reports failure.
 */
package cc.elnotia.data.callback;

import android.content.Context;
import android.util.Log;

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

public abstract class AppCompatListCallBack<T> extends DataListCallBack<T> {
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
    public void init(String url, IProcess processResponse, int type, String key, HashMap<String, String> headers, HashMap<String, List<File>> files, String sercret, HashMap<String, String> params, String urls, String isHttps, HashMap<String, String> stringParams, Context context) {
        this.mProcessResponse = processResponse;
        this.url = url;
        this.type = type;
        this.key = key;
        this.headers = headers;
        this.files = files;
        this.screat = sercret;
        this.params = params;
        this.urls = urls;
        this.isHttps = isHttps;
        this.context = context;
        this.stringParams = stringParams;
    }

    /**
     * 只保存服务器返回的数据，解析在onResponse中进行
     */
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
        // Always returns null; onResponse ignores the value it is given and works from
        // mDataResponse instead.
        return null;

    }

    @Override
    public void parseDiskResponse(String json) {
        try {
            Log.e("===", "start parse ：" + System.currentTimeMillis());
            mDataResponse = new DataResponse();
            mDataResponse.status = "success";
            // T must be bound directly to a plain class by the subclass; otherwise a cast throws
            // and the catch delivers a failure with a null list.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];
            Class<T> entityClass = (Class<T>) type;
            // Whatever list IProcess returns, an empty one included, is passed on unchanged,
            // unlike on the network path.
            List<T> ts = mProcessResponse.arrayProcessDiskResponse(json, entityClass);
            onListComplete(ts, mDataResponse);
        } catch (Exception e) {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据格式出错，请重新打开页面~";
            mDataResponse.exception = e;
            onListComplete(null, mDataResponse);
        }
    }

    @Override
    public void onResponse(T t, int id) {
        // Nothing is delivered at all when DataValidation reports mDataResponse as empty.
        if (!DataValidation.isEmpty(mDataResponse)) {
            try {
                if (!DataValidation.isEmpty(mDataResponse.data)) {
                    ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
                    Type type = parameterizedType.getActualTypeArguments()[0];
                    Class<T> entityClass = (Class<T>) type;
                    List<T> ts = mProcessResponse.arrayProcessCloudReponse(mDataResponse, entityClass, key);
                    // A null or empty list becomes null, so callers need to test only for null: if
                    // IProcess returns a list of size 0, onListComplete receives null.
                    if (ts != null && ts.size() > 0) {
                        onListComplete(ts, mDataResponse);
                    } else {
                        onListComplete(null, mDataResponse);
                    }
                } else {
                    onListComplete(null, mDataResponse);
                }
            } catch (Exception e) {
                Log.d("=======+++++++", "onResponse: " + e.toString());
                // A parse failure replaces the response with a failure response that carries a
                // message and the exception.
                mDataResponse = new DataResponse();
                mDataResponse.status = "failure";
                mDataResponse.msg = "数据格式出错，请重新打开页面~";
                mDataResponse.exception = e;
                onListComplete(null, mDataResponse);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // With isHttps "2" the request is rebuilt through DataSourceFactory with "1" in that
        // argument and run again with this callback, so its fields and mDataResponse are reused;
        // any other value reports a network failure with a null list.
        if (isHttps.equals("2")) {
            Log.e("params+headers", headers + "++" + params);
            DataSourceFactory factory = new DataSourceFactory(context, type);
            factory.createCloud(url, headers, files, screat, params, urls, "1", stringParams).execute(this);
        } else {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据访问失败，请检查您的网络~";
            mDataResponse.exception = e;
            onListComplete(null, mDataResponse);
        }
    }

    /**
     * Empty because list results are delivered only through onListComplete.
     */
    @Override
    public void onComplete(T result, DataResponse response) {
    }
}
