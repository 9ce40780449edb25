package com.qihoo.vpnmaster.service.itfc;

/**
 * VPN state change listener
 */
public interface IVPNStateChangedListener {
    /**
     * Listener callback
     *
     * @param state VPN state
     */
    void onStateChanged(int state);
}
