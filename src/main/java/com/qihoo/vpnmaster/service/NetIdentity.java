/*
 * Pairs each network state with a fixed integer code and converts codes back into states.
 */
package com.qihoo.vpnmaster.service;

/**
 * 区分当前的网络环境，并作用与流量查询
 */
public enum NetIdentity {
	NONE(0),
	WIFI(1),
	MOBILE(2);

	public final int _value;
	private NetIdentity(int value) {
		_value = value;
	}

	/**
	 * Any code other than 1 or 2, including negatives, falls back to NONE instead of throwing.
	 */
	public static NetIdentity valueOf(int value) {
		switch (value) {
			case 0:
				return NetIdentity.NONE;
			case 1:
				return NetIdentity.WIFI;
			case 2:
				return NetIdentity.MOBILE;
			default:
				return NetIdentity.NONE;
		}
	}
}
