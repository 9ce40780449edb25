/*
 * Maps each MsgType to one handler object and forwards blocking and content-hash requests to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager.MsgType;

import java.util.HashMap;
import java.util.Map;

public class BlockSolutionRegistry {
    private static Map solutions = null;
    /**
     * Built on first use and reused afterwards, so each handler instance keeps its state across
     * calls.
     */
    private static Map getSolutions() {
        if (solutions == null) {
            solutions = new HashMap();
            solutions.put(MsgType.SMS, new SmsBlockSolution());
            solutions.put(MsgType.MMS, new MmsBlockSolution());
            solutions.put(MsgType.WAPUSH, new WapPushBlocker());
        }
        return solutions;
    }

    /**
     * @return true if the intent has been blocked
     */
    public static boolean dispatchBlock(Context context, MsgType type, Intent intent, SmsInfo sms) {
        // Types with no entry give false here and null from dispatchText, which makes
        // BlockMessageHandler.handleMsgIntent return 0.
        WapPushHandler handler = (WapPushHandler) getSolutions().get(type);
        return handler != null ? handler.handleWapPush(context, intent, sms) : false;
    }

    public static String dispatchText(Context context, MsgType type, Intent intent) {
        WapPushHandler handler = (WapPushHandler) getSolutions().get(type);
        return handler != null ? handler.getPushContent(context, intent) : null;
    }
}
