/*
 * Base for the data callbacks: init hands over the request description and an IProcess,
 * parseDiskResponse takes JSON text from the disk path, and onComplete delivers one parsed result
 * with its DataResponse.
 */
package cc.elnotia.data.callback;

import android.content.Context;

import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.okhttp.callback.Callback;
import cc.elnotia.data.process.IProcess;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public abstract class DataCallback<T> extends Callback<T> {

    public abstract void init(String url, IProcess processResponse, int type, String key, HashMap<String, String> headers, HashMap<String, List<File>> files, String screat, HashMap<String, String> params, String urls, String isHttps, HashMap<String, String> stringarams, Context context);

    public abstract void parseDiskResponse(String json);

    public abstract void onComplete(T t, DataResponse response);
}
