/*
 * Sends a hex JSON string under a type tag, such as TYPE_NET_TRAFFIC_ADJUST.
 */
package com.qihoo360.plugins.main;

public interface IDualReporter {
	public static final String TYPE_NET_TRAFFIC_ADJUST = "t_net_traffic_adjust";
	
	boolean reportWithType(String type, String hexJsonStr);
	
}
