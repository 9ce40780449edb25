/*
 * Holds the one PluginManager that the host components read; setMgr must run before their first
 * use.
 */
package com.qihoo360.framework.base;

import unnamed.PluginManager;

/**
 * 保存各模块共用的PluginManager
 */
public class SavedVars {

    private static PluginManager manager;

    public static final void setMgr(PluginManager manager) {
        SavedVars.manager = manager;
    }

    static final PluginManager getManager() {
        return manager;
    }

}
