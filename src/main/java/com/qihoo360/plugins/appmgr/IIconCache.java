/*
 * Plugin module that supplies the Drawable icon for an application entry.
 */
package com.qihoo360.plugins.appmgr;

import android.graphics.drawable.Drawable;

import com.qihoo360.framework.IPluginModule;

public interface IIconCache extends IPluginModule{
    public Drawable getIcon(IApplicationEntry entry);
}
