package com.qihoo.vpnmaster.service;

/**
 * The VPN runs on a WiFi network.
 */
public class WiFiVPNState extends AbsVPNState {

	public WiFiVPNState() {
	}

	@Override
	public int getVPNState() {
		return mVpnSetting == null || mVpnSetting.isEnc ? VPNConstant.WIFI_ENC_STATE : VPNConstant.WIFI_UENC_STATE;
	}
}
