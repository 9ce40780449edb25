/*
 * Base for VPN state implementations: it stores the VPNSetting given by setVPNSetting for
 * subclasses and keeps a volatile started flag that start sets and stop clears, alongside int
 * codes for the non-VPN, mobile zip and Wi-Fi encryption states.
 */
package com.qihoo.vpnmaster.service;

import com.qihoo.vpnmaster.model.VPNSetting;
import com.qihoo.vpnmaster.service.itfc.IVPNState;

public abstract class AbsVPNState implements IVPNState {
	
	/**
	 * 非VPN开启状态
	 */
	public static final int NONE_VPN_OPEN_STATE = 1;

	/**
	 * 非VPN关闭状态
	 */
	public static final int NONE_VPN_CLOSE_STATE = 0;
	
	/**
	 * 移动网络数据zip状态
	 */
	public static final int MOBILE_ZIP_STATE = 16;
	
	/**
	 * 移动网络数据非zip状态
	 */
	public static final int MOBILE_UZIP_STATE = 17;
	
	/**
	 * wifi数据加密状态
	 */
	public static final int WIFI_ENC_STATE = 32;
	
	/**
	 * wifi数据非加密状态
	 */
	public static final int WIFI_UENC_STATE = 33;
	
	protected VPNSetting mVpnSetting;

	private volatile boolean isStartVPN = false;
	
	public void setVPNSetting(VPNSetting vpnSetting) {
		mVpnSetting = vpnSetting;
	}

	public void start() {
		isStartVPN = true;
	}

	public void stop() {
		if (isStartVPN) {
			isStartVPN = false;
		}
	}

}
