package com.qihoo360.framework;

/**
 * The host's module lookup: a module is found by the name of its plug-in and the interface asked
 * for.
 */
public interface IModuleManager {

    IPluginModule getModule(String name, Class cls, Object obj);
}
