package cc.elnotia.data.model.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array of objects; an element that is not an object reads as null.
 */
public class DataItemArray {

    private final JSONArray array;

    public DataItemArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public DataItem getItem(int index) {
        JSONObject item = array.optJSONObject(index);
        return item == null ? null : new DataItem(item);
    }
}
