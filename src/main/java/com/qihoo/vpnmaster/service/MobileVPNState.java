package com.qihoo.vpnmaster.service;

/**
 * The VPN runs on a mobile network.
 */
public class MobileVPNState extends AbsVPNState {

	public MobileVPNState() {
	}

	@Override
	public int getVPNState() {
		return mVpnSetting == null || mVpnSetting.isZip ? VPNConstant.MOBILE_ZIP_STATE : VPNConstant.MOBILE_UZIP_STATE;
	}
}
