/*
 * Toggles mobile data, airplane mode and Wi-Fi. Mobile data state reads back as an int and
 * airplane mode as a boolean.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

public interface IPowerControler extends IPluginModule{

    boolean setMobileDataState(boolean bIsOpen, boolean bCheckContains);

    int getMobileDataState();

    boolean setAirplaneModeState(boolean bIsOpen);

    boolean getAirplaneModeState();

    boolean setWifiState(boolean bIsOpen);

}
