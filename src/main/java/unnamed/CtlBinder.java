package unnamed;

import com.qihoo360.plugins.nettraffic.INetTrafficCtl;

/**
 * The float window's switch of the traffic service (action_net_traffic_ctl): while it is started
 * the service samples fast and reports each sample to the float view.
 */
class CtlBinder extends INetTrafficCtl.Stub {

    final NetTrafficService2 host;

    CtlBinder(NetTrafficService2 service) {
        host = service;
    }

    @Override
    public void startNetFloatView() {
        host.intervalComputor.setFastMode(true);
    }

    @Override
    public boolean isStarted() {
        return host.intervalComputor.isFastMode();
    }

    @Override
    public void stopNetFlowView() {
        host.intervalComputor.setFastMode(false);
        host.netInfoCallback = null;
    }
}
