/*
 * Receives web-rule changes from TWebRuleManager through its IJniCallback interface and applies
 * them to the FlowVpnService only while the VPN is started. Each of the four callbacks checks
 * checkVpnStarted first. When that is false the change is dropped and an error is logged, so
 * nothing is queued to be applied later. Insert, update and delete address a single rule by index,
 * while setWebRules passes a whole list.
 */
package unnamed;

import android.util.Log;

import com.qihoo.vpnmaster.entity.WebRule;
import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.webrule.TWebRuleManager;

import java.util.ArrayList;

public class JniWebRuleCallback
        implements TWebRuleManager.IJniCallback {

    final FlowVpnService service;

    /**
     * Private, so outside code must use the two-argument constructor.
     */
    private JniWebRuleCallback(FlowVpnService service) {
        this.service = service;
    }

    // Constructor used by FlowVpnService; the marker argument is ignored
    public JniWebRuleCallback(FlowVpnService service, AccessMarker marker) {
        this(service);
    }

    public void insertJniWebRule(int index, WebRule webRule) {
        if (FlowVpnService.checkVpnStarted(this.service)) {
            FlowVpnService.insertWebRule(this.service, index, webRule);
        } else {
            Log.e("VpnService", "Flowvpnservice->JniCallbackImple->insertJniWebRule : vpn is stopped , not to invoke jni method");
        }
    }

    public void updateJniWebRule(int index, WebRule webRule) {
        if (FlowVpnService.checkVpnStarted(this.service)) {
            FlowVpnService.setWebRule(this.service, index, webRule);
        } else {
            Log.e("VpnService", "Flowvpnservice->JniCallbackImple->updateJniWebRule : vpn is stopped , not to invoke jni method");
        }
    }

    public void deleteJniWebRule(int index) {
        if (FlowVpnService.checkVpnStarted(this.service)) {
            FlowVpnService.deleteWebRule(this.service, index);
        } else {
            Log.e("VpnService", "Flowvpnservice->JniCallbackImple->deleteJniWebRule : vpn is stopped , not to invoke jni method");
        }
    }

    /**
     * The raw ArrayList is passed through without checking its elements.
     */
    public void setWebRules(ArrayList webRules) {
        if (FlowVpnService.checkVpnStarted(this.service)) {
            FlowVpnService.setWebRules(this.service, webRules);
        } else {
            Log.e("VpnService", "Flowvpnservice->JniCallbackImple->setWebRules : vpn is stopped , not to invoke jni method");
        }
    }
}
