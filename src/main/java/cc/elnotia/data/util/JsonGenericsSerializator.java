/*
 * Converts JSON response text into an object, a list or a string-keyed map of a requested class,
 * using Gson and fastjson together. Every method returns null rather than throwing when parsing
 * fails.
 */
package cc.elnotia.data.util;

import android.util.Log;

import cc.elnotia.data.okhttp.callback.IGenericsSerializator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonGenericsSerializator implements IGenericsSerializator {

    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {

        T t = null;
        try {
            // Any parse error is logged and turned into a null result.
            t = mGson.fromJson(response, classOfT);
        } catch (Throwable e) {
            Log.e("JsonGenerics", e.toString());
        }
        return t;
    }

    @Override
    public <T> List<T> analyticalJsonArray(String response, Class<T> cls) {
        List<T> t = null;
        try {
            // fastjson reads a JSON array into a list of cls; a failure prints a stack trace and
            // returns null.
            return JSONArray.parseArray(response, cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }

    @Override
    public <T> Map<String, T> transformationMap(String response, Class<T> cls) {
        Map<String, T> map = null;
        try {
            // Works in two passes: fastjson reads the top-level object into string values, then
            // Gson parses each value's text as cls and stores it under the same key.
            Map<String, String> mapRet = JSON.parseObject(response, new TypeReference<Map<String, String>>() {
            });
            Map<String, T> tMap = new HashMap<>();
            Set<String> keys = mapRet.keySet();
            for (String key : keys) {
                String valueJson = mapRet.get(key);
                T t = mGson.fromJson(valueJson, cls);
                tMap.put(key, t);
            }
            return tMap;
        } catch (Throwable e) {

        }

        return map;
    }

}
