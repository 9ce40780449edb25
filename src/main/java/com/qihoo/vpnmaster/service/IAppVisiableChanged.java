/*
 * Callback that takes two strings, from and to. VpnManager passes them unchanged to
 * AppNetManager.onPackageSwitched.
 */
package com.qihoo.vpnmaster.service;

public interface IAppVisiableChanged{
	void onAppVisiableChanged(String from, String to);
}
