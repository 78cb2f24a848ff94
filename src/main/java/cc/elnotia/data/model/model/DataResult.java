package cc.elnotia.data.model.model;

/**
 * A reply read whole: status ("0" is success; the library writes "failed" when the call failed),
 * message, and data, the reply's data object (empty when the reply's data is not an object).
 */
public class DataResult {

    public String status;
    public String message;
    public DataItem data;
}
