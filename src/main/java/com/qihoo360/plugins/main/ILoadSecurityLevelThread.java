/*
 * Background task contract: call init with a CallBack and a HashMap, then start. The result
 * arrives through onTaskDone, and userCanceled signals cancellation.
 */
package com.qihoo360.plugins.main;

import java.util.HashMap;

public interface ILoadSecurityLevelThread {

	public final static int
	RETURN_CODE_SUCCESS = 0;
	
	public void init(CallBack cb, HashMap hm);
	
	public void  start(); 
	
	/**
	 * 用户取消获取网速
	 */
	public void userCanceled();

	public interface CallBack {
		
		public void onTaskDone(int resultCode, HashMap arg2);
		
	}

}
