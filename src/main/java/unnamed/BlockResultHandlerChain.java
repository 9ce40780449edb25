/*
 * Runs at RANK_THREE and offers the SMS result to each registered result handler in list order,
 * stopping the scan at the first handler that reports end-process or processed. Only end-process
 * sets block value 65537, and it does so on a copy, so the caller's result is never changed.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.client.BlockManagerSmsBlockResultHandler;
import com.qihoo360.mobilesafe.block.client.BlockManagerSmsBlockResultHandler$HandlerResult;
import com.qihoo360.mobilesafe.block.i.AbstractMessageHandler;

import java.util.Iterator;
import java.util.List;

public class BlockResultHandlerChain extends BaseMessageHandler {

    public BlockResultHandlerChain() {
    	super(AbstractMessageHandler.Rank.RANK_THREE);
    }

	@Override
	public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult result) {
		if (result == null) {
			result = new BlockResult();
		} else {
			result = new BlockResult(result);
		}
		boolean isStop = false;
		List allHandler = null;
		// 获取已注册的处理类
		if (null != BlockClientManager.getSmsBlockResultHandlers()) {
			allHandler = BlockClientManager.getSmsBlockResultHandlers();
			for (Iterator iterator = allHandler.iterator(); iterator
			.hasNext();) {
				BlockManagerSmsBlockResultHandler blockManagerListener = (BlockManagerSmsBlockResultHandler) iterator
				.next();
				if (blockManagerListener != null) {
					// A handler is called when the SMS id is 0 or below, or when it declares
					// handlesSavedSms: id 0 reaches every handler, while id 42 reaches only
					// handlers that declare it.
					if ((0 >= smsInfo.id)
					|| blockManagerListener.handlesSavedSms()) {
						BlockManagerSmsBlockResultHandler$HandlerResult handlerResult = blockManagerListener
						.handleBlockResult(context, smsInfo, result);
						if (BlockManagerSmsBlockResultHandler$HandlerResult.HANDLER_END_THE_PROCESS == handlerResult) {
							isStop = true;
							break;
						} else if (BlockManagerSmsBlockResultHandler$HandlerResult.HANDLER_PROCESSED_RESULT == handlerResult) {
							isStop = false;
							break;
						}
					}
				}
			}
		}
		Log.d("CommandHandlerAfter", "handleCommandList blockResult result = " + isStop);
		if (isStop) {
			result.setBlockValue(65537);
		}
		return result;
	}

}
