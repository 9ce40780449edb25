/*
 * Entry points that queue one SMS-based adjust per kind: traffic, balance, call duration and SMS
 * count. Each refuses when the queue already holds a task of that type. Otherwise it looks up the
 * code text and target number for the card and enqueues a QueuedAdjustTask carrying the caller's
 * callback, but only when both values pass TextChecker.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

/**
 * 调校任务启动器
 */
public class AdjustStarter {
    private static final String tag = AdjustStarter.class.getSimpleName();

    /**
     * 启动流量调校
     */
    public static boolean startTrafficAdjust(Context context, boolean isAuto, int cardIndex,
                                             AdjustCallback callback) {
        // The return value only says that no task of this type was queued; it is true even when
        // the code or number is invalid and nothing is enqueued.
        boolean started = !AdjustTaskQueue.getInstance().hasTaskOfType(AdjustType.TRAFFIC);
        if (started) {
            String openingSms = TrafficApi.getAdjustCode(context, cardIndex);
            String openingNo = TrafficApi.getAdjustNumber(context, cardIndex);
            if (TextChecker.isValidValue(openingSms) && TextChecker.isValidValue(openingNo)) {
                // The code goes in as firstValue and the number as secondValue;
                // QueuedAdjustTask.run hands them to scheduleSms in reverse order, number first.
                QueuedAdjustTask task = new QueuedAdjustTask(AdjustType.TRAFFIC, openingSms, openingNo,
                        isAuto, cardIndex);
                // The callback is set before enqueue so it is in place for a timeout on this task.
                task.setCallback(callback);
                AdjustTaskQueue.getInstance().enqueue(context, task);
            }
        }
        return started;
    }

    /**
     * 启动余额调校
     */
    public static boolean startBalanceAdjust(Context context, boolean isAuto, int cardIndex,
                                             AdjustCallback callback) {
        // Same pattern as startTrafficAdjust, using the balance code and number.
        boolean started = !AdjustTaskQueue.getInstance().hasTaskOfType(AdjustType.BALANCE);
        if (started) {
            String openingSms = TrafficApi.getBalanceAdjustCode(context, cardIndex);
            String openingNo = TrafficApi.getBalanceAdjustNumber(context, cardIndex);
            if (TextChecker.isValidValue(openingSms) && TextChecker.isValidValue(openingNo)) {
                QueuedAdjustTask task = new QueuedAdjustTask(AdjustType.BALANCE, openingSms, openingNo,
                        isAuto, cardIndex);
                task.setCallback(callback);
                AdjustTaskQueue.getInstance().enqueue(context, task);
            }
        }
        return started;
    }

    /**
     * 启动通话时长调校
     */
    public static boolean startCallDurAdjust(Context context, boolean isAuto, int cardIndex,
                                             AdjustCallback callback) {
        // Same pattern, using the call-duration code and number.
        boolean started = !AdjustTaskQueue.getInstance().hasTaskOfType(AdjustType.CALL_DUR);
        if (started) {
            String openingSms = TrafficApi.getCalldurAdjustCode(context, cardIndex);
            String openingNo = TrafficApi.getCalldurAdjustNumber(context, cardIndex);
            if (TextChecker.isValidValue(openingSms) && TextChecker.isValidValue(openingNo)) {
                QueuedAdjustTask task = new QueuedAdjustTask(AdjustType.CALL_DUR, openingSms, openingNo,
                        isAuto, cardIndex);
                task.setCallback(callback);
                AdjustTaskQueue.getInstance().enqueue(context, task);
            }
        }
        return started;
    }

    /**
     * 启动短信条数调校
     */
    public static boolean startSmsCountAdjust(Context context, boolean isAuto, int cardIndex, AdjustCallback callback) {
        // Same pattern, using the SMS-count code and number.
        boolean started = !AdjustTaskQueue.getInstance().hasTaskOfType(AdjustType.SMS_COUNT);
        if (started) {
            String openingSms = TrafficApi.getSmsAdjustCode(context, cardIndex);
            String openingNo = TrafficApi.getSmsAdjustNumber(context, cardIndex);
            if (TextChecker.isValidValue(openingSms) && TextChecker.isValidValue(openingNo)) {
                QueuedAdjustTask task = new QueuedAdjustTask(AdjustType.SMS_COUNT, openingSms, openingNo,
                        isAuto, cardIndex);
                task.setCallback(callback);
                AdjustTaskQueue.getInstance().enqueue(context, task);
            }
        }
        return started;
    }
}
