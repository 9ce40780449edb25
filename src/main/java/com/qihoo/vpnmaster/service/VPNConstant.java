/*
 * Integer state codes shared by the UI and the VPN service. Several codes share a value: 0 is the
 * closed UI state, the no-network state and the closed type all at once.
 */
package com.qihoo.vpnmaster.service;

public class VPNConstant{
	/** UI中vpn建立状态 */
	public static final int UI_VPN_CLOSE_STATE = 0;
	public static final int UI_VPN_OPEN_STATE = 1;
	/** UI中vpn建立时wifi状态 */
	public static final int UI_VPN_WIFI_UENC_STATE = 1;
	/**
	 * Equals WIFI_ENC_STATE (32), so the UI and service use the same number for this wifi state.
	 */
	public static final int UI_VPN_WIFI_ENC_STATE = 32;
	/** vpn服务中的无网络状态 */
	//无网络状态与vpn断开状态状态值一样
	public static final int NONE_VPN_CLOSE_STATE = 0;
	public static final int NONE_VPN_OPEN_STATE = 1;
	/** vpn服务中的开启zip时的状态 */
	public static final int MOBILE_ZIP_STATE = 16;
	public static final int MOBILE_UZIP_STATE = 17;
	/** vpn服务中的wifi状态 */
	public static final int WIFI_ENC_STATE = 32;
	public static final int WIFI_UENC_STATE = 33;
	/** vpn连接失败状态  */
	public static final int VPN_CONNECTING_FAILED_STATE = 144;
	/** vpn出错状态  */
	public static final int VPN_ERROR_TYPE = 100;
	/** vpn撤销状态  */
	public static final int VPN_REVOKE_STATE = 49;
	/** vpn断开状态 */
	public static final int VPN_CLOSED_TYPE = 0;
	/** vpn开启状态 */
	public static final int VPN_OPEN_TYPE = 1;
	/** vpn开启wifi状态 */
	public static final int VPN_WIFI_START_TYPE = 2;
	/** vpn开启mobile状态 */
	public static final int VPN_MOBILE_START_TYPE = 3;
}
