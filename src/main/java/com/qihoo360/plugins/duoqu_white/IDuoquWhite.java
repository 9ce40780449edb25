/*
 * Plugin module contract with two package-name membership checks, one for a core list and one for
 * a general list.
 */
package com.qihoo360.plugins.duoqu_white;

import com.qihoo360.framework.IPluginModule;

public interface IDuoquWhite extends IPluginModule {

    public final static String PACKAGE_NAME = "duoqu_white";
    public boolean isInWhiteCoreList(String packageName);

    public boolean isInWhiteList(String packageName);

}
