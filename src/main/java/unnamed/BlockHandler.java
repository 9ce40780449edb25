/*
 * Handler contract covering SMS results, info decisions and receiving a BlockState.
 */
package unnamed;

import android.content.Context;

public interface BlockHandler {

    BlockResult handleSms(Context context, SmsInfo sms, BlockResult previousResult);
    BlockDecision handleInfo(Context context, HandlerInfo info, BlockDecision decision);
    void setState(BlockState blockState);
}
