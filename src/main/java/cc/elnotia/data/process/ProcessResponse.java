/*
 * Turns OkHttp replies and cached text into DataResult objects or into typed beans, lists and
 * maps, and each cloud method writes what it read to the cache. The typed cloud methods cache only
 * the data text of a DataResponse, while the DataResult path caches the whole body; each disk
 * method reads back that same shape. Disk methods never write to the cache.
 */
package cc.elnotia.data.process;

import android.content.Context;
import android.text.TextUtils;

import cc.elnotia.data.cache.IDataCache;
import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataResult;
import cc.elnotia.data.okhttp.callback.IGenericsSerializator;
import cc.elnotia.data.util.JsonGenericsSerializator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * IProcess over JsonGenericsSerializator (beans, lists, maps) and org.json (DataResult). dataCache
 * may be null: then nothing is cached.
 */
public class ProcessResponse implements IProcess {

    private final IDataCache mDataCache;
    private final IGenericsSerializator mSerializator = new JsonGenericsSerializator();

    public ProcessResponse(Context context, IDataCache dataCache) {
        mDataCache = dataCache;
    }

    @Override
    public DataResult processCloudResponse(Response response, String key) throws Exception {
        // string() consumes the body, so the same text is reused for parsing and caching instead
        // of being read twice.
        String body = response.body().string();
        // Parsing comes before caching: a body that is not a JSON object throws here and is never
        // written to the cache.
        DataResult result = toDataResult(body);
        cache(key, body);
        return result;
    }

    @Override
    public DataResult processDiskResponse(String json) {
        try {
            return toDataResult(json);
        } catch (JSONException e) {
            DataResult result = new DataResult();
            // Bad cached text yields a result instead of an exception; "failed" is the same status
            // the library uses for failed calls.
            result.status = "failed";
            result.message = "数据格式出错，请重新打开页面~";
            // An empty DataItem lets callers read data without a null check; its getters give "",
            // 0 or false.
            result.data = new DataItem(null);
            return result;
        }
    }

    @Override
    public <T> T processCloudResponse(DataResponse response, Class<T> cls, String key) {
        // The text is cached before transforming, so it is stored even when it cannot be turned
        // into cls.
        cache(key, response.data);
        return mSerializator.transform(response.data, cls);
    }

    @Override
    public <T> T processDiskResponse(String json, Class<T> cls) {
        return mSerializator.transform(json, cls);
    }

    @Override
    public <T> List<T> arrayProcessCloudReponse(DataResponse response, Class<T> cls, String key) {
        cache(key, response.data);
        return mSerializator.analyticalJsonArray(response.data, cls);
    }

    @Override
    public <T> List<T> arrayProcessDiskResponse(String json, Class<T> cls) {
        return mSerializator.analyticalJsonArray(json, cls);
    }

    @Override
    public <T> Map<String, T> mapProcessCloudReponse(DataResponse response, Class<T> cls, String key) {
        cache(key, response.data);
        return mSerializator.transformationMap(response.data, cls);
    }

    @Override
    public <T> Map<String, T> mapProcessDiskResponse(String json, Class<T> cls) {
        return mSerializator.transformationMap(json, cls);
    }

    @Override
    public String processCloudStringResponse(DataResponse response, String key) {
        cache(key, response.data);
        return response.data;
    }

    /**
     * status stays null when the key is missing; data is empty unless the reply's data is an object.
     */
    private static DataResult toDataResult(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        DataResult result = new DataResult();
        result.status = json.has("status") ? json.optString("status") : null;
        result.message = json.optString("message");
        // optJSONObject gives null for a missing key or for an array, and DataItem turns null into
        // an empty object.
        result.data = new DataItem(json.optJSONObject("data"));
        return result;
    }

    private void cache(String key, String json) {
        // An empty data string still passes; for example, a reply without data caches "" under
        // key.
        if (mDataCache != null && !TextUtils.isEmpty(key) && json != null) {
            mDataCache.put(key, json);
        }
    }
}
