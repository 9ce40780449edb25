/*
 * Maps network states to fixed int codes and back, falling back to the unknown state for codes it
 * does not know.
 */
package com.qihoo.vpnmaster.utils;

public enum NetState {

    NETSTATE_WIFI_CONNECT(0x01),
    NETSTATE_NET_DISCONNECT(0x02),
    NETSTATE_MOBILE_CONNECT(0x03),
	NETSTATE_UNKOWN(0x04);

    final int code;

    NetState(int code) {
        this.code = code;
    }

    /**
     * Linear scan over the four constants; any code without a match, e.g. 7, returns
     * NETSTATE_UNKOWN, never null.
     */
    public static NetState valueOf(int value) {
        for (NetState ft : NetState.values()) {
            if (ft.code == value) {
                return ft;
            }
        }
        return NETSTATE_UNKOWN;
    }


    public static int value(NetState op) {
        return op.code;
    }

}
