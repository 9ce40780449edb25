/*
 * Block client that routes SMS intents through BlockMessageHandler, with one BlockMessageCache as
 * the default handler. onCheck uses NormalHandler, which runs the rule engine through
 * BlockChecker, to decide whether to block. onHandle reuses the same cache with AcceptAllHandler,
 * then lets the base class handle the intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.blockmanagement.SmsWrapper;

public class NetTrafficClient extends BlockClient {
    private static final String TAG = NetTrafficClient.class.getSimpleName();
    private final Context context;
    private final BlockMessageCache defaultHandler;
    private final BlockDecider blockHandler;
    private final BlockDecider allowHandler;

    @Override
    public String toString() {
        return "NetTrafficClient" + hashCode();
    }

    public NetTrafficClient(Context context) {
        super(context);
        this.context = context;
        // One cache is kept for the client's lifetime and shared by onCheck and onHandle.
        defaultHandler = new BlockMessageCache();
        blockHandler = new NormalHandler();
        allowHandler = new AcceptAllHandler();
    }

    @Override
    public int getServiceId() {
        return 1158676480;
    }

    @Override
    public int onHandle(Intent intent) {
        final SmsWrapper smsWrapper = IntentUtils.getSmsWrapper(intent);
        // The intent is handled here first and then passed to BlockClient. The handler's result is
        // ignored, and 3 is always returned.
        BlockMessageHandler.handleMsgIntent(context, intent, smsWrapper, defaultHandler, allowHandler);
        super.onHandle(intent);
        return 3;
    }

    @Override
    public int onCheck(Intent intent) {
        int result = 1;
        final SmsWrapper smsWrapper = IntentUtils.getSmsWrapper(intent);

        // Skipped intents never reach the handler and report 1.
        if (!IntentUtils.isSkipped(intent)) {
            final int blockResult = BlockMessageHandler.handleMsgIntent(context, intent, smsWrapper, defaultHandler, blockHandler);
            // status 2 blocks, status 1 passes, anything else is an error
            if (blockResult == 2) {
                result = 2;
            } else if (blockResult != 1) {
                result = -1;
            }
        }
        return result;
    }

    @Override
    public void onStop() {
        return;
    }
}
