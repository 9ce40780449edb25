/*
 * Base handler that keeps BaseMessageHandler's constructors but reports type
 * GOT_RESULT_RANK_RETURN; both checker classes extend it.
 */
package unnamed;

import com.qihoo360.mobilesafe.block.i.AbstractMessageHandler;

public class RankedMessageHandler extends BaseMessageHandler {

    public RankedMessageHandler(AbstractMessageHandler.Rank rank) {
    	super(rank);
    }
    public RankedMessageHandler() {
    	super();
    }

    @Override
    public AbstractMessageHandler.Type getType() {
    	return AbstractMessageHandler.Type.GOT_RESULT_RANK_RETURN;
    }
}
