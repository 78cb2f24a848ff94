/*
 * Single-method contract taking a File through touch, which may throw IOException.
 */
package cc.elnotia.data.cache.video.file;

import java.io.File;
import java.io.IOException;

/**
 * 本地存储控制
 */

public interface DiskUsage {

    void touch(File file) throws IOException;
}
