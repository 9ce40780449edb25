/*
 * Records sent and received byte counts as traffic, tagged by an int type, a description or a uid.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

public interface INetTrafficUtil extends IPluginModule {
	/**
	 * A type value for the int-type overload. The uid overload takes int byte counts, unlike the
	 * others, which take long.
	 */
	public static int TYPE_FANGDAO = 3;
	
	public void insertBytsToTraffic(long tx_bytes, long rx_bytes, int type);
    public void insertBytsToTraffic(long tx_bytes, long rx_bytes, String desc);
    public void insertBytsToTraffic(int uid, int tx_bytes, int rx_bytes);
    public int getActiveInterfaceType();
}
