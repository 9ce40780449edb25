/*
 * Runnable that hands an Intent with a fixed action to IPC.sendLocalBroadcast2Persist using the
 * activity's application context; the Intent carries no extras.
 */
package unnamed;

import android.content.Intent;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity;
import com.qihoo360.mobilesafe.api.IPC;

public class UidTrafficBroadcastTask implements Runnable {
    final VpnFlowSaveSettingActivity owner;

    public UidTrafficBroadcastTask(VpnFlowSaveSettingActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Intent intent = new Intent("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC");
        IPC.sendLocalBroadcast2Persist(owner.getApplicationContext(), intent);
    }

}
