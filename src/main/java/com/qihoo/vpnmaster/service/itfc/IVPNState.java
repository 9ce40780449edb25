package com.qihoo.vpnmaster.service.itfc;

/**
 * VPN state interface
 */
public interface IVPNState {
    /**
     * Get current VPN state
     *
     * @return VPN state
     */
    int getVPNState();

    /**
     * Start VPN service
     */
    void start();

    /**
     * Stop VPN service
     */
    void stop();
}
