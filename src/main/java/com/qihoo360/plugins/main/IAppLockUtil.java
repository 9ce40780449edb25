/*
 * Plugin module contract for an app lock: reload and edit its package configuration, turn the lock
 * service on or off, and manage lock page lists addressed by class name, list and key.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

import java.util.List;

public interface IAppLockUtil extends IPluginModule{
	
	public void reloadConfig(Context context);
    public void addAppToConfig(String packageName);
    public void removeAppFromConfig(String packageName);
    public void addAppLockPageList(String mClassName, List mList, String mKey);
    public void enableAppLockService(boolean enable);
    public void removeAppInLockPageList(String mClassName, List mList, String mKey, boolean enableSave);
    public boolean isAppLockServiceEnabled();
    
    /**
     * mList is a raw List, and so is the result of getLockedAppList, so the signatures leave
     * element types open.
     */
    public boolean isAppInLockPageList(String mClassName,List mList,
			String mKey,boolean enableSave);
    public boolean isAppInLockList(String packageName);
    
    //获取锁定应用列表
    public List getLockedAppList();
}
