/*
 * Keeps one process-wide, priority-ordered list of adjust tasks, and only the head of that list is
 * ever run. enqueue turns away duplicates and tasks of a type already queued. It inserts any other
 * task by priority, notifies observers of the provider URI and starts the head. runCurrent marks
 * the head as started and runs it with the queue's callback. For keyed tasks it also arms a
 * timeout, and it then syncs the SMS queue. Results come back through QueueAdjustCallback, which
 * sends keyed tasks to completeKeyedTask and the rest to handleFailure. Both of these remove the
 * finished head and start the next task.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

import java.util.ArrayList;
import java.util.List;

public class AdjustTaskQueue {

	private static AdjustTaskQueue instance;
	/**
	 * Index 0 is the running or next task; insertByPriority decides where every other task goes.
	 */
	private final List<AdjustTaskBase> tasks = new ArrayList<AdjustTaskBase>();

	final AdjustCallback2 callback;
	private static final String TAG = AdjustTaskQueue.class.getSimpleName();
	/**
	 * Posts the timeout and API-retry messages for this queue; completeKeyedTask and handleFailure
	 * cancel them by message code.
	 */
	private final AdjustHandler handler = new AdjustHandler(this);

	private AdjustTaskQueue() {

		callback = new QueueAdjustCallback(this);
	}

	/**
	 * Created lazily on first call; the class lock keeps concurrent first calls from making two
	 * queues.
	 */
	public static synchronized AdjustTaskQueue getInstance() {
		if (instance == null) {
			instance = new AdjustTaskQueue();
		}
		return instance;
	}

	public static synchronized boolean isCreated() {
		return instance != null;
	}

	/**
	 * The notification goes out only when a head was actually removed, so calling this on an empty
	 * queue does nothing.
	 */
	protected synchronized void removeCurrentTask(
			Context context) {
		if (!tasks.isEmpty() && currentTask() != null) {
			tasks.remove(0);

			context.getContentResolver().notifyChange(
					Uri.parse(AdjustProvider.baseUri), null);

		}

	}

	public synchronized AdjustTaskBase currentTask() {
		return !tasks.isEmpty() ? tasks.get(0) : null;
	}

	protected void scheduleNext(Context context, int cardIndex) {
	
		TrafficApi.syncSmsQueue(context, cardIndex);

	}

	public synchronized AdjustType currentType() {
		AdjustTaskBase currentTask = currentTask();
		return currentTask != null ? currentTask.getType() : null;
	}

	public synchronized boolean hasTaskOfType(AdjustType type) {
		for (AdjustTaskBase task : tasks) {
			if (task.getType() == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false when the task is rejected. A BALANCE, CALL_DUR or SMS_COUNT keyed task is
	 * rejected if any queued keyed task has equal first and second values. Every other task, and a
	 * keyed task that passes that check, is rejected if any queued task has the same type.
	 */
	public synchronized boolean enqueue(Context context, AdjustTaskBase task) {

		AdjustType type = task.getType();
		boolean isKeyedTaskQueued = true;
		if ((type == AdjustType.BALANCE || type == AdjustType.CALL_DUR || type == AdjustType.SMS_COUNT)
				&& (task instanceof QueuedAdjustTask)
				&& hasDuplicate((QueuedAdjustTask) task)) {
			isKeyedTaskQueued = false;

		} else {
			if (hasSameTypeTask(task)) {
				
				isKeyedTaskQueued = false;
				
			}else{
				
				insertByPriority(task);
				context.getContentResolver().notifyChange(
					Uri.parse(AdjustProvider.baseUri), null);
				// If the head is already started, this returns at once, so the new task waits its
				// turn.
				runCurrent(context,callback);
			}
		}
		return isKeyedTaskQueued;

	}

	/**
	 * Only API, TRAFFIC and BALANCE tasks search for a position; any other type, or a search that
	 * finds nothing, is appended at the end. Started tasks are skipped, so a new task never goes
	 * ahead of the running head. Example: in [API started, BALANCE], a TRAFFIC task skips index 0,
	 * finds BALANCE at index 1, and the list becomes [API, TRAFFIC, BALANCE].
	 */
	private void insertByPriority(AdjustTaskBase task) {

		boolean isInserted = false;

		if (task.getType() == AdjustType.API
				|| task.getType() == AdjustType.TRAFFIC
				|| task.getType() == AdjustType.BALANCE) {

			for (int i = 0; i < this.tasks.size(); i++) {
				// runCurrent marks a task as started, so that task keeps its place.
				if (this.tasks.get(i).isStarted()) {
					continue;
				}
				// An API task goes in front of the first unstarted task, so it runs before every
				// waiting task.
				if (task.getType() == AdjustType.API) {
					this.tasks.add(i, task);
					isInserted = true;
					break;
				} else if (task.getType() == AdjustType.TRAFFIC) {
					// insert before the first task that is not an API task

					if (this.tasks.get(i).getType() != AdjustType.API) {
						this.tasks.add(i, task);
						isInserted = true;
						break;
					}
					// otherwise insert right after the API task
					this.tasks.add(i + 1, task);
					isInserted = true;
					break;
				} else if (task.getType() == AdjustType.BALANCE) {
					// insert before a task that is neither API nor TRAFFIC
					if (this.tasks.get(i).getType() != AdjustType.API
							&& this.tasks.get(i).getType() != AdjustType.TRAFFIC) {
						// Example: in [API started, API, TRAFFIC, SMS_COUNT], a BALANCE task
						// passes over the waiting API at index 1. It then lands after TRAFFIC at
						// index 3, ahead of SMS_COUNT.
						this.tasks.add(i, task);
						isInserted = true;
						break;
					}
					if (this.tasks.get(i).getType() == AdjustType.TRAFFIC) {
						// insert right after the TRAFFIC task

						this.tasks.add(i + 1, task);
						isInserted = true;
						break;
					}

					if (this.tasks.get(i).getType() != AdjustType.API) {

						this.tasks.add(i, task);
						isInserted = true;
						break;
					}

				}
			}
		}
		if (!isInserted) {
			this.tasks.add(task);
		}

	}

	/**
	 * Matches a queued keyed task of any type whose first and second values both equal the new
	 * task's values.
	 */
	private boolean hasDuplicate(QueuedAdjustTask keyedTask) {
		boolean hasDuplicate = false;

		for (AdjustTaskBase task : tasks) {

			if (!(task instanceof QueuedAdjustTask))
				continue;
			QueuedAdjustTask other = (QueuedAdjustTask) task;
			if (other.getFirstValue().equals(keyedTask.getFirstValue())
					&& other.getSecondValue()
							.equals(keyedTask.getSecondValue())) {
				hasDuplicate = true;
				break;
			}
		}
		return hasDuplicate;
	}

	private boolean hasSameTypeTask(AdjustTaskBase task) {
		boolean hasSame = false;
		for (AdjustTaskBase simpleTask : tasks) {
			if (simpleTask.getType() == task.getType()) {
				hasSame = true;
				break;
			}
		}
		return hasSame;
	}

	public synchronized boolean hasQueuedType(AdjustType type) {
		boolean hasQueued = false;
		for (AdjustTaskBase task : tasks) {
			if (task.getType() == type) {
				hasQueued = true;
				break;
			}
		}
		return hasQueued;
	}

	/**
	 * Returns false only when the queue is empty; a head that is already started gives true
	 * without being run again.
	 */
	public synchronized boolean runCurrent(Context context, AdjustCallback2 caller) {
		boolean isRunning = true;
		final AdjustTaskBase task = currentTask();
		if (task == null) {
			isRunning = false;
			return isRunning;
		}
		if (task.isStarted()) {
			return isRunning;
		}
		// The flag is set before run, so a nested runCurrent during run returns at once instead of
		// starting the same task twice.
		task.setStarted(true);
		task.run(context, callback);
		if (task instanceof QueuedAdjustTask) {
			// Only keyed tasks get the timeout. The message carries the context and fires after
			// timeoutMillis unless a successful completeKeyedTask removes it first.
			final Message message = handler.obtainMessage(AdjustHandler.MSG_CHECK_TIMEOUT, context);
			handler.sendMessageDelayed(message,
					AdjustHandler.timeoutMillis);
		}
		// The SMS queue sync follows every start and uses the card index of the task that was just
		// started.
		scheduleNext(context, task.cardIndex);

		return isRunning;
	}

	/**
	 * Treats the head as a QueuedAdjustTask. On success it cancels the pending timeout, stamps
	 * lastAdjustTime, counts the run's duration, notifies the task's callback, removes the head
	 * and starts the next task. On failure the head stays in place, removeHeadAndProcess is called
	 * on it, and false is returned.
	 */
	boolean completeKeyedTask(final Context context, boolean success) {
		QueuedAdjustTask task = (QueuedAdjustTask) currentTask();
		boolean isSuccess = true;
		AdjustCallback callback = task.getCallback();

		if (success) {
			handler.removeMessages(AdjustHandler.MSG_CHECK_TIMEOUT);
			if (task != null) {
				task.lastAdjustTime = System.currentTimeMillis();
				recordUsage(task);
			}
			if (callback != null) {
				callback.onSuccess();
			}
			removeCurrentTask(context);
			// cancelAll is called on the task after it has already left the list.
			task.cancelAll(context);

			runCurrent(context,this.callback);
		} else {
			task.removeHeadAndProcess(context, this.callback);

			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Treats the head as an ApiAdjustTask. On failure with retries enabled and the limit not yet
	 * reached, it posts MSG_RETRY_API and returns false with the head kept. Otherwise it clears
	 * pending retries, reports success or failure to the task's callback, removes the head and
	 * runs the next task.
	 */
	final boolean handleFailure(Context context, boolean isSuccess) {
		AdjustType type = null;
		boolean isAuto = false;
		int cardIndex = SimInfoFacade.TYPE_NONE;
		if (isSuccess) {
			handler.removeMessages(AdjustHandler.MSG_RETRY_API);
		} else {

			ApiAdjustTask task = (ApiAdjustTask) currentTask();

			type = task.getType();
			isAuto = task.isAuto();
			cardIndex = task.getCardIndex();
			if (task.isRetryEnabled()) {
				if (!task.isRetryLimitReached()) {
					final Message message = handler.obtainMessage(AdjustHandler.MSG_RETRY_API, context);
					// Delay in ms is the API poll interval times 1000; for example, interval 2 waits
					// 2000 ms and interval 0 retries at once.
					handler.sendMessageDelayed(message, TrafficApi.getApiPollInterval() * 1000);

					return false;
				}
			}
			Log.w(TAG, "current task fail");

			handler.removeMessages(AdjustHandler.MSG_RETRY_API);
		}
		ApiAdjustTask task = (ApiAdjustTask) currentTask();
		AdjustCallback callback = task != null ? task.getCallback()
				: null;

		if (callback != null) {
			if (isSuccess) {
				callback.onSuccess();
			} else {
				callback.onFailure();
			}

		}
		removeCurrentTask(context);
		boolean isContinue = runCurrent(context, this.callback);

		if (isSuccess) {

			return true;
		} else if (!isContinue) {
			// type, isAuto and cardIndex were read from the failed task before its removal; this
			// broadcast goes out only when no further task was started.
			AdjustResultProcessor.sendUpdateBroadcast(context, type, isAuto,
					false, false, true, cardIndex);
			return false;
		}
		return false;

	}

	/**
	 * The key is "N", then the type's ordinal plus one, then the bucket; for example, ordinal 0
	 * with bucket 3 gives "N13". That per-card int preference is raised by one.
	 */
	void recordUsage(QueuedAdjustTask task) {
		long useTime = task.lastAdjustTime - task.startTime;
		int index = task.getType().ordinal() + 1;
		String key = "N" + index + usageBucket(useTime);

		TrafficApi.setIntPref(key,
				TrafficApi.getIntPref(key, task.cardIndex, 0) + 1, task.cardIndex);
	}

	// 1: within the timeout, 2-7: per 30 s after the timeout, 8: otherwise
	private int usageBucket(long usageTime) {
		// A zero or negative duration falls through to 8. For example, with timeout T, a duration
		// of T + 45000 ms gives 2 + 45000 / 30000 = 3, and the largest in-range value, T + 179999,
		// gives 7.
		if (0 < usageTime && usageTime < AdjustHandler.timeoutMillis)
			return 1;
		if (usageTime >= AdjustHandler.timeoutMillis
				&& usageTime < AdjustHandler.timeoutMillis + 3 * 60 * 1000) {
			return 2 + ((int) usageTime - AdjustHandler.timeoutMillis)
					/ (30 * 1000);
		}
		return 8;

	}

}
