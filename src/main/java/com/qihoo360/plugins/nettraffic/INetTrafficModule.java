/*
 * Declares the entry point of the nettraffic plugin as an IPluginModule subtype, through which
 * callers reach the traffic helpers. The get methods take no arguments. The create methods each
 * take a Context, so a caller must supply one every time it asks for one of those helpers.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

/**
 * 负责加载network_traffic背后的逻辑代码
 * 
 */
public interface INetTrafficModule extends IPluginModule {
    /**
     * Plugin package name for this module; IPayUtils and IPrivacySpace declare their own PKG_NAME
     * in the same way.
     */
    String PKG_NAME = "nettraffic";

    INetTrafficActivityModule getNetTrafficActivityModule();

    INetTrafficServiceModule getNetTrafficServiceModule();

    IAntiDeductBillHelper createAntiDeductBillHelper(Context context);

    IWhiteListController createWhiteListController(Context context);

    INetTrafficDbAdapter createNetTrafficDbAdapter(Context context);

    INetUnicomValidateClientModule getNetUnicomValidateClient();

    IFireWallManagerForMain createFireWallManagerForMain(Context context);

    INetTrafficFloatViewModule createNetTrafficFloatViewModule();

    INetTrafficEnv getNetTrafficEnv();

    INetTrafficAdjustProvider getNetTrafficAdjustProvider();

    INetTrafficSettings getNetTrafficSettings();

    INetTrafficUtils getNetTrafficUtil();

    INetTrafficApi getNetTrafficApi();
}
