/*
 * Maps VPN, network and save-effect events to fixed int codes and back. The codes run in groups
 * with gaps between them.
 */
package com.qihoo.vpnmaster.utils;

public enum VpnEvent {
    EVENT_SWITCH_ON(0x01),
    EVENT_SWITCH_OFF(0x02),
    EVENT_MOBILE_CONNECT(0x03),
    EVENT_MOBILE_DISCONNECT(0x04),
    EVENT_WIFI_CONNECT(0x05),
    EVENT_NET_DISCONNECT(0x06),

    SAVE_EFFECT_LOW(0x09),
    SAVE_EFFECT_MID(0x0a),
    SAVE_EFFECT_HIGH(0x0b),
    SAVE_EFFECT_GRAY(0x0c),
    SAVE_EFFECT_NO(0x0d),

    EVENT_WIFI_ENC_ON(0x64),
    EVENT_WIFI_ENC_OFF(0x65);

    private final int _value;

    VpnEvent(int value) {
        this._value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * A static form of value() for callers that hold the enum only as an argument.
     */
    public static int value(VpnEvent event) {
        return event.value();
    }

    /**
     * A linear search over all constants that returns null for a code with no constant, such as
     * 0x07. It overloads the built-in valueOf(String) by int.
     */
    public static VpnEvent valueOf(int value) {
        VpnEvent ret = null;
        for (VpnEvent event : VpnEvent.values()) {
            if (event._value == value) {
                ret = event;
                break;
            }
        }
        return ret;
    }
}
