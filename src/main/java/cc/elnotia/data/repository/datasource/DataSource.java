/*
 * Contract for anything that fulfils a data request by reporting to a DataCallback; the cloud and
 * disk sources implement it.
 */
package cc.elnotia.data.repository.datasource;

import cc.elnotia.data.callback.DataCallback;

public interface DataSource {
    void execute(DataCallback callback);
}
