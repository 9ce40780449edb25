/*
 * Runs a SafeAsyncTask's background step on a background-priority thread. It marks the task as
 * invoked, passes the params held by TaskWorker2 to doInBackground, and returns what
 * callPostResult gives back.
 */
package unnamed;

import android.os.Process;

import com.qihoo.nettraffic.adjust.analysis.SafeAsyncTask;

public class AdjustWorker extends TaskWorker2 {
	final SafeAsyncTask task;
	
    public AdjustWorker(SafeAsyncTask pTask) {
        super();
        this.task = pTask;
    }
    
    @Override
    public Object call() {
        SafeAsyncTask.getInvokedFlag(task).set(true);

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Object result = task.doInBackground(params);
        return SafeAsyncTask.callPostResult(task, result);
    }
}
