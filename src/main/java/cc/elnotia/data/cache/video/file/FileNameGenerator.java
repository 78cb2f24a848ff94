/*
 * Turns a URL string into a generated name string through one method.
 */
package cc.elnotia.data.cache.video.file;

/**
 *  文件名称生成
 */

public interface FileNameGenerator {

  String generate(String url);
}
