package com.dallaza.chenwei.zhymiaoxing.pay.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付结果的解析。
 */
public class BaseHelper {

    /**
     * The pay result text as a JSON object; text that is not JSON gives an empty object, so
     * optString reads "" and the caller treats it as a failure.
     */
    public static JSONObject string2JSON(String str) {
        if (str == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
