package com.qihoo.vpnmaster.service.itfc;

/**
 * Event interface
 */
public interface IVPNEvent {
    /**
     * Post a event
     *
     * @param what     Event type
     * @param subtype  Event subtype
     */
    void postEvent(int what, int subtype);
}
