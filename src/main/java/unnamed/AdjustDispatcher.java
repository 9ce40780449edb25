/*
 * Routes adjustment requests for one SIM card either to an API query or to an SMS-based
 * adjustment, depending on per-card flags and on whether a stored code and number pair exists. It
 * also inspects the current task of AdjustTaskQueue. Requests are forwarded only while that task
 * is a QueuedAdjustTask. Sender numbers count as operator replies only in that state, and only
 * within five minutes of the last automatic SMS on either card. TrafficApi.syncSmsQueue stamps
 * that time.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

public class AdjustDispatcher {

    private static final String TAG = AdjustDispatcher.class.getSimpleName();

    /**
     * Flag 0 of the card decides the path. For a supported card with the flag false, the request
     * goes to adjustByApi. Otherwise the SMS-based traffic adjustment starts only if hasAdjustData
     * finds a usable pair; without one nothing happens. Always returns true, whichever path was
     * taken.
     */
    public static boolean dispatchTraffic(Context context, boolean isAuto, 
        int simIndex, AdjustCallback callback) {
        if (AdjustTypeFlags.isCardSupported(simIndex)) {
            if (!AdjustTypeFlags.getAdjustFlags(simIndex)[0]) {
                AdjustApi.adjustByApi(context, isAuto, simIndex);
            } else if (hasAdjustData(context, simIndex)) {
                AdjustStarter.startTrafficAdjust(context, isAuto, simIndex, callback);
            }
        } else  if (hasAdjustData(context, simIndex)) {
            AdjustStarter.startTrafficAdjust(context, isAuto, simIndex, callback);
        }
        return true;
    }

    /**
     * Same routing as dispatchTraffic, keyed on flag 1 and starting the balance adjustment.
     */
    public static boolean dispatchBalance(Context context, boolean isAuto, 
        int simIndex, AdjustCallback callback) {
        if (AdjustTypeFlags.isCardSupported(simIndex)) {
            if (!AdjustTypeFlags.getAdjustFlags(simIndex)[1]) {
                AdjustApi.adjustByApi(context, isAuto, simIndex);
            } else if (hasAdjustData(context, simIndex)) {
                AdjustStarter.startBalanceAdjust(context, isAuto, simIndex, callback);
            }
        } else if (hasAdjustData(context, simIndex)) {
            AdjustStarter.startBalanceAdjust(context, isAuto, simIndex, callback);
        }
        return true;
    }

    /**
     * Same routing keyed on flag 2; the SMS-based branch calls startCallDurAdjust.
     */
    public static boolean dispatchSms(Context context, boolean isAuto, 
        int simIndex, AdjustCallback callback) {
        if (AdjustTypeFlags.isCardSupported(simIndex)) {
            if (!AdjustTypeFlags.getAdjustFlags(simIndex)[2]) {
                AdjustApi.adjustByApi(context, isAuto, simIndex);
            } else if (hasAdjustData(context, simIndex)) {
                AdjustStarter.startCallDurAdjust(context, isAuto, simIndex, callback);
            }
        } else if (hasAdjustData(context, simIndex)) {
            AdjustStarter.startCallDurAdjust(context, isAuto, simIndex, callback);
        }
        return true;
    }

    /**
     * Same routing keyed on flag 3; the SMS-based branch calls startSmsCountAdjust.
     */
    public static boolean dispatchApi(Context context, boolean isAuto, 
        int simIndex, AdjustCallback callback) {
        if (AdjustTypeFlags.isCardSupported(simIndex)) {
            if (!AdjustTypeFlags.getAdjustFlags(simIndex)[3]) {
                AdjustApi.adjustByApi(context, isAuto, simIndex);
            } else if (hasAdjustData(context, simIndex)) {
                AdjustStarter.startSmsCountAdjust(context, isAuto, simIndex, callback);
            }
        } else if (hasAdjustData(context, simIndex)) {
            AdjustStarter.startSmsCountAdjust(context, isAuto, simIndex, callback);
        }
        return true;
    }

    /**
     * True when at least one of the four kinds (traffic, balance, call duration, SMS) has both its
     * code and its number accepted by TextChecker.isValidValue. A code without its number does not
     * count.
     */
    public static boolean hasAdjustData(Context context, int simIndex) {
        String adjustCode = TrafficApi.getAdjustCode(context, simIndex);
        String adjustNumber = TrafficApi.getAdjustNumber(context, simIndex);
        String balanceAdjustCode = TrafficApi.getBalanceAdjustCode(context, simIndex);
        String balanceAdjustNumber = TrafficApi.getBalanceAdjustNumber(context, simIndex);
        String calldurAdjustCode = TrafficApi.getCalldurAdjustCode(context, simIndex);
        String calldurAdjustNumber = TrafficApi.getCalldurAdjustNumber(context, simIndex);
        String smsAdjustCode = TrafficApi.getSmsAdjustCode(context, simIndex);
        String smsAdjustNumber = TrafficApi.getSmsAdjustNumber(context, simIndex);

        return (TextChecker.isValidValue(adjustCode) && 
            TextChecker.isValidValue(adjustNumber))
            || (TextChecker.isValidValue(balanceAdjustCode) && 
            TextChecker.isValidValue(balanceAdjustNumber))
            || (TextChecker.isValidValue(calldurAdjustCode) && 
            TextChecker.isValidValue(calldurAdjustNumber))
            || (TextChecker.isValidValue(smsAdjustCode) && 
            TextChecker.isValidValue(smsAdjustNumber));
    }

    /**
     * Idle means there is no current task, or the current task is anything other than a
     * QueuedAdjustTask.
     */
    public static boolean isAdjustIdle() {
        AdjustTaskBase currentTask = AdjustTaskQueue.getInstance().currentTask();

        return currentTask == null || !(currentTask instanceof QueuedAdjustTask);
    }

    /**
     * Hands the request to the running QueuedAdjustTask. When the current task is missing or of
     * another type, the request is dropped silently.
     */
    public static void forwardToAdjustTask(Context context, String adjustCode,
        String adjustNumber, String extraData, boolean isAuto, int simIndex,
        String requestId) {
        AdjustTaskBase currentTask = AdjustTaskQueue.getInstance().currentTask();
        if(currentTask != null && (currentTask instanceof QueuedAdjustTask)) {
            QueuedAdjustTask adjustTask = (QueuedAdjustTask)currentTask;
            adjustTask.enqueueRequest(context, adjustCode, adjustNumber, 
                extraData, isAuto, simIndex, requestId);
        }
    }

    /**
     * True only when a QueuedAdjustTask is current, the sender passes matchesNumber and an
     * automatic SMS went out within the last five minutes.
     */
    public static boolean matchesOperator(Context context, String senderNumber) {
        boolean matched = false;
        AdjustTaskBase currentTask = AdjustTaskQueue.getInstance().currentTask();
        if(currentTask != null && (currentTask instanceof QueuedAdjustTask)) {
            if(!matchesNumber(context, senderNumber)) {
                return false;
            }

            matched = recentlyChanged(context);
        }
        return matched;
    }

    /**
     * Example: a last automatic SMS 120000 ms (two minutes) ago is inside the window. A gap of
     * 300000 ms or more is outside. A stored time at or after now gives a non-positive delta,
     * which also does not count.
     */
    private static boolean recentlyChanged(Context context) {
        long delta1 = System.currentTimeMillis() - 
            TrafficSettings.getLastAutoSmsTime(TrafficApi.getCardOneIndex());
        
        long delta2 = System.currentTimeMillis() - 
            TrafficSettings.getLastAutoSmsTime(TrafficApi.getCardTwoIndex());

        return (delta1 > 0 && delta1 < 300000)
            || (delta2 > 0 && delta2 < 300000);
    }

    /**
     * Match order: the fixed number always matches. Next comes an exact match against either
     * card's adjust number. For numbers longer than five characters, the first five characters are
     * then compared with those numbers, so sender 1234567 matches adjust number 12345. Numbers of
     * five characters or fewer are compared exactly with the two call-duration numbers instead.
     */
    private static boolean matchesNumber(Context context, String phoneNumber) {
        boolean result = false;

        // check the number
        if(!phoneNumber.equals("10086977")) {
            String codeOne = TrafficApi.getAdjustNumber(context, 
                TrafficApi.getCardOneIndex());

            String codeTwo = TrafficApi.getAdjustNumber(context, 
                TrafficApi.getCardTwoIndex());

            if(phoneNumber.equals(codeOne) || phoneNumber.equals(codeTwo)) {
                result = true;
            } else if(phoneNumber.length() > 5) {
                // check the prefix of the number
                String prefix = phoneNumber.substring(0, 5);
                result = prefix.equals(codeOne) || prefix.equals(codeTwo);
            } else {
                codeOne = TrafficApi.getCalldurAdjustNumber(context, 
                    TrafficApi.getCardOneIndex());

                codeTwo = TrafficApi.getCalldurAdjustNumber(context, 
                    TrafficApi.getCardTwoIndex());

                result = phoneNumber.equals(codeOne) || phoneNumber.equals(codeTwo);
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * True only when a task exists and belongs to a different card. A task on the same card, or no
     * task, gives false, and handleQueuedSms then dispatches.
     */
    public static boolean isTaskRunning(int simIndex) {
        AdjustTaskBase currentTask = AdjustTaskQueue.getInstance().currentTask();
        return currentTask != null && currentTask.getCardIndex() != simIndex;
    }

    /**
     * TRAFFIC always qualifies; API qualifies only when the card is flagged as a traffic type.
     * isBalanceTask applies the same rule to BALANCE.
     */
    public static boolean isTrafficTask(int taskType, int simIndex) {
        return taskType == AdjustType.TRAFFIC.ordinal()
            || (taskType == AdjustType.API.ordinal() 
            && AdjustTypeFlags.isTrafficType(simIndex));
    }

    public static boolean isBalanceTask(int taskType, int simIndex) {
        return taskType == AdjustType.BALANCE.ordinal()
            || (taskType == AdjustType.API.ordinal() 
            && AdjustTypeFlags.isBalanceType(simIndex));
    }

}
