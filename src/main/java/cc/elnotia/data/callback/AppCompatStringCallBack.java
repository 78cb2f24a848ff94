/*
 * Delivers a network response as a processed string plus the raw body text. parseNetworkResponse
 * keeps the body in data and a DataResponse in mDataResponse and returns the processed string.
 * onResponse passes that result to onComplete and then passes the result and the raw body to
 * onCompletes. JSON from disk is ignored.
 */
package cc.elnotia.data.callback;

import android.content.Context;

import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.process.IProcess;
import cc.elnotia.data.repository.datasource.DataSourceFactory;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AppCompatStringCallBack extends StringCallBack {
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
    /**
     * Raw body from the latest successful read; if reading fails it keeps its earlier value, which
     * is null on a fresh instance.
     */
    private String data;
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
    public String parseNetworkResponse(Response response, int id) {
        try {
            data = response.body().string();
            // 响应体只能读取一次
            mDataResponse = new DataResponse(data);
            mDataResponse.request_url = response.request().url().toString();
            // Status "0" with null or empty data returns null without calling IProcess; a null
            // status throws and is reported as a format failure.
            if (mDataResponse.status.equals("0") && ("".equals(mDataResponse.data) || mDataResponse.data == null)) {
                return null;
            } else {
                return mProcessResponse.processCloudStringResponse(mDataResponse, key);
            }
        } catch (Exception e) {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据格式出错，请重新打开页面~";
            mDataResponse.exception = e;
            return null;
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // isHttps "2" runs the request again through DataSourceFactory with "1" in that argument
        // and with this callback; otherwise onComplete gets an empty string, not null, and
        // onCompletes is not called.
        if (isHttps.equals("2")) {
            DataSourceFactory factory = new DataSourceFactory(context, type);
            factory.createCloud(url, headers, files, screat, params, urls, "1", stringarams).execute(this);
        } else {
            mDataResponse = new DataResponse();
            mDataResponse.status = "failure";
            mDataResponse.msg = "数据访问失败，请检查您的网络~";
            mDataResponse.exception = e;
            onComplete("", mDataResponse);
        }
    }

    @Override
    public void onResponse(String json, int id) {
        onComplete(json, mDataResponse);
        onCompletes(json, data);
    }

    @Override
    public void parseDiskResponse(String json) {

    }
}
