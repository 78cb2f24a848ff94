/*
 * Stores string responses as files in the app cache directory, one file per key named from the
 * key's MD5, and keeps each key's last write time in a shared-preferences file. Writes, refreshes
 * and evictions run as Runnables on the supplied ThreadExecutor, as does the callback form of get.
 * get(key) and readFileContent read on the calling thread. The callback form reads the file in
 * CacheObtain and posts the text to a main-looper Handler, which hands it to the most recently
 * registered DataCallback. isExpired compares the stored time with a 72-hour limit and schedules
 * eviction once the limit is passed.
 */
package cc.elnotia.data.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cc.elnotia.data.callback.DataCallback;
import cc.elnotia.data.executor.ThreadExecutor;
import cc.elnotia.data.util.FileManager;
import cc.elnotia.data.util.Md5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Android 定制 可用于缓存HttpRequest
 */
public class DataCacheImp implements IDataCache {

    private static final String DEFAULT_FILE_NAME = "cache_http_";
    private static final String SETTINGS_FILE_NAME = "cc.elnotia.data.CACHE";
    private static final String SETTINGS_KEY_LAST_CACHE_UPDATE = "last_cache_update";
    /**
     * 1000 * 60 * 60 * 72 = 259,200,000 ms, which is 72 hours; the int product stays below
     * Integer.MAX_VALUE before it widens to long.
     */
    private static final long EXPIRATION_TIME = 1000 * 60 * 60 * 72;

	/**Android Context*/
    private final Context context;
	/**Android 缓存文件夹*/
    private final File cacheDir;
	/**文件管理*/
    private final FileManager fileManager;
	/**异步执行器*/
    private final ThreadExecutor threadExecutor;
    /**回调*/
    private DataCallback dataCallback;


    /**
     * Rejects any null argument up front and keeps only the application context, so the cache
     * holds no reference to the context passed in.
     */
    public DataCacheImp(Context context, FileManager fileManager, ThreadExecutor executor) {
        if (context == null || fileManager == null || executor == null) {
            throw new IllegalArgumentException("Invalid null parameter");
        }
        this.context = context.getApplicationContext();
        this.cacheDir = this.context.getCacheDir();
        this.fileManager = fileManager;
        this.threadExecutor = executor;
    }

    /**
     * 获取数据并通过 DataCallback 返回
     *
     * @param key 数据Key
     * @param callback 回调
     */
    @Override
    public void get(final String key, final DataCallback callback) {
        final File cacheFile = buildFile(key);
        // The callback goes into a field shared by every asynchronous get, so if a second get
        // starts before the first delivers, both results reach the second callback.
        this.dataCallback = callback;
        executeAsynchronously(new CacheObtain(cacheFile));
    }

    @Override
    public String get(final String key) {
        // Reads on the calling thread; a missing file yields the empty string.
        final File cacheFile = buildFile(key);
        String data = readFileContent(cacheFile);
        return data;
    }

    /**
     * 缓存数据
     *
     * @param key 数据key
     * @param fileContent 序列化数据
     */
    @Override
    public void put(final String key, final String fileContent) {

        // Empty content is never cached. The timestamp is written at once, before the scheduled
        // write has run, so isExpired can treat the entry as fresh while its file is still being
        // written.
        if (!"".equals(fileContent)) {
            File cacheFile = buildFile(key);
            if (!isCached(key)) {
                executeAsynchronously(new CacheWriter(this.fileManager, cacheFile, fileContent));
                setLastCacheUpdateTimeMillis(key);
            } else {
                // An existing entry goes through newCache, which clears the file before writing it
                // again.
                newCache(key, fileContent);
                setLastCacheUpdateTimeMillis(key);
            }
        }
    }

    /**
     * 该缓存数据是否存在
     *
     * @param key 数据Key
     * @return 是否存在
     */
    @Override
    public boolean isCached(String key) {
        File cacheFile = buildFile(key);
        return fileManager.exists(cacheFile);
    }

    /**
     * 判断缓存是否过期， 过期则移除数据
     *
     * @param key 数据Key
     * @return 是否过期
     */
    @Override
    public boolean isExpired(String key) {
        // The time since the entry's stored timestamp is compared with EXPIRATION_TIME. Removal is
        // only scheduled, so the file may still exist right after this returns true.
        boolean isExpired = (System.currentTimeMillis() - getLastCacheUpdateTimeMillis(key)) > EXPIRATION_TIME;

        if (isExpired) {
            evict(key);
        }
        return isExpired;

    }

    @Override
    public void newCache(String key, String fileContent) {
        File cacheFile = buildFile(key);
        executeAsynchronously(new CacheNew(this.fileManager, cacheFile, fileContent));
    }

    /**
     * 数据移除
     *
     * @param key 数据Key
     */
    @Override
    public void evict(String key) {
        File cacheFile = buildFile(key);
        executeAsynchronously(new CacheEvictor(this.fileManager, cacheFile));
    }

    /**
     * 清空缓存数据
     */
    @Override
    public void evictAll() {
        // Passes the cache directory itself, not one entry's file, to the evictor.
        executeAsynchronously(new CacheEvictor(this.fileManager, this.cacheDir));
    }

