/*
 * Pass-through base for ranked SMS handlers: handleSms hands back the previous result as is,
 * notifySms does nothing, and the rank is fixed at construction, defaulting to RANK_ONE.
 * Subclasses override only the hooks they need, and getType reports GOT_RESULT_RETURN unless
 * overridden.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.block.i.AbstractMessageHandler;
import com.qihoo360.mobilesafe.block.i.BlockConstant;

public class BaseMessageHandler extends AbstractMessageHandler {

    public BaseMessageHandler(AbstractMessageHandler.Rank rank) {
    	this.rank = rank;
    }
    public BaseMessageHandler() {
    	this.rank = AbstractMessageHandler.Rank.RANK_ONE;
    }

    public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult previousResult) {
        // Returns the same object, not a copy, so a null previous result comes back as null.
        return previousResult;
    }

    public void notifySms(Context context, BlockConstant.NotifyState state, SmsInfo smsInfo, BlockResult result) {
    }

    public String getHandlerName() {
        return getClass().getName();
    }

    public AbstractMessageHandler.Type getType() {
    	return AbstractMessageHandler.Type.GOT_RESULT_RETURN;
    }

    public AbstractMessageHandler.Rank getRank() {
    	return rank;
    }

    private final AbstractMessageHandler.Rank rank;
}
