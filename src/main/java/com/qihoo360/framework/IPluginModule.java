package com.qihoo360.framework;

/**
 * A module that a plug-in offers to the host and to other plug-ins through IModuleManager.
 */
public interface IPluginModule {
}
