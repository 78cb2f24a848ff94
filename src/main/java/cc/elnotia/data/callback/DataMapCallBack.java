/*
 * Adds onMapComplete, which delivers results keyed by string together with their DataResponse.
 */
package cc.elnotia.data.callback;

import cc.elnotia.data.data.DataResponse;

import java.util.Map;

/**
 * map集合
 */
public abstract class DataMapCallBack<T> extends DataCallback<T> {
    public abstract void onMapComplete(Map<String, T> results, DataResponse response);
}
