/*
 * Pairs each on/off state constant with an integer code from 1 to 6, which valueOf(int) resolves
 * back to the constant.
 */
package com.qihoo.vpnmaster.utils;

/**
 * vpn状态值
 * 
 */
public enum VpnState {
	STATE_ON(1),
	STATE_OFF(2),
	STATE_ZIP_ON(3),
	STATE_ZIP_OFF(4),
	STATE_ENC_ON(5),
	STATE_ENC_OFF(6);

	public static final String VPNSTATE = "vpnstate";
	public int _value;

	VpnState(int value) {
		this._value = value;
	}

	/**
	 * A code that matches no constant, such as 0 or 7, throws IllegalArgumentException.
	 */
	public static VpnState valueOf(int value) {
		for (VpnState e : VpnState.values()) {
			if (e._value == value) {
				return e;
			}
		}
		throw new IllegalArgumentException("value out of range");
	}
}
