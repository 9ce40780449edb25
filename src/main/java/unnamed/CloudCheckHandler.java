/*
 * Handles message 1, which BackgroundInitTask posts after initServices. It runs initSmsServices on
 * this handler's thread. If BlockConfig.smsCheckState was set, it stores that object's
 * notifyEnabled flag under key_sms_cloud_check and then reports true to its listener, if one is
 * set. Other message codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.NetTrafficApplication;

final class CloudCheckHandler extends Handler {

    CloudCheckHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                BlockManagerClientManager.initSmsServices(NetTrafficApplication.getGlobalContext());
                if (BlockConfig.smsCheckState != null) {
                    BlockClientManager.getNumberStore().setBoolPref(
                            NetTrafficApplication.getGlobalContext(),
                            "key_sms_cloud_check",
                            BlockConfig.smsCheckState.notifyEnabled);
                    if (BlockConfig.smsCheckState.blockListener != null) {
                        BlockConfig.smsCheckState.blockListener.onResult(true);
                    }
                }
                break;
        }
    }
}
