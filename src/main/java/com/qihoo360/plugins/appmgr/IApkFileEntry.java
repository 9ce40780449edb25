/*
 * Describes one APK file as a plugin module: lazily loaded information and icon, plus its size,
 * package, version and install state.
 */
package com.qihoo360.plugins.appmgr;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qihoo360.framework.IPluginModule;

public interface IApkFileEntry extends IPluginModule{
    /**
     * These are the values get_installState returns; 0 means none, and 1-3 name the file's
     * standing against an installed package.
     */
    public static final int INSTALL_STATE_NONE = 0;
    public static final int INSTALL_STATE_NEWER = 1;
    public static final int INSTALL_STATE_OLDER = 2;
    public static final int INSTALL_STATE_INSTALLED = 3;
    public boolean loadInformation(Context context);
    public Drawable loadIcon(Context context);
    public long get_size();
    public int get_installState();
    public String get_apkFileName();
    public int get_versionCode();
    public String get_packageName();
 
}
