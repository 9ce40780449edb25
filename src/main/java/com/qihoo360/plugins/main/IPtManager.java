package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

/**
 * The host's root-command manager, handed to plug-ins as a module of main; this app calls none of its members.
 */
public interface IPtManager extends IPluginModule {
}
