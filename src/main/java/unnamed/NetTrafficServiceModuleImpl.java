package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.plugins.nettraffic.INetTrafficServiceModule;

/**
 * Starts and binds NetTrafficService for the other modules.
 */
public class NetTrafficServiceModuleImpl implements INetTrafficServiceModule {

    @Override
    public void startNetTrafficService(Context c, Intent i) {
        c.startService(i.setClass(c, NetTrafficService.class));
    }

    @Override
    public void bindNetTrafficServiceForRoot(Context c, Intent i, ServiceConnection s, int n) {
        c.bindService(i.setClass(c, NetTrafficService.class), s, n);
    }

    @Override
    public String getNetTrafficServiceName() {
        return NetTrafficService.class.getName();
    }
}
