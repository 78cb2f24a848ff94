/*
 * Starts one background download thread per tag and sends each task's progress and final result,
 * on the main thread, to the callback registered under that tag. Two concurrent maps keyed by tag
 * hold the registered callbacks and the tasks not yet finished. The worker thread reaches this
 * class only through the task listener. Every callback lookup, and the removal of a finished task,
 * happens inside a Runnable posted to the main Looper.
 */
package com.dm.network.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件下载。先用 tag 注册回调，再用同一个 tag 调 download；回调都在主线程。
 */
public class DownLoadManager {

    public interface DownLoadCallBack {
        /** 下载失败或被停止。 */
        void onStop(DownloadTask task);

        /** 进度 0 到 1。 */
        void onPersent(DownloadTask task, float persent);

        /** 下载完成，文件已写到 task.getPath()。 */
        void onEnd(DownloadTask task);
    }

    /**
     * Callbacks are looked up when each posted event runs, not when the download starts. A
     * callback registered after download still gets later events, and with no callback registered
     * the events are dropped.
     */
    private final Map<String, DownLoadCallBack> callBacks = new ConcurrentHashMap<>();
    /**
     * An entry stays until the finish event has run on the main thread, so a repeat call with the
     * same tag in that window returns the finished task.
     */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void regeisterCallBack(String tag, DownLoadCallBack callBack) {
        // Passing a null callback unregisters the tag.
        if (callBack == null) callBacks.remove(tag);
        else callBacks.put(tag, callBack);
    }

    /**
     * 把 url 下载到 path。headers 为附加的请求头，可为 null。同一 tag 的任务正在下载时不重复开始。
     */
    public DownloadTask download(String tag, String url, Map<String, String> headers, String path) {
        DownloadTask running = tasks.get(tag);
        if (running != null) return running;
        DownloadTask task = new DownloadTask(tag, url, headers, path, new DownloadTask.Listener() {
            @Override
            public void onProgress(final DownloadTask t) {
                // The percent is read on the worker thread before posting, so each queued event
                // carries the value at that moment, not whatever the task holds when the Runnable
                // runs.
                final float percent = t.getPercent();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DownLoadCallBack cb = callBacks.get(t.getTag());
                        if (cb != null) cb.onPersent(t, percent);
                    }
                });
            }

            @Override
            public void onFinish(final DownloadTask t, final boolean success) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The task is removed before any callback lookup, so the tag is freed for
                        // a new download even when no callback is registered.
                        tasks.remove(t.getTag());
                        DownLoadCallBack cb = callBacks.get(t.getTag());
                        if (cb == null) return;
                        if (success) cb.onEnd(t);
                        else cb.onStop(t);
                    }
                });
            }
        });
        tasks.put(tag, task);
        // Each task gets its own thread named after the tag, e.g. download-avatar.
        new Thread(task, "download-" + tag).start();
        return task;
    }
}
