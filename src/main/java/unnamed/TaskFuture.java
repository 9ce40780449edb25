package unnamed;

import com.qihoo.nettraffic.adjust.analysis.SafeAsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future a SafeAsyncTask hands to its executor. When it ends without its worker having run
 * (cancelled before start), the result is still posted, so onCancelled is called.
 */
public class TaskFuture extends FutureTask {
    final SafeAsyncTask task;

    public TaskFuture(SafeAsyncTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            SafeAsyncTask.callPostIfNotInvoked(task, get());
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            SafeAsyncTask.callPostIfNotInvoked(task, null);
        }
    }
}
