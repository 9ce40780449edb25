package unnamed;

import android.content.Context;

/** Screen-lock report: the locked phone used more than the threshold, so mobile data goes off until the screen is on. */
class SpeedCheckTask extends MobileDataSwitchTask {
    private final NetTrafficService2 host;

    SpeedCheckTask(NetTrafficService2 service, Context context) {
        super(context);
        host = service;
    }

    @Override
    protected void handleResult(Boolean result) {
        if (result) {
            host.netClosed = true;
            host.netCloseTime = System.currentTimeMillis();
        }
    }
}
