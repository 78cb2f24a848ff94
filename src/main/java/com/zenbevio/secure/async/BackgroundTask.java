package com.zenbevio.secure.async;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>An asynchronous background task whose result is posted back
 * through a {@link android.os.Handler} once the computation is done.</p>
 *
 * <p>See {@link android.os.AsyncTask} for the model this class follows.</p>
 */
public abstract class BackgroundTask {

    /**
     * The size of our work queue.
     */
    private static final int WORK_QUEUE_SIZE = 10;

    /**
     * The number of core threads used by our thread pool.
     */
    private static final int CORE_THREADS = 5;

    /**
     * The maximum number of threads allocated by
     * to deal with heavy load. Their timeout is set using
     * {@link #KEEP_ALIVE_TIME} and {@link #KEEP_ALIVE_TIME_UNIT}.
     */
    private static final int MAXIMUM_POOL_SIZE = 128;

    /**
     * The threads created to deal with heavy load will return in
     * <strong>1</strong> second.
     */
    private static final long KEEP_ALIVE_TIME = 1;

    /**
     * The timeout unit used. In seconds.
     */
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Creates the threads of the global {@link Executor}.
     */
    private static final ThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * The work queue of our pool of threads.
     */
    private static final BlockingQueue workQueue = new LinkedBlockingQueue(WORK_QUEUE_SIZE);
    /**
     * A global pool of threads. To execute tasks in <strong>parallel</strong>, use
     * {@link BackgroundTask#threadPoolExecutor}.
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(CORE_THREADS, MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, workQueue, threadFactory);
    /**
     * A global pool that executes tasks <strong>serially</strong> and not in parallel.
     * This is the default executor when spawning a new asynchronous task.
     */
    public static final Executor serialExecutor = new SerialExecutor();
    /**
     * The {@link Handler} used.
     */
    private static final ResultHandler handler = new ResultHandler();
    /**
     * The default executor. By default, tasks run one at a time.
     *
     * @see #threadPoolExecutor
     * @see #serialExecutor
     */
    private static volatile Executor defaultExecutor = serialExecutor;
    /**
     * The status of our {@link BackgroundTask}.
     */
    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    /**
     * The {@link Callable} used to wrap our <i>task</i>.
     */
    private final WorkerCall worker;
    /**
     * The {@link FutureTask} used to wait for the result of the
     * asynchronous.
     */
    private final FutureTask future;

    {

        worker = new WorkerCallImpl(this);
        future = new TaskFuture(this, worker);
    }

    /**
     * Called on the handler's thread with the posted progress values.
     *
     * @param values The progress values to update the UI with.
     */
    protected void onProgressUpdate(Object... values) {
    }

    /**
     * <p>Runs on the calling thread before the task is handed to the executor.
     * The invocation does not undergo any parameters.</p>
     */
    protected void onPreExecute() {
    }

    /**
     * The computational task, which returns an object typed to the
     * subclass. This object may or may not be processed
     * in {@link #onSuccess}.
     *
     * @param params The parameters of the task.
     * @return An object typed to the subclass.
     * @see #onSuccess(Object)
     */
    protected abstract Object runInBackground(Object... params);

    /**
     * <p>Runs on the handler's thread after {@link #runInBackground} completes
     * without the task being cancelled.
     *
     * <p>An object typed to the subclass is the result of the computation.
     * This parameter may not be used.</p>
     *
     * @param result the computed object
     */
    protected void onSuccess(Object result) {
    }

    /**
     * <P>Runs on the handler's thread instead of {@link #onSuccess} when the
     * task has been cancelled through {@link #cancel}.
     *
     * <p>An object, which was the result of the computation, is passed
     * as a parameter. This parameter may not be used.</p>
     *
     * @param result the computed object
     * @see #cancel
     * @see #isCancelled()
     */
    protected void onCancelled(Object result) {
        onCompleted();
    }

    /**
     * Called from the default implementation of {@link #onCancelled}.
     */
    protected void onCompleted() {
    }

