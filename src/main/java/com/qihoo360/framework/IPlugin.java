package com.qihoo360.framework;

import android.content.BroadcastReceiver;

/**
 * The entry object of a plug-in: hands out its services, providers, receivers and modules.
 */
public interface IPlugin {

    IPluginService getService(Class cls);

    IPluginProvider getProvider(Class cls);

    IPluginReceiver getReceiver(Class cls, BroadcastReceiver br);

    IPluginModule getModule(Class cls, Object obj);
}
