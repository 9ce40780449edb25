/*
 * Firewall provider that sets FirewallProvider's static authority and base URI to its own, then
 * returns a FirewallProvider as the delegate.
 */
package com.qihoo.nettraffic.provider;

import android.content.Context;

import unnamed.FirewallProvider;
import unnamed.TrafficProvider2;

public class NetTrafficFirewallProvider extends BaseContentProvider {

	@Override
	protected TrafficProvider2 createDelegate(Context ctx) {
		FirewallProvider.authority = "com.qihoo360.nettraffic.nettrafficfirewall";
		FirewallProvider.baseUri = "content://com.qihoo360.nettraffic.nettrafficfirewall/";
		return new FirewallProvider(ctx);
	}

}
