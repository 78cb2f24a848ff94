/*
 * Store of SourceInfo keyed by URL string, with get, put and release.
 */
package cc.elnotia.data.cache.video.sourcestorage;

import cc.elnotia.data.cache.video.SourceInfo;

/**
 * 数据源存储
 */

public interface SourceInfoStorage {

  SourceInfo get(String url);

  void put(String url, SourceInfo sourceInfo);

  void release();
}
