/*
 * Stores app-wide settings as key/value pairs in the default SharedPreferences of the MainContext
 * instance, through static getter/setter pairs that share the key constants below. Each setter
 * opens an editor and commits synchronously, so the value is on disk when the call returns. Each
 * getter supplies its own default when the key is absent: an empty string for most strings, false
 * for flags, "-1" for the language and the current time for the ignore-update time. The
 * recharge-type list is the one structured value: it is written as a JSON array string and parsed
 * back into maps on read. clearRecordCallCard works on a separate preferences file instead of the
 * default one.
 */
package com.dallaza.chenwei.zhymiaoxing.share;

import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSONException;
import com.dm.utils.DataValidation;
import com.dallaza.chenwei.zhymiaoxing.MainContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDataSharedPreferences {

    /**
     * These strings are the keys saved on the device, so changing one makes values already stored
     * under the old key unreadable through these getters.
     */
    private static final String USER = "user";
    private static final String VERSION = "version";
    private static final String LOGIN = "login";
    private static final String HISTORY = "history";
    private static final String FIRST = "first";
    private static final String IGNORE_UPDATE_VERSION = "ignore_update_version";
    private static final String IGNORE_UPDATE_TIME = "update_time";
    private static final String CHANNEIID_ANDROID = "channelld";
    private static final String ANDROID_IMEI = "imei";
    private static final String ANDROID_VERSION = "android_version";
    private static final String ANDROID_MAINURL = "android_debug_mainurl";
    private static final String ANDROID_WEBURL = "android_bebug_weburl";
    private static final String ANDROID_CUSTOMWEBURL = "android_bebug_custom_weburl";
    private static final String ANDROID_CUSTOMMAINURL = "android_bebug_main_weburl";
    private static final String ANDROID_HTTPS = "android_bebug_HTTPS";
    private static final String ANDROID_SWITCH_LANGUAGE = "android_switch_language";
    private static final String RECHARGE_TYPE = "recharge_type";

    public static void setUser(String user) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(USER, user).commit();
    }

    public static String getUser() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(USER, "");
    }

    public static void setVersion(String version) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(VERSION, version).commit();
    }

    public static String getVersion() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(VERSION, "");
    }

    public static void setLogin(boolean login) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putBoolean(LOGIN, login).commit();
    }

    public static boolean getLogin() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getBoolean(LOGIN, false);
    }

    public static void setHistory(String history) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(HISTORY, history).commit();
    }

    public static String getHistory() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(HISTORY, "");
    }

    /**
     * Clears every entry in a separate private preferences file named "history". That is not the
     * file setHistory writes to, so the HISTORY key in the default preferences is left as it was.
     */
    public static void clearRecordCallCard() {
        MainContext.getInstance().getSharedPreferences("history", MainContext.getInstance().MODE_PRIVATE).edit().clear().commit();
    }

    public static void setFirst(boolean first) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putBoolean(FIRST, first).commit();
    }

    public static boolean getFirst() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getBoolean(FIRST, false);
    }

    public static void setIgnoreUpdateVersion(String version) {
        // The timestamp is committed first, in its own commit, so the time and the version are two
        // separate writes rather than one atomic one.
        setIgnoreUpdateTime();
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(IGNORE_UPDATE_VERSION, version).commit();
    }

    public static String getIgnoreUpdateVersion() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(IGNORE_UPDATE_VERSION, "");
    }

    public static void setIgnoreUpdateTime() {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putLong(IGNORE_UPDATE_TIME, System.currentTimeMillis()).commit();
    }

    public static long getIgnoreUpdateTime() {
        // When nothing has been stored the default is the current time, so elapsed time computed
        // from this value is about zero until setIgnoreUpdateVersion or setIgnoreUpdateTime has
        // run once.
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getLong(IGNORE_UPDATE_TIME, System.currentTimeMillis());
    }

    public static void setChannlid(String channelId) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(CHANNEIID_ANDROID, channelId).commit();
    }

    public static String getChannelid() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(CHANNEIID_ANDROID, "");
    }

    public static void setImei(String imei) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_IMEI, imei).commit();
    }

    public static String getImei() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_IMEI, "");
    }


    public static void setAndroidVersion(String androidVersion) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_VERSION, androidVersion).commit();
    }

    public static String getAndroidVersion() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_VERSION, "");
    }

    public static void setMainURL(String mainUrl) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_MAINURL, mainUrl).commit();
    }

    public static String getMainURl() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_MAINURL, "");
    }

    public static void setWebURL(String webUrl) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_WEBURL, webUrl).commit();
    }

    public static String getWebURL() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_WEBURL, "");
    }


    public static void setCustomWebURL(String customWebUrl) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_CUSTOMWEBURL, customWebUrl).commit();
    }

    public static String getCustomWebURL() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_CUSTOMWEBURL, "");
    }

    public static void setmCustomMainURL(String customMainUrl) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_CUSTOMMAINURL, customMainUrl).commit();
    }

    public static String getCustomMainURL() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_CUSTOMMAINURL, "");
    }

    public static void setHTTPS(String https) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_HTTPS, https).commit();
    }

    public static String getHTTPS() {
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_HTTPS, "");
    }

    public static void setLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(ANDROID_SWITCH_LANGUAGE, language).commit();
    }

    public static String getLanguage() {
        // Unlike the other string getters, this one returns "-1" rather than an empty string when
        // no language has been stored.
        return PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(ANDROID_SWITCH_LANGUAGE, "-1");
    }

    /**
     * Writes one JSON object per map, in list order, and stores the array's string form; for
     * example [{a=1},{b=2}] is stored as [{"a":"1"},{"b":"2"}]. An empty list stores "[]". mapData
     * must be non-null, because size() is called on it directly.
     */
    public static void setRechargeType(List<Map<String, String>> mapData) {
        JSONArray listData = new JSONArray();
        JSONObject jsonDatas;
        for (int i = 0; i < mapData.size(); i++) {
            Map<String, String> data = mapData.get(i);
            Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
            // A fresh object for each map keeps the keys of one map from leaking into the next
            // element.
            jsonDatas = new JSONObject();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                try {
                    // With org.json, putting a null value removes the key, so a map entry with a
                    // null value is left out of the stored object.
                    jsonDatas.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
            listData.put(jsonDatas);
        }
        PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).edit().putString(RECHARGE_TYPE, listData.toString()).commit();
    }

    /**
     * Reverses setRechargeType and returns an empty list when nothing has been stored. Values are
     * read back with getString, so they always come back as strings. Key order inside each map is
     * not kept, because each element is rebuilt as a HashMap.
     */
    public static List<Map<String, String>> getRechargeType() {
        List<Map<String, String>> listdatas = new ArrayList<>();
        String resonseData = PreferenceManager.getDefaultSharedPreferences(MainContext.getInstance()).getString(RECHARGE_TYPE, "");
        if (!DataValidation.isEmpty(resonseData)) {
            // The try wraps the whole loop, so a malformed element stops parsing and the maps
            // collected before it are still returned.
            try {
                JSONArray jsonArray = new JSONArray(resonseData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsondata = jsonArray.getJSONObject(i);
                    Map<String, String> data = new HashMap<>();
                    // names() is null for an object with no keys. Such an element still adds an
                    // empty map, which keeps list positions matching the stored array.
                    JSONArray datas = jsondata.names();
                    if (datas != null) {
                        for (int k = 0; k < datas.length(); k++) {

                            String key = datas.getString(k);
                            data.put(key, jsondata.getString(key));
                        }
                    }
                    listdatas.add(data);
                }

            } catch (JSONException e) {
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

        }
        return listdatas;
    }
}
