package unnamed;

import com.qihoo.nettraffic.INetTrafficApkInfoCallback;
import com.qihoo.nettraffic.INetTrafficApkInfoReader;

/**
 * The float window's reader of per-app traffic (action_nettraffic_read): the service hands each
 * sample's app list to the callback given here until it is stopped.
 */
class ReadBinder extends INetTrafficApkInfoReader.Stub {

    final NetTrafficService2 host;

    ReadBinder(NetTrafficService2 service) {
        host = service;
    }

    @Override
    public void startReadingNetTrafficInfo(INetTrafficApkInfoCallback callback) {
        host.apkInfoCallback = callback;
    }

    @Override
    public void stopReadingNetTrafficInfo() {
        host.apkInfoCallback = null;
    }
}
