/*
 * Declares the world cup plugin module: the class names of its entry points and a check for
 * whether it can be shown.
 */
package com.qihoo360.plugins.worldcup;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IWorldCup extends IPluginModule {

    String WORLDCUP_ACTIVITY_NAME = WorldCupActivity.class.getName();
    /**
     * A literal binary nested-class name, so unlike WORLDCUP_ACTIVITY_NAME it is not checked at
     * compile time.
     */
    String WORLDCUP_FRAGMENT_NAME = "com.qihoo360.plugin.worldcup.Entry$MainFragment";

    String PKG_NAME = "worldcup";

    boolean canShowWorldCup(Context context);
}
