/*
 * Binder-side implementation of the IFlowCtrlService AIDL interface that forwards every incoming
 * call unchanged to the TianjiFlowVpnService it wraps. Setting calls go to the service's
 * x-prefixed instance methods. Event dispatch and listener registration go through static helpers
 * that take the service as their first argument. No method checks its arguments or returns a
 * result, so validation and threading are left to the service. Calls from other processes arrive
 * on Binder threads, not the main thread.
 */
package unnamed;

import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

import java.util.List;
import java.util.Map;

public class FlowCtrlServiceStub
        extends IFlowCtrlService.Stub {

    /**
     * Target of all forwarded calls, set once in the constructor and never replaced.
     */
    final TianjiFlowVpnService service;

    public FlowCtrlServiceStub(TianjiFlowVpnService service) {
        this.service = service;
    }

    /**
     * The type goes to dispatchVpnEvent as is, and its meaning is decided there.
     */
    public void sendEvent(int type) {
        TianjiFlowVpnService.dispatchVpnEvent(this.service, type);
    }

    public void enableZip(boolean enable) {
        this.service.xEnableZip(enable);
    }

    public void enableEnc(boolean enable) {
        this.service.xEnableEnc(enable);
    }

    public void enableTrafficStatistics(boolean enable) {
        this.service.xEnableTrafficStatistics(enable);
    }

    public void enableAdBlock(boolean enable) {
        this.service.xEnableAdBlock(enable);
    }

    public void setZipLevel(int level) {
        this.service.xSetZipLevel(level);
    }

    public void addAppForbidNet(String pkg, int type) {
        this.service.xAddAppForbidNet(pkg, type);
    }

    public void cancleAppForbidNet(String pkg, int type) {
        this.service.xCancleAppForbidNet(pkg, type);
    }

    /**
     * The lists and the map are raw types, so their elements are not type-checked here and reach
     * the service exactly as passed.
     */
    public void addAppsForbidNet(List packages, int type) {
        this.service.xAddAppsForbidNet(packages, type);
    }

    public void cancleAppsForbidNet(List packages, int type) {
        this.service.xCancleAppsForbidNet(packages, type);
    }

    public void insertBackFlowBlack(String pkg, int type) {
        this.service.xInsertBackFlowBlack(pkg, type);
    }

    public void removeBackFlowBlack(String pkg) {
        this.service.xRemoveBackFlowBlack(pkg);
    }

    public void batchInsertBackFlowBlack(Map appName) {
        this.service.xBatchInsertBackFlowBlack(appName);
    }

    public void batchRemoveBackFlowBlack(List packages) {
        this.service.xBatchRemoveBackFlowBlack(packages);
    }

    public void addNoSaveApp(String pkg) {
        this.service.xAddNoSaveApp(pkg);
    }

    public void cancleNoSaveApp(String pkg) {
        this.service.xCancleNoSaveApp(pkg);
    }

    public void addNoSaveApps(List packages) {
        this.service.xAddNoSaveApps(packages);
    }

    public void cancleNoSaveApps(List packages) {
        this.service.xCancleNoSaveApps(packages);
    }

    /**
     * The listener is handed to the service's static addListener and removeListener helpers, which
     * own the listener collection.
     */
    public void registerVpnStateChangeListener(IVpnStateChangeListener listner) {
        TianjiFlowVpnService.addListener(this.service, listner);
    }

    public void unRegisterVpnStateChangeListener(IVpnStateChangeListener listner) {
        TianjiFlowVpnService.removeListener(this.service, listner);
    }
}
