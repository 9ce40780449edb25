/*
 * Declares three operations on the traffic service: starting it, binding to it for root work with
 * a caller's ServiceConnection and an int argument, and reporting its service name.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * 
 * 负责加载TrafficService相关信息
 *
 */
public interface INetTrafficServiceModule {
    /**
     * Intent action string naming the root service.
     */
    public static final String ACTION_ROOT = "com.qihoo360.mobilesafe.service.ROOTSERVICE";

    public void startNetTrafficService(Context c,Intent i);
    public void bindNetTrafficServiceForRoot(Context c,Intent i,ServiceConnection s,int n);
    public String getNetTrafficServiceName();
}
