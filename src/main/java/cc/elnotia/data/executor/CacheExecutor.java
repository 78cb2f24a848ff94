package cc.elnotia.data.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 缓存读写线程。Every instance shares one worker thread, so cache work runs in the order it was
 * handed in (a clear before its rewrite); the thread ends when idle.
 */
public class CacheExecutor implements ThreadExecutor {

    private static final ThreadPoolExecutor POOL;

    static {
        POOL = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "data-cache");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        POOL.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
