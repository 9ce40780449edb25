/*
 * Plugin module contract with one call that returns an inner city code string.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

public interface ICallShowLocator extends IPluginModule {

    public String getInnerCityCode();

}
