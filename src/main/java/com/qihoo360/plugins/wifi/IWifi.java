/*
 * Declares the wifi plugin module: lifecycle calls, an entry to the wifi exam screen, and router
 * and DNS operations that each return an int result.
 */
package com.qihoo360.plugins.wifi;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IWifi extends IPluginModule {

    String PKG_NAME = "wifi";

    void onStart(Context context);

    void onDestroy();

    void toWifiExamMain(Context context, String from, int flag);

    int probe(Context context);

    int login(Context context);

    int reBoot(Context context); //路由重启

    int scanWanDNSAndDhcpDNS(Context context);

    int fixWanDNS(Context context);

    int fixDhcpDNS(Context context);

}
