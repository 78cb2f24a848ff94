package cc.elnotia.data.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回 {"status": .., "message": .., "data": ..}. status is kept as text ("0" is success) and
 * stays null when the key is missing; data is the text of the data value: "" when missing, "null"
 * for a JSON null, JSON text for an object or array.
 */
public class DataResponse {

    public String status;
    public String msg;
    public String data;
    public Exception exception;
    public String request_url;

    public DataResponse() {
    }

    /**
     * Throws when the body is not a JSON object.
     */
    public DataResponse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        status = json.has("status") ? json.optString("status") : null;
        msg = json.optString("message");
        data = json.optString("data");
    }
}
