/*
 * Creates plain threads that run the given task, each with the next number from its counter.
 */
package com.zenbevio.secure.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "BackgroundTask #n".
 */
class NamedThreadFactory implements ThreadFactory {

    /**
     * Atomic, so threads created at the same time still get distinct numbers.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
    }
}
