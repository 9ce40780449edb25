package com.qihoo360.plugin.share;

import android.content.Context;

import com.qihoo360.framework.IModuleManager;
import com.qihoo360.framework.IPlugin;

public class Entry {
	/**
	 * 提供给宿主初始化本插件的入口
	 * 创建Plugin对象并在其构造函数中完成初始化工作
	 * 
	 * @param context 宿主的上下文
	 * @param moduleMgr 宿主的模块管理器
	 * @return 分配的Plugin对象
	 */
	public static final IPlugin createObject(Context context, IModuleManager moduleMgr) {
		// Every call builds a new Plugin, whose constructor overwrites the static host and share
		// references.
		return new Plugin(context, moduleMgr);
	}
}
