/*
 * Declares control of a floating traffic view: show and dismiss it, and feed it state such as lock
 * screen, home launcher, network state, operator and orientation changes.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;

public interface INetTrafficFloatViewModule {

	public void destoryNetTrafficFloatView();

	public void setAtHomeLauncher(boolean b);

	public void isLockScreen(boolean b);

	public void setOperator(String simOpt);

	public void processNotificationForAssist(boolean show);

	public void setSubModuleSwitch(boolean show);

	/**
	 * Returns this same interface type; isNetTrafficFloatViewIsNull is the matching boolean check.
	 */
	public INetTrafficFloatViewModule getNetTrafficFloatView();

	public void showNetTrafficView(Context context, boolean immoveable, boolean floatIsOnTop);

	public void dismissNetTrafficView();

	public void setImmoveable(boolean b);

	public void isHandleRunning();

	public void notifyScreenOrientationChange(Configuration newconfig);

	/**
	 * Same as the three-argument show but with a simOperator string; setOperator sets an operator
	 * as a separate call.
	 */
	public void showNetTrafficView(Context context, boolean immoveable, boolean floatIsOnTop, String simOperator);

	public void setNetState(int state);

	public void isHandleWiFiSafe(boolean isWiFiSafeRunning);

	public void setShowOverOnNotification(boolean b);

	public void bindNetTrafficService(Context context, String str, ServiceConnection conn);

	public void showAfterNetTrafficInfoWindow();

	public void tempCloseAndShowAtHomeLauncher();

	public boolean isNetTrafficFloatViewIsNull();

     /**
      * Implicitly public static final, so these action strings are inlined into callers at compile
      * time.
      */
     public String ACTION_NET_TRAFFIC_CTL ="action_net_traffic_ctl";
     public String ACTION_NET_DESKTOP ="action_nettraffic_desktop_surpport";
}
