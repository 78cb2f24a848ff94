/*
 * SourceInfoStorage that stores nothing: put and release do nothing, and get returns null for any
 * URL.
 */
package cc.elnotia.data.cache.video.sourcestorage;

import cc.elnotia.data.cache.video.SourceInfo;

/**
 * 无存储
 *  */
public class NoSourceInfoStorage implements SourceInfoStorage {

  @Override
  public SourceInfo get(String url) {
    return null;
  }

  @Override
  public void put(String url, SourceInfo sourceInfo) {
  }

  @Override
  public void release() {

  }
}
