package unnamed;

import android.content.Context;

/** Night mode: switches mobile data off when the night starts; the service switches it on again at its end. */
class ApkTrafficTask extends MobileDataSwitchTask {
    private final NetTrafficService2 host;

    ApkTrafficTask(NetTrafficService2 service, Context context) {
        super(context);
        host = service;
    }

    @Override
    protected void handleResult(Boolean result) {
        if (result) {
            host.smsPendingSend = true;
        }
    }
}
