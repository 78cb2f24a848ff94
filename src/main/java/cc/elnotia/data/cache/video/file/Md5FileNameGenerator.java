/*
 * Names a file by the digest ProxyCacheUtils.computeMD5 returns for the URL, adding a short
 * extension from its last path segment.
 */
package cc.elnotia.data.cache.video.file;

import android.text.TextUtils;

import cc.elnotia.data.cache.video.ProxyCacheUtils;

/**
 * Md5计算文件名称
 */
public class Md5FileNameGenerator implements FileNameGenerator {

  private static final int MAX_EXTENSION_LENGTH = 4;

  public String generate(String url) {
    String extension = getExtension(url);
    String name = ProxyCacheUtils.computeMD5(url);
    return TextUtils.isEmpty(extension) ? name : name + "." + extension;
  }

  private String getExtension(String url) {
    int dotIndex = url.lastIndexOf('.');
    int slashIndex = url.lastIndexOf('/');
    // Keeps the text after the last dot only if that dot follows the last slash and at most 4
    // characters follow it: "/v.webm" gives "webm", "/v.mp4?a=1" gives "" and "/a.b/c" gives "".
    return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
        url.substring(dotIndex + 1, url.length()) : "";
  }
}
