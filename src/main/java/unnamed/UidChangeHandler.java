/*
 * Listener stub that turns a changed list of leaking uids into a traffic leak alert. Each uid is
 * mapped to its app name through AppInfoManager, and the names go to showTrafficLeakAlert on the
 * INotifyCancelHelper module taken from GlobalConfig.
 */
package unnamed;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.vpnmaster.global.GlobalConfig;

import java.util.ArrayList;

public class UidChangeHandler extends LeakingAppChangeListenerStub {
    final NetTrafficApplication app;

    public UidChangeHandler(NetTrafficApplication app) {
        this.app = app;
    }

    @Override
    public void onLeakingUidsChanged(int[] uids) {
        INotifyCancelHelper notifyCancelHelper = (INotifyCancelHelper)GlobalConfig.instance().getModule(INotifyCancelHelper.class);
        // A null or empty list cancels the traffic leak alert instead of showing an empty one.
        if (uids == null || uids.length == 0) {
            notifyCancelHelper.cancelTrafficLeakAlert(NetTrafficApplication.getAppContext());
            return;
        }
        
        ArrayList<String> pkgs = new ArrayList<String>();
        // Names are added one per uid in the given order, so duplicate uids produce duplicate
        // names.
        for (int uid : uids) {
            pkgs.add(AppInfoManager.getInstance(NetTrafficApplication.getAppContext()).getAppName(uid));
        }
        notifyCancelHelper.showTrafficLeakAlert(NetTrafficApplication.getAppContext(), pkgs);
    }

    @Override
    public int getVersion() {
        return 21;
    }
}
