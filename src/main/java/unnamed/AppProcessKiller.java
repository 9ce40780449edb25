/*
 * ProcessKiller subclass whose beforeKillProcess hook hides the floating icon with
 * TrafficUtils.showFloatIcon(app, false) before the base class kills the process.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.framework.ProcessKiller;

public class AppProcessKiller extends ProcessKiller {
    final NetTrafficApplication app;

    public AppProcessKiller(NetTrafficApplication app, Context context) {
        super(context);
        this.app = app;
    }

    @Override
    protected void beforeKillProcess() {
        //移除floatIcon
        TrafficUtils.showFloatIcon(app, false);
    }
}
