/*
 * Builds an SmsInfo from the incoming intent, runs it through the client processor from
 * BlockFactory, and reports whether the resulting block value counts as positive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;

/**
 * 新系统识别拦截(客户端)
 */
public class ClientSmsBlocker {

    // 新系统客户端识别
    public boolean isBlockedFromClient(Context context, Intent intent, SmsInfo smsInfo){
        boolean clientForNewSystem = false;
        // When no SmsInfo can be built from the intent, the method returns false and leaves the
        // caller's smsInfo untouched; otherwise it copies the built data into smsInfo through
        // init.
        SmsInfo clientSmsInfo = BlockUtils.createBlockSmsFromIntent(context, intent);
        if (clientSmsInfo != null) {
            int clientForNewSystemBlockValue = BlockFactory.getSmsProcessor(BlockFactory.SmsProcessorName.ClientProcessorName)
                    .process(context, clientSmsInfo, null).getBlockValue();
            Log.i("BlockMessageSolutionSMSForClient", "sms blockValue " + clientForNewSystemBlockValue);
            if (BlockUtils.isPositive(clientForNewSystemBlockValue)) {
                clientForNewSystem = true;
            }
            smsInfo.init(clientSmsInfo);
        }
        return clientForNewSystem;
    }

}
