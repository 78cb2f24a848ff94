package cc.elnotia.data.cache;

import cc.elnotia.data.callback.DataCallback;

public interface IDataCache {

    /**
     * 获取数据并通过 DataCallback 返回
     *
     * @param key 数据Key
     * @param callback 回调
     */
    void get(String key, DataCallback callback);

    /**
     * 获取数据并通过 String 返回
     *
     * @param key 数据Key
     */
    String get(String key);

    /**
     * 缓存数据
     *
     * @param key 数据key
     * @param object 序列化数据
     */
    void put(String key, String object);

    /**
     * 该缓存数据是否存在
     *
     * @param key 数据Key
     * @return 是否存在
     */
    boolean isCached(String key);

    /**
     * 判断缓存是否过期， 过期则移除数据
     *
     * @param key 数据Key
     * @return 是否过期
     */
    boolean isExpired(String key);

    /**
     * 刷新缓存
     *
     * @param key 数据Key
     * @param fileContent 序列化数据
     */
    void newCache(String key, String fileContent);

    /**
     * 数据移除
     *
     * @param key 数据Key
     */
    void evict(String key);

    /**
     * 清空缓存数据
     */
    void evictAll();
}
