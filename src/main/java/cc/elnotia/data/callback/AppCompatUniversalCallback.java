/*
 * Delivers a DataResult built by IProcess, either from disk JSON or from the raw network Response,
 * and passes null as the DataResponse argument in each onComplete call. It keeps no parsed state
 * between calls: parseNetworkResponse returns the result and onResponse forwards it.
 */
package cc.elnotia.data.callback;

import android.content.Context;

import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.process.IProcess;
import cc.elnotia.data.repository.datasource.DataSourceFactory;

import java.io.File;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通用网络回调
 */

public abstract class AppCompatUniversalCallback extends DataCallback<DataResult> {
    //DataSourceFactory传过来的参数
    private IProcess mProcessResponse;
    private String url;
    private HashMap<String, String> headers;
    private HashMap<String, List<File>> files;
    private String key;
    private HashMap<String, String> params;
    private String screat;
    private String urls, isHttps;
    private Context context;
    private int type;
    private HashMap<String, String> stringarams;

    @Override
    public void init(String url, IProcess processResponse, int type, String key, HashMap<String, String> headers, HashMap<String, List<File>> files, String screat, HashMap<String, String> params, String urls, String isHttps, HashMap<String, String> stringarams, Context context) {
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
        this.stringarams = stringarams;
    }

    @Override
    public void parseDiskResponse(String json) {
        // No try here, so a failure in processDiskResponse propagates to the caller and onComplete
        // is not called.
        DataResult dataResult = mProcessResponse.processDiskResponse(json);
        onComplete(dataResult, null);
    }

    @Override
    public DataResult parseNetworkResponse(Response response, int id) throws Exception {
        // Hands the whole Response to IProcess; any exception it throws propagates out of this
        // method.
        DataResult dataResult = mProcessResponse.processCloudResponse(response, key);
        return dataResult;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // isHttps "2" runs the request again through DataSourceFactory with "1" in that argument
        // and with this callback, so no result is delivered here yet.
        if (isHttps.equals("2")) {
            DataSourceFactory factory = new DataSourceFactory(context, type);
            factory.createCloud(url, headers, files, screat, params, urls, "1", stringarams).execute(this);
        } else {
            DataResult dataResult = new DataResult();
            // Both branches set status "failed"; only the message differs, chosen by whether e is
            // a ConnectException.
            if (e instanceof ConnectException) {
                dataResult.status = "failed";
                dataResult.message = "数据访问失败，请检查您的网络~";
            } else {
                dataResult.status = "failed";
                dataResult.message = "数据访问失败，请稍后再试~";
            }
            onComplete(dataResult, null);
        }
    }

    @Override
    public void onResponse(DataResult dataResult, int id) {
        onComplete(dataResult, null);
    }
}
