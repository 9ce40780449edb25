/*
 * Keeps custom keyword lists split by an int type. An init and destroy pair brackets add, delete,
 * list and text-match calls; the list comes back as a CopyOnWriteArraySet, which callers can
 * iterate while other threads change it.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public interface IKeywordManager {

	boolean initKeywordManager(Context ctx);

	boolean destroyKeywordManager(Context ctx);

	// 增加
	void addCustomKeyword(Context ctx, String keyword, int type);

	// 删除
	void delCustomKeyword(Context ctx, String keyword, int type);

	/**
	 * 获取自定义关键词列表
	 */
	CopyOnWriteArraySet getCustomKeyword(Context ctx,int type);

	/**
	 * Takes a text and a type and returns a single String instead of a set.
	 */
	String getCustomKeywords(String text, int type);

}
