/*
 * Relays container callbacks to the settings activity's handler as Messages, so they are processed
 * on that handler's thread: what 1 carries completeDay in arg1 and the current-day flag as 1 or 0
 * in arg2, what 2 carries selectedDay in arg1. SettingHandler decodes the same codes.
 */
package unnamed;

import android.os.Message;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity;

public class SettingCallback implements ContainerCallback{
    final VpnFlowSaveSettingActivity owner;
    
    public SettingCallback(VpnFlowSaveSettingActivity owner){
        this.owner = owner;
    }

    @Override
    public void onDayRefreshed(int completeDay, boolean currentDayRefreshed) {
        if(VpnFlowSaveSettingActivity.getHandler(owner) != null){
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = completeDay;
            msg.arg2 = currentDayRefreshed ? 1 : 0;
            VpnFlowSaveSettingActivity.getHandler(owner).sendMessage(msg);
        }
    }

    @Override
    public void onDaySelected(int selectedDay) {
        if(VpnFlowSaveSettingActivity.getHandler(owner) != null){
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = selectedDay;
            VpnFlowSaveSettingActivity.getHandler(owner).sendMessage(msg);
        }
    }

}
