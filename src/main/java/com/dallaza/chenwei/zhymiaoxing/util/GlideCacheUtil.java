/*
 * Reports how much disk space Glide's photo cache directory uses, and clears Glide's memory and
 * disk caches. getCacheSize walks the directory with folderSize and turns the byte total into a
 * two-decimal string with formatSize. clearImageAllCache chooses its path by the calling thread:
 * the memory clear goes to the main thread and the disk clear runs off it, and on both paths the
 * disk clear finishes before the method returns, unless the wait is interrupted.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：读大小、清理。
 */
public class GlideCacheUtil {

    /**
     * Created eagerly; the class has no fields, so this one shared instance carries no state
     * between calls.
     */
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 磁盘缓存大小，如 "0.00KB"、"1.25MB"。
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 清内存缓存和磁盘缓存；返回时磁盘缓存已清完，可以马上重读大小。
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // On the main thread memory is cleared directly, but the disk clear runs on a worker
        // thread that is joined, so the caller still waits until the disk cache is empty.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            // 磁盘缓存只能在子线程清，这里等它清完
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            });
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; in this case the method can return before the disk
                // clear has finished.
                Thread.currentThread().interrupt();
            }
        } else {
            // Off the main thread the memory clear is posted to the main looper and may run after
            // this method returns, while the disk clear runs synchronously on the calling thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
            glide.clearDiskCache();
        }
    }

    /**
     * Adds up file lengths recursively. A null or missing path counts as 0, and a directory whose
     * listing comes back null adds nothing.
     */
    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Starts at KB and divides by 1024 while the value is at least 1024, stopping at TB. Example:
     * 1,310,720 bytes is 1280 KB, which becomes 1.25 and gives "1.25MB". Sizes below 1024 bytes
     * show as fractions of a KB, so 512 bytes gives "0.50KB".
     */
    private String formatSize(long bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024d;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
