/*
 * Offers each incoming SMS to the registered command clients in list order; the first client that
 * reports either command result runs the command and ends the scan. If that client asked to abort
 * the broadcast, the copied result gets block value 65536; otherwise its value is left as it came
 * in.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.client.BlockManagerCommandSmsClient;
import com.qihoo360.mobilesafe.block.client.BlockManagerCommandSmsClient$CommandResult;

import java.util.Iterator;
import java.util.List;

public class BlockCommandDispatcher extends BaseMessageHandler {

	@Override
	public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult result) {
		// Works on a copy, or on a fresh result when none is given, so the caller's previous
		// result is never changed here.
		if (result == null) {
			result = new BlockResult();
		} else {
			result = new BlockResult(result);
		}
		boolean isAbort = false;
		List allClient = null;
		// 获取已注册的client
		if (null != BlockClientManager.getCommandClients()) {
			allClient = BlockClientManager.getCommandClients();
			for (Iterator iterator = allClient.iterator(); iterator
			.hasNext();) {
				BlockManagerCommandSmsClient client = (BlockManagerCommandSmsClient) iterator
				.next();
				if (client != null) {
					Log.d("CommandHandlerBefore", context.getApplicationContext().getPackageName() + ": " + client);
					// 指令管理是否中断broadcast向下传递
					BlockManagerCommandSmsClient$CommandResult commandResult = client.checkCommand(context, smsInfo.number,
							smsInfo.content, smsInfo.simId);
					// Any other check result lets the loop move on to the next client without
					// running anything.
					if (BlockManagerCommandSmsClient$CommandResult.IS_COMMAND_NEED_ABORT_BROADCAST == commandResult) {
						// 执行指令
						client.executeCommand(context, smsInfo.number, smsInfo.content,
								smsInfo.simId, smsInfo.subject, smsInfo.expand);
						isAbort = true;
						break;
					} else if (BlockManagerCommandSmsClient$CommandResult.IS_COMMAND_NO_ABORT_BROADCAST == commandResult) {
						// 执行指令
						client.executeCommand(context, smsInfo.number, smsInfo.content,
								smsInfo.simId, smsInfo.subject, smsInfo.expand);
						isAbort = false;
						break;
					}
				}
			}
		}
		Log.d("CommandHandlerBefore", "handleCommandList result = " + isAbort);
		// Only the abort case overwrites the block value; a command that does not abort keeps the
		// incoming value.
		if (isAbort) {
			result.setBlockValue(65536);
		}
		return result;
	}

}
