/*
 * Chooses how a data request is served. It holds the context, request-kind code and optional cache
 * that every source it makes shares. create picks between a network source and a cache-backed
 * source, while createCloud always picks the network. Each call builds a new ProcessResponse over
 * the same context and cache and hands it to the source.
 */
package cc.elnotia.data.repository.datasource;

import android.content.Context;
import android.support.annotation.Nullable;

import cc.elnotia.data.cache.IDataCache;
import cc.elnotia.data.process.ProcessResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DataSourceFactory {

    /**
     * Null when the two-argument constructor is used; create then needs isCloud set to true,
     * because otherwise it queries this cache.
     */
    private final IDataCache mDataCache;
    private final int type ;
    private final Context context;

    public DataSourceFactory(Context context,int type) {
        this(context,type,null);
    }

    public DataSourceFactory(Context context,int type, @Nullable IDataCache dataCache) {
        mDataCache = dataCache;
        this.context = context;
        this.type = type;
    }

    /**
     * Decision order: isCloud true always goes to the network; otherwise a cached key is read from
     * disk, and an uncached key falls back to the network. For example, isCloud false with key
     * "user" already cached returns a DiskDataSource for "user".
     */
    public DataSource create(String url,
                             String key,
                             boolean isCloud,
                             HashMap<String, String> headers,
                             HashMap<String, List<File>> files,
                             String screat,
                             HashMap<String, String> params,
                             String urls,
                             String isHttps,
                             HashMap<String, String> stringParams
    )
    {
        ProcessResponse mProcessResponse = new ProcessResponse(context,mDataCache);
        return isCloud ? new CloudDataSource(url,
                mProcessResponse,
                type,
                key
                ,headers,
                files,
                screat,
                params,
                urls,
                isHttps,
                stringParams,
                context)
                : mDataCache.isCached(key) ? new DiskDataSource(key, mDataCache, mProcessResponse)
                : new CloudDataSource(url,
                mProcessResponse,
                type,
                key,
                headers,
                files,
                screat,
                params
                ,urls,
                isHttps,
                stringParams,
                context);
    }
    /**
     * Skips the cache check entirely and gives the source no cache key.
     */
    public DataSource createCloud(String url,
                             HashMap<String, String> headers,
                             HashMap<String, List<File>> files,
                             String screat,
                             HashMap<String, String> params,
                             String urls,
                             String isHttps,
                             HashMap<String, String> stringParams)
        {
            ProcessResponse mProcessResponse = new ProcessResponse(context,mDataCache);

            return new CloudDataSource(url,
                    mProcessResponse,
                    type,
                    ""
                    ,headers,
                    files,
                    screat,
                    params,
                    urls,
                    isHttps,
                    stringParams,
                    context);
        }
}
