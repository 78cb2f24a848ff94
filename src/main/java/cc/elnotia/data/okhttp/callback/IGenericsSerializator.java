package cc.elnotia.data.okhttp.callback;

import java.util.List;
import java.util.Map;

/**
 * Turns the text of a reply's data into beans.
 */
public interface IGenericsSerializator {

    <T> T transform(String response, Class<T> classOfT);

    <T> List<T> analyticalJsonArray(String response, Class<T> cls);

    <T> Map<String, T> transformationMap(String response, Class<T> cls);
}
