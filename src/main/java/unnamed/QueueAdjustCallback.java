/*
 * Passes a task's completion back to the queue: keyed tasks go to completeKeyedTask, all others to
 * handleFailure, and an empty queue just reports true.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;

class QueueAdjustCallback implements AdjustCallback2 {
	final AdjustTaskQueue queue;

	QueueAdjustCallback(AdjustTaskQueue queue) {
		this.queue = queue;
	}

	@Override
	public boolean onComplete(final Context context, boolean success) {
		AdjustTaskBase task = queue.currentTask();
		if (task == null) {
			return true;
		}
		boolean isSuccess;
		if (task instanceof QueuedAdjustTask) {
			isSuccess = queue.completeKeyedTask(context, success);
		} else {
			isSuccess = queue.handleFailure(context, success);
		}

		return isSuccess;
	}
}
