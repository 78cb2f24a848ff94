/*
 * Declares a fluent builder for a data request. Subclasses store the URL, query parameters, string
 * parameters, headers, files and the cache, encryption and reset flags in these protected fields,
 * and each setter returns the builder so calls can be chained. build then turns the collected
 * state into a DataSource. The maps start empty, and the flags default to no disk cache,
 * encryption on and no cache reset.
 */
package cc.elnotia.data.builder;

import cc.elnotia.data.repository.datasource.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public abstract class DataBuilder {
	

	/**url*/
	protected String url;
	
	/**缓存url*/
	protected String cacheUrl;
	public abstract DataBuilder url(String url);
	
	/**普通参数*/
	protected HashMap<String, String> params=new HashMap<String, String>();
	public abstract DataBuilder addParam(String key, String value);
    public abstract DataBuilder params(HashMap<String, String> params);

	/**字符串参数*/
	protected HashMap<String, String> strings=new HashMap<String, String>();
	public abstract DataBuilder strings(HashMap<String, String> strings);
	public abstract DataBuilder addString(String key, String value);
	
	/**headers*/
	protected HashMap<String, String> heads=new HashMap<String, String>();
	public abstract DataBuilder heads(HashMap<String, String> heads);
	public abstract DataBuilder appendHeader(String key, String value);
	
	/**文件*/
	protected HashMap<String, List<File>> files= new HashMap<String, List<File>>();
	public abstract DataBuilder file(String key, List<File> fileList);
	
	/**是否缓存*/
	protected boolean isDisk=false;
	public abstract DataBuilder isDisk(boolean isDisk);
	
	/**是否加密*/
	protected boolean isEncrypt=true;
	public abstract DataBuilder isEncrypt(boolean isEncrypt);

    /**是否重置缓存数据*/
    protected boolean isResetCache=false;
    public abstract DataBuilder isResetCache(boolean isResetCache);
	
	public abstract DataSource build();

}
