/*
 * Message handler that turns broadcasts and internal messages into adjustment runs. The queue
 * broadcast and message 25 both reach handleQueuedSms, which decodes a bit mask of adjustment
 * kinds and calls the matching AdjustDispatcher methods. The auto-adjust broadcast is re-sent as a
 * queue broadcast. The notify broadcast is relayed to the UI handler as message 18. Outcomes can
 * be reported through PendingIntents carried in the queue intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;
import com.qihoo.nettraffic.service.ParameterSet;

import java.util.Arrays;

public class AdjustReceiver implements MessageHandler {

    private Context context = null;
    private ResultHandler uiHandler = null;
    private ProgressHandler internalHandler = null;

    /**
     * Both handlers come from the shared ParameterSet. internalHandler carries the delayed message
     * 12 and the message 25 that onMessage clears.
     */
    public AdjustReceiver(Context context, ParameterSet params) {
        this.context = context;
        uiHandler = params.mUiHandler;
        internalHandler = params.mInternalHandler;
    }

    @Override
    public void onStart() { }

    @Override
    public void addActions(IntentFilter intentFilter) {
        intentFilter.addAction(StringConstants.getAdjustNotifyAction());
        intentFilter.addAction(StringConstants.getAutoAdjustAction());
    }

    @Override
    public void addQueueAction(IntentFilter intentFilter) {
        intentFilter.addAction("com.qihoo360.nettraffic.queue_smstask");
    }

    @Override
    public void onReceive(Context context, String action, Intent data) {
        if ("com.qihoo360.nettraffic.queue_smstask".equals(action)) {
            handleQueuedSms(data, context);
        } else if (StringConstants.getAdjustNotifyAction().equals(action)) {
            int simIndex = data.getIntExtra("card_index_extra", SimInfoFacade.TYPE_NONE);
            int isAuto = data.getIntExtra("is_auto", 0);

            // Notifications with card index -1 are not relayed. arg1 carries the card index and
            // arg2 the is_auto value.
            if (simIndex != -1) {
                uiHandler.sendMessage(uiHandler.obtainMessage(18, simIndex, isAuto));
            }
        } else if (StringConstants.getAutoAdjustAction().equals(action)) {
            int simIndex = data.getIntExtra("card_index_extra", SimInfoFacade.TYPE_NONE);
            // The AUTO_ADJUST ordinal is sent as the type mask that handleQueuedSms decodes.
            int smsType =  AdjustType.AUTO_ADJUST.ordinal();

            Intent adjustTask = new Intent("com.qihoo360.nettraffic.queue_smstask");
            adjustTask.putExtra("card_index_extra", simIndex);
            adjustTask.putExtra("queue_sms_type", smsType);

            BroadcastSender2.sendIntent(this.context, adjustTask);
        }
    }

    @Override
    public void onInit() { }

    @Override
    public void onStop() { }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public boolean onUnbind(Intent intent) { return false; }

    @Override
    public void onDestroy() { }

    @Override
    public void onNetworkChange(int networkType, boolean isTimeout) { }

    @Override
    public void onResultMessage(Message message) { }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
        case 25:
            // Only arg2 value 2 triggers a run, with the current SIM type as the card. Afterwards,
            // pending copies of message 25 are removed so they are not delivered later.
            if (message.arg2 == 2) {
                Intent intent = new Intent();
                intent.putExtra("card_index_extra", SimInfoFacade.getSimType(context));
                intent.putExtra("queue_sms_type", AdjustType.AUTO_ADJUST.ordinal());
                handleQueuedSms(intent, context);
                
                internalHandler.removeMessages(25);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onRefreshMessage(Message msg) { }

    private void handleQueuedSms(Intent intent, Context context) {
        // The key resolves to the same card_index_extra literal that this receiver writes into its
        // intents.
        int simIndex = intent.getExtras().getInt(TrafficApi.getCardIndexKey());

        int smsType = intent.getExtras().getInt("queue_sms_type");
        // When settings match the card's API query type but no SIM info is stored, a bounded retry
        // is scheduled. Dispatching below still continues.
        if (TrafficSettings.checkAdjustMatch(context, simIndex,
            TrafficSettings.getApiQueryType(simIndex)) && 
            !TrafficSettings.hasSimInfo(context, simIndex)) {
            scheduleRetry(this.context, simIndex);
        }

        AdjustCallback callback = buildCallback(intent);
        // Mask bits: 0x100 marks an automatic run, 1 traffic, 2 balance, 4 SMS and 0x10 API.
        // Several bits may be set, so 0x103 runs traffic and then balance as automatic. Nothing is
        // dispatched while a task runs for another card.
        if (!AdjustDispatcher.isTaskRunning(simIndex)) {
            boolean autoAdjust = (smsType & 0x100) != 0;
            
            if ((smsType & 1) != 0) {
                AdjustDispatcher.dispatchTraffic(context, autoAdjust, simIndex, callback);
            }

            if ((smsType & 2) != 0) {
                AdjustDispatcher.dispatchBalance(context, autoAdjust, simIndex, callback);
            }

            if ((smsType & 4) != 0) {
                AdjustDispatcher.dispatchSms(context, autoAdjust, simIndex, callback);
            }

            if ((smsType & 0x10) != 0) {
                AdjustDispatcher.dispatchApi(context, autoAdjust, simIndex, callback);
            }
        }
    }

    /**
     * Returns null unless at least one PendingIntent extra is present. Either intent may be
     * absent. Any exception while reading them also yields null.
     */
    private AdjustCallback buildCallback(Intent intent) {
        AdjustCallback callback = null;

        if (intent.hasExtra("adjust.failed.pendingIntent") 
            || intent.hasExtra("adjust.succeed.pendingIntent")) {
            try {
                PendingIntent failedIntent = null;
                if (intent.hasExtra("adjust.failed.pendingIntent")) {
                    failedIntent = (PendingIntent)intent
                        .getParcelableExtra("adjust.failed.pendingIntent");
                }

                PendingIntent succeedIntent = null;
                if (intent.hasExtra("adjust.succeed.pendingIntent")) {
                    succeedIntent = (PendingIntent)intent
                        .getParcelableExtra("adjust.succeed.pendingIntent");
                }

                callback = new PendingIntentCallback(this, succeedIntent, 
                    failedIntent); 
            } catch (Exception e) { }
        }

        return callback;
    }

    /**
     * The per-card counter treats negative values as zero and allows at most three retries. With a
     * stored count of 2, one more message 12 is posted after 100 ms and 3 is stored; later calls
     * then do nothing.
     */
    private void scheduleRetry(Context context, int simIndex) {
        int brandChecks = TrafficSettings.getKeyBrandCheck(simIndex);
        if (brandChecks < 0) {
            brandChecks = 0;
        }

        if (brandChecks < 3) {
            Message message = internalHandler.obtainMessage(12, context);
            message.arg1 = simIndex;

            internalHandler.sendMessageDelayed(message, 100L);
            TrafficSettings.setKeyBrandCheck(simIndex, ++brandChecks);
        }
    }

    /**
     * Needs at least three SIM names, and the operator is compared with the first three in order.
     * The first maps to the first getSimInfo entry. The second maps to a fixed literal when
     * getSimInfo contains it, else to the first entry. The third maps to another literal. Any
     * other operator, or fewer names, gives null.
     */
    public static String getOperatorName(Context context, String operator) {
        String operatorName = null;
        String[] arr = SimInfoFacade2.getSimNames(context);
        if (arr.length >= 3) {
            String[] operatorNames = SimInfoFacade2.getSimInfo(context, operator);
            if (arr[0].equals(operator)) {
                operatorName = operatorNames[0];
            } else if (arr[1].equals(operator)) {
                operatorName = Arrays.asList(operatorNames).contains("联通3G") ? 
                    "联通3G" : operatorNames[0];
            } else if (arr[2].equals(operator)) {
                operatorName = "电信";
            }
        }

        return operatorName;
    }

}
