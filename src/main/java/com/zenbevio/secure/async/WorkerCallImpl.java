package com.zenbevio.secure.async;

/**
 * The task's work: marks the task as invoked, so that TaskFuture does not post a second result,
 * runs it in the background and posts its result.
 */
class WorkerCallImpl extends BackgroundTask.WorkerCall {

    private final BackgroundTask task;

    WorkerCallImpl(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        return task.postResult(task.runInBackground(params));
    }
}
