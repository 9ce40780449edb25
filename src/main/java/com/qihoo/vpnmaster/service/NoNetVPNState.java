/*
 * State for no network. It reports NONE_VPN_CLOSE_STATE (0), the same value a closed VPN reports.
 */
package com.qihoo.vpnmaster.service;

/**
 * @description 没有网络的状态
 *
 */
public class NoNetVPNState extends AbsVPNState{

	public NoNetVPNState() {
	}

	@Override
	public int getVPNState() {
		return VPNConstant.NONE_VPN_CLOSE_STATE;//vpn没网络，为关闭
	}
}
