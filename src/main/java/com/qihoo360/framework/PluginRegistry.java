package com.qihoo360.framework;

import java.util.HashMap;

/**
 * The host's module registry: each plug-in name and interface maps to the object registered for
 * them.
 */
public class PluginRegistry implements IModuleManager {

    private final HashMap<String, Object> modules = new HashMap<String, Object>();

    public void register(String name, Class cls, Object module) {
        synchronized (modules) {
            modules.put(name + "/" + cls.getName(), module);
        }
    }

    /**
     * Null when nothing is registered under the name and interface, or when the object registered
     * there is not a module.
     */
    @Override
    public IPluginModule getModule(String name, Class cls, Object obj) {
        Object module;
        synchronized (modules) {
            module = modules.get(name + "/" + cls.getName());
        }
        return module instanceof IPluginModule ? (IPluginModule) module : null;
    }
}
