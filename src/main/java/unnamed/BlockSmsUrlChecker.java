/*
 * Ranked check that extracts URLs from the SMS body through the session store and, when any are
 * found, has CloudSmsChecker rate them, passing the real-time flag. Both the URL list and the
 * ratings are written into the result, which is changed in place and returned.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * 检测url
 */
public class BlockSmsUrlChecker extends RankedMessageHandler {

    @Override
    public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult blockResult) {
        if (smsInfo == null) {
            return null;
        }
        
        if (blockResult == null) {
            blockResult = new BlockResult();
        }

        String smsContent = smsInfo.content;
        boolean realTime = smsInfo.is_real_time;
        
        // With no session store the result comes back untouched; with no URLs both fields are
        // still overwritten, the matches with null.
        if (BlockClientManager.getSessionStore() != null) {
            ArrayList loadList = BlockClientManager.getSessionStore().loadList(smsContent);
            ArrayList myUrlResults = null;

            if (loadList != null && loadList.size() > 0) {
                Log.d("BlockSmsUrlChecker", "含有url，对url进行网址检测");
                myUrlResults = checkUrlSafety(context, loadList, realTime);
            }

            blockResult.setUrlList(loadList);
            blockResult.setUrlMatches(myUrlResults);
        }
        return blockResult;
    }

    ArrayList checkUrlSafety(Context context, ArrayList urlList, boolean isOnUpload) {
        return CloudSmsChecker.checkUrls(context, urlList, isOnUpload);
    }
}
