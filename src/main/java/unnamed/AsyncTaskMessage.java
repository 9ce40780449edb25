/*
 * Pairs a task with its arguments so TaskHandler can dispatch finish and progress messages.
 */
package unnamed;

import com.qihoo.nettraffic.adjust.analysis.SafeAsyncTask;

public class AsyncTaskMessage {
	final SafeAsyncTask task;
	final Object[] params;
	
    public AsyncTaskMessage(SafeAsyncTask task, Object... params) {
        this.task = task;
        this.params = params;
    }
}
