package com.zenbevio.secure.async;

/**
 * Runs one queued task, then lets the serial executor start the next one, even when the task
 * throws.
 */
class ScheduledRunnable implements Runnable {

    private final BackgroundTask.SerialExecutor executor;
    private final Runnable runnable;

    ScheduledRunnable(BackgroundTask.SerialExecutor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
