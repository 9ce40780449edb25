/*
 * Host services for the traffic plugin: the user qid, the city code, the proxy evaluation mode,
 * creating and starting the root service, uploading custom data, and a Flyme check.
 */
package com.qihoo360.plugins.main;

import android.content.Context;
import android.os.IBinder;

import java.util.Map;

/**
 * 防蹭网插件需要的统一API接口
 * 
 */
public interface INetTrafficSupport {

    public String getUserQid();

    public String getCityCode(Context ctx);

    public boolean getQvsProxyEvalMode();

    public IBinder newRootServiceImpl(Context ctx);

    public void startRTService(Context ctx);

    public boolean uploadCustomData(Context ctx, String key1, Map vap, String url, boolean flag);

    public void uploadCustomData(Context ctx, String key1, String key2, String key3);

    public boolean isFlyme3Security();

    /**
     * A constant exposed as a method, so its value comes from the implementation.
     */
    public String COMBO_NETTRAFFIC();

}
