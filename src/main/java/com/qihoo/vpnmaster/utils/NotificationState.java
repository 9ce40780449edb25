package com.qihoo.vpnmaster.utils;

/**
 * Maps notification events and saving levels to fixed int codes and back.
 */
public enum NotificationState {
    EVENT_SWITCH_ON(0x01),
    EVENT_SWITCH_OFF(0x02),
    EVENT_MOBILE_CONNECT(0x03),
    EVENT_MOBILE_DISCONNECT(0x04),
    EVENT_WIFI_CONNECT(0x05),
    EVENT_NET_DISCONNECT(0x06),
    /**
     * Codes jump from 0x06 to 0x09, so 0x07 and 0x08 match no constant.
     */
    SAVE_EFFECT_LOW(0x09),
    SAVE_EFFECT_MID(0x0a),
    SAVE_EFFECT_HIGH(0x0b),
    SAVE_EFFECT_GRAY(0x0c),
    SAVE_EFFECT_NO(0x0d);

    private int value;

    NotificationState(int value) {
        this.value = value;
    }

    /**
     * Returns null for an unmatched code, e.g. 0x07, so callers must check for null before use.
     */
    public static NotificationState valueOf(int value) {
        for (NotificationState ft : NotificationState.values()) {
            if (ft.value == value) {
                return ft;
            }
        }
        return null;
    }

    public static int value(NotificationState op) {
        return op.value;
    }

    public int value() {
        return value;
    }
}
