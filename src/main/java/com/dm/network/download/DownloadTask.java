/*
 * Downloads one URL to a file on whatever thread runs it, and reports through the Listener given
 * by its creator. The progress fields are volatile because the worker writes them while other
 * threads read them through the getters. stop() only sets a flag, which the read loop checks
 * between chunks. run() ends with exactly one onFinish call, after the connection is closed and,
 * on failure or stop, the partial file is deleted.
 */
package com.dm.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 一个下载任务：在后台线程用 HttpURLConnection 把 url 下载到 path。
 * 进度与结果由 DownLoadManager 转到主线程回调。
 */
public class DownloadTask implements Runnable {

    interface Listener {
        void onProgress(DownloadTask task);

        void onFinish(DownloadTask task, boolean success);
    }

    private final String tag;
    private final String url;
    private final Map<String, String> headers;
    private final String path;
    private final Listener listener;
    /**
     * Checked once per read, so a blocked read must return or time out before a stop takes effect.
     */
    private volatile boolean stopped;
    /**
     * Stays -1 until a 2xx response arrives, and getContentLength also gives -1 when the server
     * sends no length.
     */
    private volatile long total = -1;
    private volatile long downloaded;
    private volatile String error;

    DownloadTask(String tag, String url, Map<String, String> headers, String path, Listener listener) {
        this.tag = tag;
        this.url = url;
        this.headers = headers;
        this.path = path;
        this.listener = listener;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /** 文件总长度，服务器没给时为 -1。 */
    public long getTotal() {
        return total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** 失败或停止的原因，成功时为 null。 */
    public String getError() {
        return error;
    }

    /** 0 到 1；总长度未知时为 0。 */
    public float getPercent() {
        // Example: 250000 of 1000000 bytes gives 0.25. The min caps the value at 1 if more bytes
        // arrive than the server announced.
        return total > 0 ? Math.min(1f, (float) downloaded / total) : 0f;
    }

    /** 停止下载，已写的文件会被删除。 */
    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        File file = new File(path);
        HttpURLConnection conn = null;
        boolean ok = false;
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            int code = conn.getResponseCode();
            // Any non-2xx status aborts. A 404 becomes the error text
            // java.lang.IllegalStateException: HTTP 404 through toString in the catch below.
            if (code / 100 != 2) throw new IllegalStateException("HTTP " + code);
            total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                // The listener is called only when the whole-number percentage changes, so a known
                // length gives at most 101 calls whatever the number of chunks. With an unknown
                // length the percent stays 0, so only the first chunk reports.
                int lastPercent = -1;
                while (!stopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    downloaded += n;
                    int percent = (int) (getPercent() * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(this);
                    }
                }
            }
            // Leaving the loop through stop counts as failure, so the file is deleted and onFinish
            // gets false.
            ok = !stopped;
            if (stopped) error = "stopped";
        } catch (Exception e) {
            error = e.toString();
        } finally {
            if (conn != null) conn.disconnect();
            if (!ok) file.delete();
            // Runs on every path, including exceptions, so the manager always gets a finish event
            // and clears the tag.
            listener.onFinish(this, ok);
        }
    }
}
