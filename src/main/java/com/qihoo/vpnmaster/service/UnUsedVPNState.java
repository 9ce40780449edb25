/*
 * State for an unused VPN: start and stop do nothing, it reports NONE_VPN_CLOSE_STATE, and
 * setVPNSetting always throws IllegalAccessError.
 */
package com.qihoo.vpnmaster.service;

import com.qihoo.vpnmaster.model.VPNSetting;

/**
 * @description 未使用的VPN状态
 *
 */
public class UnUsedVPNState extends AbsVPNState{

	public UnUsedVPNState() {
	}

	@Override
	public void start() {
		//do nothing
	}

	@Override
	public void stop() {
		//do nothing
	}

	@Override
	public int getVPNState() {
		return VPNConstant.NONE_VPN_CLOSE_STATE;
	}

	@Override
	public void setVPNSetting(VPNSetting setting) {
		throw new IllegalAccessError("UnUsedVPNState->setVPNSetting : vpn is not used!");
	}
}
