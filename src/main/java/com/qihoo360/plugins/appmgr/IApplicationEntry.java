/*
 * Describes one installed application as a plugin module: id, label, version, lazily loaded info
 * and icon, and size and placement flags. It also holds a user-selection flag, a security level
 * and a movability result.
 */
package com.qihoo360.plugins.appmgr;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.qihoo360.framework.IPluginModule;

public interface IApplicationEntry extends IPluginModule{
    /**
     * get_securityLevel returns one of these, running from trojan at 1 through legal and safe to
     * unknown at 7.
     */
    public static final int SECURITY_LEVEL_IS_TROJAN= 1;
    public static final int SECURITY_LEVEL_IS_DANGER= 2;
    public static final int SECURITY_LEVEL_IS_WARNING= 3;
    public static final int SECURITY_LEVEL_NOT_LEGAL= 4;
    public static final int SECURITY_LEVEL_LEGAL_VERSION= 5;
    public static final int SECURITY_LEVEL_SAFE_USE= 6;
    public static final int SECURITY_LEVEL_UNKNOWN= 7;
 
    /**
     * getMoveableInfo returns one of these; 1 sits apart from the true and false results 2 and 3.
     */
    public static final int MOVABLE_INFO_CREATE = 1;
    public static final int MOVABLE_INFO_TRUE = 2;
    public static final int MOVABLE_INFO_FALSE = 3;
    
    public long get_id();
    public String get_label();
    public String get_version();
    public boolean loadInformation(Context context);
    public Drawable loadIcon(Context context);
    public String get_info_packageName();
    public ApplicationInfo get_info();
    public long get_size();
    public boolean isForwardLocked();
    public boolean isInsatllExternal();
    public boolean isSystemApp();
	/**
	 * Selection is the only state here with a setter, so list UIs can toggle it on the entry
	 * itself.
	 */
	public boolean get_selected();
	public void set_selected(boolean selected);
    public int get_securityLevel();
    public int getMoveableInfo(Context context);
}
