package cc.elnotia.data.cache.video;

import cc.elnotia.data.util.Md5;

/**
 * 视频缓存工具
 */
public class ProxyCacheUtils {

    /**
     * Lowercase hex MD5 of the UTF-8 text, the name of a URL's cache file.
     */
    public static String computeMD5(String string) {
        return Md5.md5(string);
    }
}
