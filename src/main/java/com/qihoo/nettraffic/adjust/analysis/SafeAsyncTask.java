/*
 * Runs a task's work through a FutureTask on a shared thread pool and hands its result back
 * through a handler on the main looper. The constructor pairs a worker with a future built around
 * it, and executeOnExecutor stores the parameters on the worker and submits the future. postResult
 * sends the result, paired with the task, as message 1 to that handler. finish chooses
 * onCancelledWithResult or onPostExecute from the cancel flag. The status moves from PENDING to
 * RUNNING to FINISHED, so each instance runs once, and the static call helpers give other classes
 * access to the private posting and finishing steps.
 */
package com.qihoo.nettraffic.adjust.analysis;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdjustWorker;
import unnamed.AsyncTaskMessage;
import unnamed.AsyncTaskThreadFactory;
import unnamed.TaskFuture;
import unnamed.TaskHandler;
import unnamed.TaskWorker2;

public abstract class SafeAsyncTask {
    /**
     * The pool keeps up to 5 threads, then queues up to 10 tasks, and only then adds threads up to
     * 128; ThreadPoolExecutor's default policy rejects any task beyond that with an exception.
     */
    private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();
    private static final BlockingQueue workQueue = new LinkedBlockingQueue<Runnable>(10);
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    /**
     * Messages obtained from this handler are delivered through the main looper, one for the whole
     * process.
     */
    private static final TaskHandler mainHandler = new TaskHandler(Looper.getMainLooper());
    private static volatile Executor defaultExecutor = threadPoolExecutor;
    private volatile Status status = Status.PENDING;
    /**
     * Set by cancel and never cleared; finish reads it to choose the callback.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Read only by postIfNotInvoked; getInvokedFlag exposes the same object, so other code can set
     * it to stop a later post.
     */
    private final AtomicBoolean invoked = new AtomicBoolean();
    private final TaskWorker2 worker;
    private final FutureTask future;

    public abstract Object doInBackground(Object ... params);

    public static Object callPostResult(SafeAsyncTask task, Object result) {
        return task.postResult(result);
    }

    public static AtomicBoolean getInvokedFlag(SafeAsyncTask task) {
        return task.invoked;
    }

    public static void callPostIfNotInvoked(SafeAsyncTask task, Object result) {
        task.postIfNotInvoked(result);
    }

    public static void callFinish(SafeAsyncTask task, Object result) {
        task.finish(result);
    }

    /**
     * Posts only while the invoked flag is false; once that flag is set, the call does nothing.
     */
    private void postIfNotInvoked(Object obj) {
        if (!(this.invoked.get())) {
            postResult(obj);
        }

    }

    /**
     * Returns its input unchanged so a caller can post and pass the value on in one expression.
     */
    private Object postResult(Object result) {
        Message message = mainHandler.obtainMessage(1, new AsyncTaskMessage(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * The worker is created first because the future wraps it.
     */
    public SafeAsyncTask() {
        this.worker = new AdjustWorker(SafeAsyncTask.this);
        this.future = new TaskFuture(SafeAsyncTask.this, this.worker);
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(Object result) {
    }

    public void onProgressUpdate(Object... values) {
    }

    protected void onCancelledWithResult(Object result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    /**
     * The flag is set before the future is cancelled, so finish takes the cancelled path even when
     * future.cancel returns false because the work already completed.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.cancelled.set(true);
        return this.future.cancel(mayInterruptIfRunning);
    }

    public final SafeAsyncTask execute(Object ... params) {
        return executeOnExecutor(defaultExecutor, params);
    }

    public final SafeAsyncTask executeOnExecutor(Executor executor, Object ... params) {
        // PENDING falls through; RUNNING and FINISHED throw, so a second execute on the same
        // instance always fails.
        if (this.status != Status.PENDING) {
            switch (this.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed" + " (a task can be executed only once)");
            }
        }

        // Set before onPreExecute, so an execute call made from inside that hook throws instead of
        // running twice.
        this.status = Status.RUNNING;
        onPreExecute();
        // Stored before submission so the worker has the parameters by the time the future runs.
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    private void finish(Object result) {
        if (isCancelled()) onCancelledWithResult(result);
        else onPostExecute(result);
        // Set after the callback; any later execute call throws.
        this.status = Status.FINISHED;
    }
}
