/*
 * Fixes T to String and adds onCompletes, which delivers the parsed string together with a second
 * string.
 */
package cc.elnotia.data.callback;

import cc.elnotia.data.data.DataResponse;

/**
 * 原生String
 */
public abstract class StringCallBack extends DataCallback<String> {
    public abstract void onCompletes(String json, String response);

    @Override
    public abstract void onComplete(String json, DataResponse response);

    @Override
    public abstract void parseDiskResponse(String json);
}
