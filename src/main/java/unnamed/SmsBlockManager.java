/*
 * Runs an incoming message intent through the all-processors SMS chain and reports whether it is
 * blocked. The result is true only when BlockUtils.isPositive accepts the chain's block value. Any
 * Throwable from the chain is logged and leaves the result false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;
import com.qihoo360.mobilesafe.block.i.BlockFactory.SmsProcessorName;

public class SmsBlockManager {
  

  public boolean handleBlock(Context context, Intent intent, SmsInfo info) {
    
    Log.d("BlockMessageSolutionSMSAll", "handleBlock");
    
    boolean bBlock = false;
    
    SmsInfo blockSms = BlockUtils.createBlockSmsFromIntent(context, intent);
    
    Log.d("BlockMessageSolutionSMSAll", "handleBlock blockSms = " + blockSms);
    
    if (blockSms != null) {
      try {
        BlockResult result = BlockFactory.getSmsProcessor(SmsProcessorName.AllProcessorName).handleSms(context, blockSms, null);
        Log.d("BlockMessageSolutionSMSAll", "handleBlock isBlock blockValue = " + result.getBlockValue());
        bBlock = BlockUtils.isPositive(result.getBlockValue());
      } 
      catch (Throwable e) {
        Log.i("BlockMessageSolutionSMSAll", e.getMessage(), e);
      }
      
      // info is filled from the parsed message even when the chain threw, but not when parsing
      // returned null.
      info.init(blockSms);  
    }
    
    return bBlock;
  }

  
}
