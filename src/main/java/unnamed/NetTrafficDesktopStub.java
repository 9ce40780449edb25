/*
 * Binder stub that lets a remote caller set or clear the desktop callback: startDesktopView stores
 * it in the host service's desktopCallback field and stopDesktopView sets that field to null.
 */
package unnamed;

import com.qihoo360.plugins.nettraffic.INetTrafficDesktop;
import com.qihoo360.plugins.nettraffic.INetTrafficDesktopCallback;

class NetTrafficDesktopStub extends INetTrafficDesktop.Stub {

    final NetTrafficService2 host;

    NetTrafficDesktopStub(NetTrafficService2 service) {
        host = service;
    }

    @Override
    public void stopDesktopView() {
        host.desktopCallback = null;
    }

    @Override
    public void startDesktopView(INetTrafficDesktopCallback callback) {
        host.desktopCallback = callback;
    }
}