    /**
     * Posts the result unless {@link #taskInvoked} is set.
     *
     * @param result the computed object or null
     */
    void deliverResult(Object result) {

        if (!taskInvoked.get()) {

            postResult(result);
        }
    }

    /**
     * Posts the result to the handler, which finishes the task on its thread.
     *
     * @return the result that was posted
     */
    final Object postResult(Object result) {

        handler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
        return result;
    }

    /**
     * Delivers results (what 1) and progress updates (what 2).
     */
    private static class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message message) {

            TaskMessage taskMessage = (TaskMessage) message.obj;
            switch (message.what) {

                case 1:
                    taskMessage.task.finish(taskMessage.args[0]);
                    break;

                case 2:
                    taskMessage.task.onProgressUpdate(taskMessage.args);
                    break;

                default:
            }
        }
    }

    /**
     * After the background task has finished, this is the closing act. It will
     * call the respective method depending on the state of cancellation.
     *
     * @param result the result of the {@link #runInBackground}.
     */
    private void finish(Object result) {

        if (isCancelled()) {

            onCancelled(result);
        } else {

            onSuccess(result);
        }
        status = Status.FINISHED;
    }

    /**
     * Executes the task on the default executor.
     *
     * @param params the parameters of the task
     * @return this instance of {@link BackgroundTask}
     */
    public final BackgroundTask executeDefault(Object... params) {
        return executeOnExecutor(defaultExecutor, params);
    }

    /**
     * <p>Executes the task on a custom {@link Executor}.</p>
     *
     * <p>The user may choose an executor from the following <i>globally</i> cached instances:</p>
     * <ul>
     * <li>{@link BackgroundTask#serialExecutor}: Tasks are executed one at a time in serial order
     * (<i>default choice</i>).</li>
     * <li>{@link BackgroundTask#threadPoolExecutor}: This {@link Executor} allows a designated
     * number of tasks to be executed in parallel, which will enhance performance when
     * there are plenty.</li>
     * </ul>
     *
     * @param executor the executor to execute this task
     *                 <i>on</i>
     * @param params   the parameters
     * @return this task
     * @throws IllegalStateException if the task is {@link Status#RUNNING} or
     *                               {@link Status#FINISHED}
     */
    public final BackgroundTask /*<T>*/ executeOnExecutor(Executor executor, Object... params) {

        if (status != Status.PENDING) {

            switch (status) {

                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");

                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        status = Status.RUNNING;

        onPreExecute();

        /* Configure the (parameterized) task */
        worker.params = params;

        executor.execute(future);

        return this;
    }

    /**
     * Attempts to cancel execution of this task. This will attempt to
     * interrupt the thread that is <i>currently</i> executing the task
     * if {@code mayInterruptIfRunning} is set.
     *
     * @param mayInterruptIfRunning whether a running thread may be interrupted
     * @return false if the task could not be cancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {

        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * <p>Has this task been cancelled?</p>
     *
     * @return <code>true</code> if {@link #cancel} has been called.
     */
    public final boolean isCancelled() {

        return this.cancelled.get();
    }

    private static class TaskMessage {

        final BackgroundTask task;
        final Object[] args;

        TaskMessage(BackgroundTask task, Object... args) {

            this.task = task;
            this.args = args;
        }
    }

    /**
     * Lifecycle state of a task.
     */
    public static enum Status {

        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the result has been delivered.
         */
        FINISHED,
    }

    /**
     * Parameterized {@link Callable}.
     */
    abstract static class WorkerCall implements Callable {

        Object[] params;

        WorkerCall() {
        }
    }

    static class SerialExecutor implements Executor {

        final TaskQueue tasks = new TaskQueue();
        Runnable active;

        protected synchronized void scheduleNext() {

            if ((active = (Runnable) tasks.poll()) != null) {
                threadPoolExecutor.execute(active);
            }
        }

        @Override
        public synchronized void execute(final Runnable classInstance) {

            tasks.offer(new ScheduledRunnable(this, classInstance));
            if (active == null) {

                scheduleNext();
            }
        }
    }
}
