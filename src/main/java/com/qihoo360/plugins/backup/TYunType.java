/*
 * Defines int codes for cloud network request types, numbered 0 to 12 in declaration order, with
 * EYunNone as 0.
 */
package com.qihoo360.plugins.backup;

/**
 * 定义网络连接类型
 */
public class TYunType {	
	/**
	 * Zero is also the default of an unset int field, so an uninitialized request type reads as
	 * EYunNone.
	 */
	public final static int EYunNone        = 0;
	public final static int EYunLogin    	= 1;		//登陆
	public final static int EYunActive    	= 2;		//激活
	public final static int EYunUpload    	= 3;		//上传
	public final static int EYunDownload  	= 4;		//下载		
	public final static int EYunRename    	= 5;		//重命名
	public final static int EYunFileCreate  = 6;		//创建文件
	/** 删除目录或文件 */		
	public final static int EYunFileDel   	= 7;
	/** 获取文件列表 */			
	public final static int EYunFileList  	= 8;
	/** 获取用户信息 */			
	public final static int EYunGetUsrInfo  = 9;		
	/** 获取用户设备 */			
	public final static int EYunGetUsrDevices  = 10;
	/** 获取奖励信息 */	
	public final static int EYunGetRewardInfo = 11;	
	/** 获取Token */	
	public final static int EYunGetToken = 12;	
	
}
