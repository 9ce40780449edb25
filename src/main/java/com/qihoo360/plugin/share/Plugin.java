/*
 * Builds the share plugin's state when the constructor runs. The constructor looks up the host's
 * main module and utils module through the module manager, creates a WeiboShareUtils from the host
 * context, and stores all three in static fields. The static getters hand these fields to the rest
 * of the plugin. getModule returns the share helper whatever is asked for. Because the fields are
 * static, a second Plugin construction replaces the values from the first.
 */
package com.qihoo360.plugin.share;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.qihoo360.framework.IModuleManager;
import com.qihoo360.framework.IPlugin;
import com.qihoo360.framework.IPluginModule;
import com.qihoo360.framework.IPluginProvider;
import com.qihoo360.framework.IPluginReceiver;
import com.qihoo360.framework.IPluginService;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.ISharedPref;
import com.qihoo360.plugins.main.IUtils;

import unnamed.WeiboShareUtils;

public class Plugin implements IPlugin {
	Plugin(Context context, IModuleManager moduleMgr) {
		mainModule = loadMainModule(moduleMgr);
		utilsModule = loadUtils(moduleMgr);
		shareUtils = new WeiboShareUtils(context);
	}

	/**
	 * 获得宿主main的引用
	 * 
	 * @param moduleMgr 宿主的模块管理器
	 * @return 宿主main的引用，如果找不到返回null
	 */
	private static final IMainModule loadMainModule(IModuleManager moduleMgr) {
		// A null manager gives null without a lookup. Both lookup methods ask for the module named
		// "main" and differ only in the interface they request.
		IPluginModule module = moduleMgr == null ? null : moduleMgr.getModule("main", IMainModule.class, null);
		// The instanceof test yields null both when nothing is found and when the module is not an
		// IMainModule, so getMain() callers must handle null.
		return module instanceof IMainModule ? (IMainModule)module : null;
	}

	/**
	 * 获得工具类模块的引用
	 * 
	 * @param moduleMgr 宿主的模块管理器
	 * @return 工具类模块的引用，如果找不到返回null
	 */
	private static final IUtils loadUtils(IModuleManager moduleMgr) {
		IPluginModule module = moduleMgr == null ? null : moduleMgr.getModule("main", IUtils.class, null);
		return module instanceof IUtils ? (IUtils)module : null;
	}

	@Override
	public IPluginService getService(Class cls) {
		// The plugin exposes no services, providers or receivers; only getModule returns an
		// object.
		return null;
	}

	@Override
	public IPluginProvider getProvider(Class cls) {
		return null;
	}

	@Override
	public IPluginReceiver getReceiver(Class cls, BroadcastReceiver br) {
		return null;
	}

	@Override
	public IPluginModule getModule(Class cls, Object obj) {
		// Both arguments are ignored. This stays null until a Plugin has been constructed.
		return shareUtils;
	}

	private static IMainModule mainModule;

	private static IUtils utilsModule;

	private static WeiboShareUtils shareUtils;

	/**
	 * 获取 宿主 main插件中的模块
	 * @return 宿主 main插件中的模块
	 */
	public static final IMainModule getMain() {
		return mainModule;
	}

	/**
	 * 获取 宿主 main插件中的工具类模块
	 * @return 宿主 main插件中的工具类模块
	 */
	public static final IUtils getUtils() {
		return utilsModule;
	}
	
	/**
	 * 获取本插件中的分享工具类
	 */
	public static WeiboShareUtils getShareUtils() {
		return shareUtils;
	}

	public static final ISharedPref getSharedPref() {
		// Precondition: the utils lookup must have succeeded, because getUtils() is dereferenced
		// directly. The cast assumes getMainUtils returns an ISharedPref for that class.
		return (ISharedPref)getUtils().getMainUtils(ISharedPref.class, null);
	}

}
