/*
 * Collects request settings through the DataBuilder setters and turns them into a DataSource from
 * DataSourceFactory in build. build serialises params into the query string, which also copies
 * them into the map field, and signs that map with UnilHelper.sgStringWithMAp. It then adds
 * channel, device, device token and app version headers. It picks a cached source backed by
 * DataCacheImp when isDisk is set, or a cloud source otherwise. Neither map nor url is reset, so a
 * second build call on the same builder starts from the values the first call left.
 */
package cc.elnotia.data.builder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import cc.elnotia.data.cache.DataCacheImp;
import cc.elnotia.data.executor.CacheExecutor;
import cc.elnotia.data.executor.ThreadExecutor;
import cc.elnotia.data.repository.datasource.DataSource;
import cc.elnotia.data.repository.datasource.DataSourceFactory;
import cc.elnotia.data.util.FileManager;
import cc.elnotia.data.util.UrlEncode;

import com.dm.utils.DateUtils;
import com.dm.utils.DeviceUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class RepositoryBuilder extends DataBuilder {

    private final Context mContext;
    private final int type;
    /**
     * Gathers every pair that toUriString serialises and receives _ts and _ak from the signer; the
     * signature is computed over this map, not over params directly.
     */
    private HashMap<String, String> map = new HashMap<String, String>();

    public RepositoryBuilder(Context context, int type) {

        this.mContext = context;
        this.type = type;
    }

    @Override
    public DataBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public DataBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public DataBuilder params(HashMap<String, String> params) {
        // Replaces the whole map and drops pairs added earlier with addParam; later addParam calls
        // then write into the map passed here.
        this.params = params;
        return this;
    }

    @Override
    public DataBuilder isDisk(boolean isDisk) {
        this.isDisk = isDisk;
        return this;
    }

    @Override
    public DataBuilder isEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
        return this;
    }

    @Override
    public DataBuilder heads(HashMap<String, String> heads) {
        this.heads = heads;
        return this;
    }

    @Override
    public DataBuilder appendHeader(String key, String value) {
        this.heads.put(key, value);
        return this;
    }

    @Override
    public DataBuilder file(String key, List<File> fileList) {
        this.files.put(key, fileList);
        return this;
    }

    @Override
    public DataBuilder strings(HashMap<String, String> strings) {
        this.strings = strings;
        return this;
    }

    @Override
    public DataBuilder addString(String key, String value) {
        this.strings.put(key, value);
        return this;
    }

    @Override
    public DataBuilder isResetCache(boolean isResetCache) {
        this.isResetCache = isResetCache;
        return this;
    }

    public DataSource build() {
        String sign;
        String version = "";
        String deviceToken = "";
        addCommonParams();

        //设置渠道id
        String channelId = AnalyticsConfig.getChannel(mContext);
        //设置版本号
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    mContext.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            // If the lookup fails, version keeps its empty default and the version header is still
            // sent, just empty.
            e1.printStackTrace();
        }

        // Reads an optional string from the default shared preferences, empty when unset, and
        // hands it to the factory unchanged.
        String url2 = PreferenceManager.getDefaultSharedPreferences(mContext).getString("android_bebug_HTTPS", "");

        //设置唯一编码
        if (DeviceUtil.getIMEI(mContext) == null) {
            deviceToken = "";
        } else {
            deviceToken = DeviceUtil.getIMEI(mContext);
        }

        // host is the bare URL plus '?', captured before url is rewritten below, so the factory
        // receives both forms.
        String host = url + "?";

        if (isDisk) {
            // The cache key is built from the unmodified url and params, before url gets the query
            // string appended on the next line.
            cacheUrl = getCacheKey();
            url = url + "?" + toUriString();

            FileManager fileManager = new FileManager();
            ThreadExecutor threadExecutor = new CacheExecutor();
            DataCacheImp dataCacheImp = new DataCacheImp(mContext, fileManager, threadExecutor);

            // toUriString on the line above must run first, because it copies params into map; the
            // signer then adds _ts and _ak to map before hashing.
            sign = UnilHelper.sgStringWithMAp(map);
            heads.put("channelId", channelId);
            heads.put("device", "A");                  //设置设备类型  iPhone  - 苹果    A - Android
            heads.put("deviceToken", deviceToken);
            heads.put("version", version);

            return new DataSourceFactory(mContext, type, dataCacheImp)
                    .create(url, cacheUrl, isResetCache, heads, files, sign, params, host, url2, strings);

        } else {
            url = url + "?" + toUriString();
            sign = UnilHelper.sgStringWithMAp(map);

            // paramss holds only the three signing fields that are appended to the URL below, and
            // params and strings receive the same three values.
            HashMap<String, String> paramss = new HashMap<String, String>();
            paramss.put("_ts", map.get("_ts"));

            paramss.put("_ak", "android");
            paramss.put("_sg", sign);

            params.put("_ts", map.get("_ts"));
            params.put("_ak", "android");
            params.put("_sg", sign);

            strings.put("_ts", map.get("_ts"));
            strings.put("_ak", "android");
            strings.put("_sg", sign);

            // A URL ending in '?' means params was empty; otherwise '&' separates the existing
            // query from the signing fields. For url 'list' and params {x=1} this gives
            // 'list?x=1&' followed by _ts, _ak and _sg in HashMap iteration order.
            if (!url.endsWith("?")) {
                url = url + "&";
            }
            url = url + tostrString(paramss);
            heads.put("channelId", channelId);
            heads.put("device", "A");                  //设置设备类型  iPhone  - 苹果    A - Android
            heads.put("deviceToken", deviceToken);
            heads.put("version", version);

            Log.e("params+headers", url + ":" + params + "==============" + heads);

            return new DataSourceFactory(mContext, type)
                    .createCloud(url, heads, files, sign, params, host, url2, strings);
        }
    }


    private void addCommonParams() {

    }


    /**
     * Joins params as URL-encoded key=value pairs separated by '&' in HashMap iteration order, not
     * sorted, and also copies each pair into map for signing.
     */
    private String toUriString() {
        StringBuilder encodedParams = new StringBuilder();

        for (String key : params.keySet()) {
            if (encodedParams.length() > 1) {
                encodedParams.append("&");
            }
            map.put(key, params.get(key));
            encodedParams.append(UrlEncode.encode(key));
            encodedParams.append("=");
            encodedParams.append(UrlEncode.encode(params.get(key)));
        }
        return encodedParams.toString();
    }

    private String tostrString(HashMap<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();

        for (String key : params.keySet()) {
            if (encodedParams.length() > 1) {
                encodedParams.append("&");
            }
            encodedParams.append(UrlEncode.encode(key));
            encodedParams.append("=");
            encodedParams.append(UrlEncode.encode(params.get(key)));
        }
        return encodedParams.toString();
    }


    /**
     * Builds the cache key from url followed by the encoded params and skips access_token, so
     * requests that differ only in token share one entry. Because url is already in the buffer,
     * '&' comes before the first pair too: url 'list' with {page=2} gives 'list&page=2'.
     */
    private String getCacheKey() {
        StringBuilder encodedParams = new StringBuilder();

        encodedParams.append(url);

        for (String key : params.keySet()) {
            if (key.equals("access_token")) {
                continue;
            }
            if (encodedParams.length() > 1) {
                encodedParams.append("&");
            }
            encodedParams.append(UrlEncode.encode(key));
            encodedParams.append("=");
            encodedParams.append(UrlEncode.encode(params.get(key)));
        }
        return encodedParams.toString();
    }


    private String getEncryptParams(String password, HashMap<String, String> map, boolean hasToken) {
        return "";
    }
}
