/*
 * Calls that traffic code makes into the host: starting activities and a service, binding two
 * services with a ServiceConnection supplied by the caller, and fetching launch source codes, a
 * function id and two action strings. These values come from getters, not constants, so the
 * implementation decides them at runtime.
 */
package com.qihoo360.plugins.main;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * TrafficManagerBase抽象类的调用接口
 * 
 */
public interface IActivityForTraffic {
	/**
	 * The interface sets no length rule for extras; it is passed alongside subActionType as an int
	 * array.
	 */
	public void startAppEnterActivity(Context mContext,int subActionType,int[] extras);
	public void startLockScreenTrafficRankingActivity(Context mContext);
	public void startPackageUnsubscribeMainActivity(Context mContext,int from);
	public void startMtkMobileDataActivity(Context mContext);
	public void startGuardHelperService(Context mContext) ;
	/**
	 * The caller supplies conn and so receives the connection callbacks for this binding.
	 */
	public void bindSafeManagerService(Context mContext,ServiceConnection conn);
	public void bindFloatIconService(Context mContext,ServiceConnection conn);
	public int getLAUNCH_FROM_INTERNAL_TRAFFIC_MONITOR();
	public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC_FIREWALL();
	public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC_RANK();
	public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC_MONITOR();
	public int getLAUNCH_FROM_FLOAT_WINDOW_NETTRAFFIC();
	public int getLAUNCH_FROM_INTERNAL_SERVICE_PAY();
	public int getLAUNCH_FROM_360LAUNCHER_TRAFFIC_MONITOR();
	public int getLAUNCH_FROM_360LAUNCHER_MANAGE_NETWORK();
	public int getFUNC_NET_FIREWALL();
	public String getACTION_START_SERVICE();
	public String getBROAD_COAST_ACTION_UPDATE_BALANCE_AND_TRAFFIC();
}
