package cc.elnotia.data.process;

import cc.elnotia.data.data.DataResponse;
import cc.elnotia.data.model.model.DataResult;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Turns replies into results. The cloud methods also cache what they read under key, when key is
 * not empty and there is a cache; the disk methods read that cached text back: the whole body for
 * DataResult, the text of data for the typed results.
 */
public interface IProcess {

    /**
     * Reads the whole body; throws when it is not a JSON object.
     */
    DataResult processCloudResponse(Response response, String key) throws Exception;

    DataResult processDiskResponse(String json);

    <T> T processCloudResponse(DataResponse response, Class<T> cls, String key);

    <T> T processDiskResponse(String json, Class<T> cls);

    <T> List<T> arrayProcessCloudReponse(DataResponse response, Class<T> cls, String key);

    <T> List<T> arrayProcessDiskResponse(String json, Class<T> cls);

    <T> Map<String, T> mapProcessCloudReponse(DataResponse response, Class<T> cls, String key);

    <T> Map<String, T> mapProcessDiskResponse(String json, Class<T> cls);

    /**
     * The text of data as it is.
     */
    String processCloudStringResponse(DataResponse response, String key);
}
