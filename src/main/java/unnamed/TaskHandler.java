/*
 * Delivers task messages on the given Looper's thread. what 1 finishes the task with the first
 * param, what 2 passes all params to onProgressUpdate, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.nettraffic.adjust.analysis.SafeAsyncTask;

public class TaskHandler extends Handler {

	public TaskHandler(Looper looper) {
		super(looper);
	}
    
    @Override
    public void handleMessage(Message msg) {
    	AsyncTaskMessage taskMessage = (AsyncTaskMessage) msg.obj;
        switch (msg.what) {
	        case 1:
	        	SafeAsyncTask.callFinish(taskMessage.task, taskMessage.params[0]);
				break;
	        case 2:
	        	taskMessage.task.onProgressUpdate(taskMessage.params);
	        	break;
	        default:
	            break;
        }
    }
}
