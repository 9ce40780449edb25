/*
 * Runs the adjust queue's timers on a Handler: a timeout check that either keeps waiting for a
 * first reply or gives up on the current queued task, and a retry message that reruns the current
 * API task. It reaches the AdjustTaskQueue through a weak reference. On timeout it cancels the
 * request in flight, records usage, reports failure through the callback, moves the queue on and
 * broadcasts a timed-out update.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

import java.lang.ref.WeakReference;

/**
 * 调校任务的Handler
 */
class AdjustHandler extends Handler {
    /**
     * Its msg.obj must be the Context, which is passed on to the queue and to the broadcast.
     */
    static final int MSG_CHECK_TIMEOUT = 100;
    static final int MSG_RETRY_API = 101;
    /**
     * 2 * 60 * 1000 is 120000 ms, two minutes.
     */
    static final int timeoutMillis = 2 * 60 * 1000;

    // 持有弱引用到Owner对象, 避免内存泄露
    private final WeakReference ownerRef;

    public AdjustHandler(AdjustTaskQueue adjustTaskQueue) {
        // 持有弱引用到Owner对象, 避免内存泄露
        this.ownerRef = new WeakReference(adjustTaskQueue);
    }

    /**
     * Every branch calls ownerRef.get() again and uses the result directly, so the queue must
     * still be reachable when a message arrives.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHECK_TIMEOUT:
                // 请求超时处理
                Context context = (Context) msg.obj;
                // 获取当前任务
                if (((AdjustTaskQueue) this.ownerRef.get()).currentTask() == null
                        || !(((AdjustTaskQueue) this.ownerRef.get()).currentTask() instanceof QueuedAdjustTask)) {
                    // Only a QueuedAdjustTask can time out here; no current task, or a task of
                    // another type, ends handling with nothing changed.
                    break;
                }
                QueuedAdjustTask queuedTask = (QueuedAdjustTask) ((AdjustTaskQueue) this.ownerRef.get())
                        .currentTask();
                // While no request has been queued, the check moves back 30 s at a time:
                // retryCount 0 through 5 each reschedule, so the seventh check falls through to
                // the timeout path. A check made after a request was queued falls through at once.
                if (queuedTask.getQueuedCount() <= 0 && queuedTask.getRetryCount() < 6) {
                    // 尚无待处理请求, 30秒后再检查
                    if (hasMessages(MSG_CHECK_TIMEOUT)) {
                        // Clearing pending checks first leaves at most one MSG_CHECK_TIMEOUT
                        // outstanding.
                        removeMessages(MSG_CHECK_TIMEOUT);
                    }
                    sendMessageDelayed(obtainMessage(MSG_CHECK_TIMEOUT, context), 30 * 1000);
                    queuedTask.setRetryCount(queuedTask.getRetryCount() + 1);
                    return;
                } else if (TrafficApi.isAdjustEnabled()
                        && queuedTask.getQueuedCount() == 0) {
                    // Reached with a zero count only after the six reschedules ran out, and logged
                    // only when adjusting is enabled.
                    LogFacade.log("304");
                }
                BaseAdjustTask request = queuedTask.getCurrentRequest();
                if (request != null) {
                    // Cancels the request in flight before its task is dropped from the queue.
                    request.cancel(true);
                }
                // 超时处理
                if (queuedTask != null) {
                    queuedTask.lastAdjustTime = System.currentTimeMillis();
                    ((AdjustTaskQueue) this.ownerRef.get()).recordUsage(queuedTask);
                }
                // Type, auto flag and card index are read while the timed-out task is still
                // current, ahead of removeCurrentTask.
                AdjustType adjustType = AdjustTaskQueue.getInstance().currentType();
                boolean isAuto = AdjustTaskQueue.getInstance().currentTask()
                        .isAuto();
                int cardIndex = AdjustTaskQueue.getInstance().currentTask().getCardIndex();
                AdjustCallback callback = queuedTask.getCallback();
                if (callback != null) {
                    // The callback set through AdjustStarter hears of the failure here.
                    callback.onFailure();
                }
                ((AdjustTaskQueue) this.ownerRef.get()).removeCurrentTask(context);
                ((AdjustTaskQueue) this.ownerRef.get()).runCurrent(context,
                        ((AdjustTaskQueue) this.ownerRef.get()).callback);
                // Reports a failed, timed-out adjust: success false, leisure-cancel false, timeout
                // true.
                AdjustResultProcessor.sendUpdateBroadcast(context, adjustType, isAuto,
                        false, false, true, cardIndex);
                break;
            case MSG_RETRY_API:
                // API调校重试
                Context apiContext = (Context) msg.obj;
                // The cast has no type check, so this message may only be sent while the current
                // task is an ApiAdjustTask.
                ApiAdjustTask apiTask = (ApiAdjustTask) ((AdjustTaskQueue) this.ownerRef
                        .get())
                        .currentTask();
                // Reruns the same task with the queue's shared callback.
                apiTask.run(apiContext, ((AdjustTaskQueue) this.ownerRef.get()).callback);
                break;
            default:
                break;
        }
    }
}
