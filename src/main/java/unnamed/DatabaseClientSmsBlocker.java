/*
 * Runs the given SmsInfo through the database client processor from BlockFactory, logs the block
 * value, and returns true when that value is positive.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;

/**
 * 数据库识别逻辑(客户端)
 */
public class DatabaseClientSmsBlocker {

    // 新系统数据库识别
    public boolean isBlockedByDatabaseClient(Context context, SmsInfo smsInfo){
        int blockValue = BlockFactory.getSmsProcessor(BlockFactory.SmsProcessorName.DatabaseClientProcessorName)
                .process(context, smsInfo, null).getBlockValue();
        Log.i("BlockMessageSolutionSMSForDatabaseClient", "sms blockValue " + blockValue);
        return BlockUtils.isPositive(blockValue);
    }

}
