package cc.elnotia.data.model.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One JSON object of a reply. Missing keys read as "", 0 or false; getDataItem and
 * getDataItemArray give null when the key is missing or holds another type.
 */
public class DataItem {

    private final JSONObject json;

    public DataItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /**
     * A nested object or array comes back as its JSON text; a JSON null as "".
     */
    public String getString(String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public boolean getBool(String key) {
        return json.optBoolean(key);
    }

    public DataItem getDataItem(String key) {
        JSONObject item = json.optJSONObject(key);
        return item == null ? null : new DataItem(item);
    }

    public DataItemArray getDataItemArray(String key) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? null : new DataItemArray(array);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
