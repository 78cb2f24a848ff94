package cc.elnotia.data.callback;

import cc.elnotia.data.data.DataResponse;

import java.util.List;

/**
 * list集合
 */
public abstract class DataListCallBack<T> extends DataCallback<T> {
    /**
     * list集合
     */
    public abstract void onListComplete(List<T> ts, DataResponse response);
}
