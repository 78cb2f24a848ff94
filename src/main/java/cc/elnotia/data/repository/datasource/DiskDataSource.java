/*
 * Serves a data request from the cache instead of the network, by passing the request's key and
 * callback to the cache.
 */
package cc.elnotia.data.repository.datasource;

import cc.elnotia.data.cache.IDataCache;
import cc.elnotia.data.callback.DataCallback;
import cc.elnotia.data.process.IProcess;

public class DiskDataSource implements DataSource{

    /**
     * Holds the cache key; the factory passes the request key here, not a URL.
     */
    private final String url;
    private IDataCache mDataCache;
    private IProcess mProcessResponse;

    public DiskDataSource(String url,IDataCache dataCache,IProcess processResponse) {
        this.url = url;
        this.mDataCache = dataCache;
        mProcessResponse = processResponse;
    }
    @Override
    public void execute(DataCallback callback) {
        // The cache does the lookup and reports the entry to the callback directly.
        mDataCache.get(url,callback);
    }
}
