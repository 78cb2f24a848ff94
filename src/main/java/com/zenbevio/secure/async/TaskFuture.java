/*
 * Wraps the task's worker callable and, once the future completes, hands the outcome to the owning
 * BackgroundTask's deliverResult, which posts it to the handler unless taskInvoked is set. A
 * failure thrown inside the callable is rethrown unchecked with its cause.
 */
package com.zenbevio.secure.async;

import com.zenbevio.secure.util.AppLog;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Future that hands the result of its computation back to the
 * owning {@link BackgroundTask} when done.
 */
class TaskFuture extends FutureTask {

    final BackgroundTask owner;

    TaskFuture(final BackgroundTask owner, final Callable callable) {

        super(callable);
        this.owner = owner;
    }

    @Override
    protected void done() {

        Object result = null;
        try {

            result = get();
            owner.deliverResult(result);
        } catch (InterruptedException e) {

            AppLog.logException("AsyncTask", "An error occured while executing doInBackground()", e);
        } catch (ExecutionException e) {

            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {

            // Reached after cancel(); null is posted, and finish routes it to onCancelled.
            owner.deliverResult(null);
        }
    }
}
