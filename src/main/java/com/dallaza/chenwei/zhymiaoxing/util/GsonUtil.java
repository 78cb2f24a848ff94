/*
 * Wraps one shared Gson instance for JSON-to-object and object-to-JSON conversion. Both parse
 * entry points go through gsonStr2Object, so empty input and parse errors are handled in one
 * place.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 转换工具。解析失败（空串、格式不对）返回 null，不抛异常，调用方自己判空。
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so a single static one serves every call.
     */
    private static final Gson GSON = new Gson();

    public static <T> T gsonStr2Object(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同 gsonStr2Object，参数顺序相反。
     */
    public static <T> T gsonModelFrom(Class<T> cls, String json) {
        return gsonStr2Object(json, cls);
    }

    public static String gsonObject2JsonStr(Object object) {
        // There is no null guard here; Gson writes a null object as the string "null".
        return GSON.toJson(object);
    }
}
