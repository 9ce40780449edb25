/*
 * Adjust task that sends an SMS and then handles the replies one at a time. run sends the message
 * and keeps the callback; each reply given to enqueueRequest joins a synchronized list, and only
 * the head is turned into a DirectAdjustTask. The head stays in the list until
 * removeHeadAndProcess stores it if flagged and dispatches the next one, so requests run in
 * arrival order. cancelAll stores any remaining flagged requests and empties the list.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 队列调校任务
 */
public class QueuedAdjustTask extends AdjustTaskBase {
    private static final String tag = QueuedAdjustTask.class.getSimpleName();

    // 待处理请求同步列表
    private final List<PendingRequest> pendingRequests;
    // 重试次数
    private int retryCount;

    /**
     * Set when run sends the SMS.
     */
    public long startTime;
    private final String firstValue;
    private final String secondValue;
    /**
     * Set by run and passed on by enqueueRequest, so run must come before any request is enqueued.
     */
    private AdjustCallback2 callback2;
    // 入队数
    int queuedCount;
    // 最后调校时间
    public long lastAdjustTime;
    // 当前请求引用
    private DirectAdjustTask currentRequest;

    public QueuedAdjustTask(AdjustType adjustType, String firstValue, String secondValue,
                            boolean isAuto, int cardIndex) {
        super(adjustType, isAuto, cardIndex);
        this.pendingRequests = Collections.synchronizedList(new ArrayList());
        this.retryCount = 0;
        this.queuedCount = 0;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int i) {
        retryCount = i;
    }

    public int getQueuedCount() {
        return queuedCount;
    }

    public DirectAdjustTask getCurrentRequest() {
        return currentRequest;
    }

    @Override
    public void run(Context context, AdjustCallback2 callback2) {
        // The number goes first, then the code text.
        boolean send = TrafficApi.scheduleSms(context, getSecondValue(),
                getFirstValue(), null, this.cardIndex);
        if (!send) {
            TrafficApi.setTrafficAdjustSendSmsFail(!send, this.cardIndex);
        }
        startTime = System.currentTimeMillis();
        this.callback2 = callback2;
    }

    /**
     * 入队一个请求
     */
    public void enqueueRequest(Context context, String firstValue, String secondValue,
                               String thirdValue, boolean insertDb, int cardIndex, String smsAddr) {
        PendingRequest pendingRequest = new PendingRequest(firstValue, secondValue,
                thirdValue, insertDb, cardIndex, smsAddr);
        this.pendingRequests.add(pendingRequest);
        // Counts every enqueued request; nothing in this class lowers it, so AdjustHandler's zero
        // check means no request has arrived yet.
        this.queuedCount++;
        processNext(context, callback2);
    }


    /**
     * 处理下一个请求
     */
    public synchronized void processNext(Context context, AdjustCallback2 callback) {
        PendingRequest head = peekHead();
        if (head != null) {
            // A head that was already dispatched is still in progress, so further calls do nothing
            // until removeHeadAndProcess drops it.
            if (!head.isDispatched()) {
                head.setDispatched(true);
                String thirdValue = head.thirdValue;
                int cardIndex = head.cardIndex;
                // Uses the card index stored with the request, not the task's own.
                String simSerial = DeviceInfo.getImsi(context, cardIndex);
                currentRequest = new DirectAdjustTask(context, callback, cardIndex, simSerial,
                        isAuto());
                // The request's third value is the only argument given to the request task.
                currentRequest.execute(new String[]{thirdValue});
            }
        }
    }

    /**
     * 获取队列头部请求
     */
    public synchronized PendingRequest peekHead() {
        return this.pendingRequests.isEmpty() ? null : this.pendingRequests.get(0);
    }

    /**
     * 从队列移除头部请求并且处理下一个请求
     */
    public synchronized void removeHeadAndProcess(Context context, AdjustCallback2 callback) {
        if (!this.pendingRequests.isEmpty()) {
            PendingRequest pendingRequest = peekHead();
            // A flagged request is stored through TrafficApi.insertSms before it leaves the list.
            if (pendingRequest.needsInsert) {
                TrafficApi.insertSms(context, pendingRequest.firstValue,
                        pendingRequest.secondValue, pendingRequest.thirdValue,
                        pendingRequest.cardIndex,
                        pendingRequest.extra);
            }
            // The method is synchronized, so the head checked above is the one removed here.
            this.pendingRequests.remove(0);
            processNext(context, callback);
        }
    }

    public void cancelAll(Context context) {
        if (!this.pendingRequests.isEmpty()) {
            // Unlike removeHeadAndProcess, nothing is dispatched next and currentRequest is left
            // as it is.
            for (PendingRequest pediningRequest : this.pendingRequests) {
                if (pediningRequest.needsInsert) {
                    TrafficApi.insertSms(context, pediningRequest.firstValue,
                            pediningRequest.secondValue, pediningRequest.thirdValue,
                            pediningRequest.cardIndex,
                            pediningRequest.extra);
                }
            }
            this.pendingRequests.clear();
        }
    }
}
