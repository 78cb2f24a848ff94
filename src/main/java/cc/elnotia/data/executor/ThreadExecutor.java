package cc.elnotia.data.executor;

/**
 * Runs work off the calling thread.
 */
public interface ThreadExecutor {

    void execute(Runnable runnable);
}