    /**
     * 从 Key 创建文件
     *
     * @param key 数据Key
     * @return 文件
     */
    private File buildFile(String key) {
        // Builds cacheDir + separator + 'cache_http_' + Md5.md5(key), so the same key always
        // resolves to the same file.
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(cacheDir.getPath());
        fileNameBuilder.append(File.separator);
        fileNameBuilder.append(DEFAULT_FILE_NAME);
        String md5 = Md5.md5(key);
        fileNameBuilder.append(md5);
        return new File(fileNameBuilder.toString());
    }

    /**
     * 设置上次更新时间
     *
     * @param key 数据key
     */
    private void setLastCacheUpdateTimeMillis(String key) {
        long currentMillis = System.currentTimeMillis();
        // Each key has its own preference entry, named 'last_cache_update' followed by the key, in
        // the settings file.
        this.fileManager.writeToPreferences(this.context, SETTINGS_FILE_NAME,
                SETTINGS_KEY_LAST_CACHE_UPDATE + key, currentMillis);
    }

    /**
     * 获取最近一次更新时间
     *
     * @param key 数据key
     * @return 时间戳
     */
    private long getLastCacheUpdateTimeMillis(String key) {
        return this.fileManager.getFromPreferences(this.context, SETTINGS_FILE_NAME,
                SETTINGS_KEY_LAST_CACHE_UPDATE + key);
    }

    /***
     * 读取文件内容
     *
     * @param fi 文件
     * @return String 序列化文件内容
     */
    public String readFileContent(File fi) {
        // readLine strips any line ending, and each line is then given '\n', so CRLF becomes '\n'
        // and a final newline is added even if the file had none. On IOException the text read so
        // far is returned.
        StringBuilder fileContent = new StringBuilder();

        if (fi.exists()) {
            FileReader fr;
            BufferedReader br;

            try {
                fr = new FileReader(fi);
                br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    fileContent.append(line + "\n");
                }
                br.close();
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileContent.toString();
    }

    /***
     * 读取文件内容
     *
     * @param fi 文件
     */
    public void readFileContent(File fi,DataCallback callback) {
        // Uses the same reading rules as the String version, but hands the result straight to
        // callback on the calling thread.
        StringBuilder fileContent = new StringBuilder();

        if (fi.exists()) {
            FileReader fr;
            BufferedReader br;

            try {
                fr = new FileReader(fi);
                br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    fileContent.append(line + "\n");
                }
                br.close();
                fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        callback.parseDiskResponse(fileContent.toString());
    }


    /**
     * Bound to the main looper, so parseDiskResponse runs on the main thread; only messages with
     * arg1 1001, the value CacheObtain posts, are delivered.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1001) {
                Bundle b = msg.getData();
                String result = b.getString("content", "");
                dataCallback.parseDiskResponse(result);
            }
        }
    };

    /**
     * 安排一个异步任务去执行指定的 runnable
     *
     * @param runnable 需要执行的任务
     */
    private void executeAsynchronously(Runnable runnable) {
        this.threadExecutor.execute(runnable);
    }

    /**
     * 用于从磁盘获取数据
     */
    private class CacheObtain implements Runnable {

        private final File cacheFile;

        CacheObtain(File cacheFile) {
            this.cacheFile = cacheFile;
        }

        @Override
        public void run() {
            // Reads on the executor's thread and posts the text instead of calling the callback
            // here, so delivery happens on the main thread; an absent file posts the empty string.
            StringBuilder fileContent = new StringBuilder();
            if (cacheFile.exists()) {
                FileReader fr;
                BufferedReader br;
                try {
                    fr = new FileReader(cacheFile);
                    br = new BufferedReader(fr);
                    String line;
                    while ((line = br.readLine()) != null) {
                        fileContent.append(line + "\n");
                    }
                    br.close();
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("content", fileContent.toString());
            Message message = new Message();
            message.arg1 = 1001;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    /**
     * 缓存数据至磁盘
     */
    private static class CacheWriter implements Runnable {
        private final FileManager fileManager;
        private final File fileToWrite;
        private final String fileContent;

        CacheWriter(FileManager fileManager, File fileToWrite, String fileContent) {
            this.fileManager = fileManager;
            this.fileToWrite = fileToWrite;
            this.fileContent = fileContent;
        }

        @Override
        public void run() {
            this.fileManager.writeToFile(fileToWrite, fileContent);
        }
    }

    /**
     * 磁盘缓存刷新（清除后重新写入）
     */
    private static class CacheNew implements Runnable {
        private final FileManager fileManager;
        private final File cacheDir;
        private final String fileContent;

        CacheNew(FileManager fileManager, File cacheDir, String fileContent) {
            this.fileManager = fileManager;
            this.cacheDir = cacheDir;
            this.fileContent = fileContent;
        }

        /**
         * cacheDir here holds the single entry file from buildFile. Clearing and rewriting run in
         * one task, so the two steps keep their order.
         */
        @Override
        public void run() {
            if (this.cacheDir != null) {
                this.fileManager.clearDirectory(cacheDir);
            }
            this.fileManager.writeToFile(cacheDir, fileContent);
        }
    }

    /**
     * 从磁盘清除数据
     */
    private static class CacheEvictor implements Runnable {
        private final FileManager fileManager;
        private final File cacheDir;

        CacheEvictor(FileManager fileManager, File cacheDir) {
            this.fileManager = fileManager;
            this.cacheDir = cacheDir;
        }

        @Override
        public void run() {
            // The same task serves both a single entry file from evict and the whole cache
            // directory from evictAll.
            if (this.cacheDir != null) {
                this.fileManager.clearDirectory(cacheDir);
            }
        }
    }
}
