package com.qihoo.nettraffic.vpn;

import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.utils.TLogger;

/**
 * Receives VPN state changes from the service on a binder thread and forwards them to the owner's
 * callback.
 */
public class UIVpnOpenManager$FlowServiceListener extends IVpnStateChangeListener.Stub
{
    final UIVpnOpenManager owner;

    public UIVpnOpenManager$FlowServiceListener( UIVpnOpenManager manager )
    {
        owner = manager;
    }

    @Override
    public void onStateChange(int state)
    {
        TLogger.w( UIVpnOpenManager.TAG, "UIVpnOpenManager->FlowServiceListener->onStateChange : state = " + state );
        // The callback sees every state, including those that trigger a rebind.
        if( null != owner.eventCallback )
        {
            owner.eventCallback.onVpnStateChanged(state);
        }
        switch ( state )
        {
            // States 0, 0x31 and 0x90 leave the binding alone; any other state calls
            // reconnectService.
            case 0:
            case 0x31:
            case 0x90:
                break;
            default:
                owner.reconnectService();
                break;
        }
    }

}
