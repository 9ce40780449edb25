/*
 * Binder stub for IFlowVpnService that forwards remote calls to FlowVpnService. Start, stop,
 * no-net and zip-level calls are posted as runnables to the service handler when one exists, so
 * they run on that handler's thread in arrival order. Without a handler they run directly on the
 * calling binder thread. Per-app forbid and no-save calls go straight to the VPN manager and are
 * dropped silently while it is null. The enable switches and listener registration always act at
 * once on the binder thread.
 */
package unnamed;

import com.qihoo.vpnmaster.aidl.IFlowVpnService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.model.VPNSetting;
import com.qihoo.vpnmaster.service.FlowVpnService;

import java.util.List;

public class FlowVpnBinder extends IFlowVpnService.Stub{
    final FlowVpnService service;

    public FlowVpnBinder(FlowVpnService service) {
        this.service = service;
    }

    @Override
    public void startVpn(VPNSetting setting) {
        if (FlowVpnService.getHandler(service) != null) {
            FlowVpnService.getHandler(service).post(new StartVpnTask(this, setting));
        } else {
            // With no handler, the start completes on the binder thread before this call returns.
            FlowVpnService.startVpn(service,setting, false);
        }
    }

    @Override
    public void stopVpn() {
        if (FlowVpnService.getHandler(service) != null) {
            FlowVpnService.getHandler(service).post(new StopVpnTask(this));
        } else {
            FlowVpnService.stopVpn(service, false);
        }
    }

    @Override
    public void handleNoNet(boolean noNet) {
        if (FlowVpnService.getHandler(service) != null) {
            FlowVpnService.getHandler(service).post(new NoNetTask(this,noNet));
        } else {
            FlowVpnService.handleNoNet(service,noNet);
        }
    }

    /**
     * The enable switches bypass the handler and call the service directly.
     */
    @Override
    public void enableZip(boolean enable) {
        service.xEnableZip(enable);
    }

    @Override
    public void enableEnc(boolean enable) {
        service.xEnableEnc(enable);
    }

    @Override
    public void enableTrafficStatistics(boolean enable) {
        service.xEnableTrafficStatistics(enable);
    }

    @Override
    public void enableAdBlock(boolean enable) {
        service.xEnableAdBlock(enable);
    }

    @Override
    public void addAppForbidNet(String packageName, int type) {
        // Triggers the screen scan check even when the VPN manager is null and the rule is
        // skipped. The cancel methods never trigger it.
        FlowVpnService.triggerScanScreenCheck(service);
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).addAppForbidNet(packageName, type);
        }
    }

    @Override
    public void cancleAppForbidNet(String packageName, int type) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).cancleAppForbidNet(packageName, type);
        }
    }

    @Override
    public void addAppsForbidNet(List packageNames, int type) {
        FlowVpnService.triggerScanScreenCheck(service);
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).addAppsForbidNet(packageNames, type);
        }
    }

    @Override
    public void cancleAppsForbidNet(List packageNames, int type) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).cancleAppsForbidNet(packageNames, type);
        }
    }

    /**
     * Background-net rules carry the service's network type at call time, so an add and a cancel
     * made on different networks pass different types.
     */
    @Override
    public void addAppForbidbackNet(String packageName) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).addAppForbidbackNet(packageName, FlowVpnService.getCurNetType(service));
        }
    }

    @Override
    public void cancleAppForbidbacknet(String packageName) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).cancleAppForbidbacknet(packageName, FlowVpnService.getCurNetType(service));
        }
    }

    @Override
    public void addAppsForbidbackNet(List packageNames) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).addAppsForbidbackNet(packageNames, FlowVpnService.getCurNetType(service));
        }
    }

    @Override
    public void cancleAppsForbidbackNet(List packageNames) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).cancleAppsForbidbackNet(packageNames, FlowVpnService.getCurNetType(service));
        }
    }

    /**
     * No-save changes take no type or network argument.
     */
    @Override
    public void addNoSaveApp(String packageName) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).addNoSaveApp(packageName);
        }
    }

    @Override
    public void cancleNoSaveApp(String packageName) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).cancleNoSaveApp(packageName);
        }
    }

    @Override
    public void addNoSaveApps(List packageNames) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).addNoSaveApps(packageNames);
        }
    }

    @Override
    public void cancleNoSaveApps(List packageNames) {
        if (FlowVpnService.getVpnManager(service) != null) {
            FlowVpnService.getVpnManager(service).cancleNoSaveApps(packageNames);
        }
    }

    /**
     * Always returns 1 and stores the listener under the caller-supplied package name.
     */
    @Override
    public int registerVpnStateChangeListener(String packageName, IVpnStateChangeListener listener) {
        FlowVpnService.getVpnStateChangedListeners(service).put(packageName, listener);
        return 1;
    }

    /**
     * Removal goes by package name only.
     */
    @Override
    public void unRegisterVpnStateChangeListener(String packageName) {
        FlowVpnService.getVpnStateChangedListeners(service).remove(packageName);
    }

    @Override
    public void setZipLevel(int zipLevel) {
        // Posting a DeferredCallRunnable puts zip-level changes in the same handler queue as start
        // and stop calls, so their order is kept.
        if (FlowVpnService.getHandler(service) != null) {
            FlowVpnService.getHandler(service).post(new DeferredCallRunnable(this,zipLevel));
        } else {
            service.applyZipLevel(zipLevel);
        }
    }
}
