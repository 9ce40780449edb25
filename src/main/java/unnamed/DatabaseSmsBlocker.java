/*
 * Runs the given SmsInfo through the main database processor from BlockFactory, logs the resulting
 * block value, and returns whether BlockUtils judges it positive.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;

/**
 * 数据库识别逻辑
 */
public class DatabaseSmsBlocker {

    public boolean isBlockedByDatabase(Context context, SmsInfo smsInfo){
        Log.d("BlockMessageSolutionSMSForDatabase", "handleBlock ");
        int blockValue = BlockFactory.getSmsProcessor(BlockFactory.SmsProcessorName.DatabaseMainProcessorName)
                .process(context, smsInfo, null).getBlockValue();
        Log.d("BlockMessageSolutionSMSForDatabase", "sms blockValue " + blockValue);
        return BlockUtils.isPositive(blockValue);
    }

}
