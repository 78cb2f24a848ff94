/*
 * DiskUsage whose touch does nothing, so it never tracks or deletes files.
 */
package cc.elnotia.data.cache.video.file;

import java.io.File;
import java.io.IOException;

/**
 * 本地存储
 */

public class UnlimitedDiskUsage implements DiskUsage {
    @Override
    public void touch(File file) throws IOException {
    }
}
