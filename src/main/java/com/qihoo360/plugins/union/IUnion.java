/*
 * Declares the union plugin module, which holds only its package name.
 */
package com.qihoo360.plugins.union;

import com.qihoo360.framework.IPluginModule;

public interface IUnion extends IPluginModule {

    String PKG_NAME = "union";

}
