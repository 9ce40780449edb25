/*
 * Holds the group-feature settings: three host strings that callers may reassign, followed by
 * fixed "Service.method" names sent to the group API. Both kinds of value live as static fields.
 * No code here joins a host to a method name or fills a template, so whatever uses them supplies
 * that step.
 */
package com.qihoo.yunpan.sdk.android.config;

/**
 * Http群相关接口所使用的参数类
 */
public class HttpGroupMethodConfig {
	/**
	 * 群接口服务器域名, 由调用方设置; %s 处填入区域或服务器编号
	 */
	public static String GROUP_API_URL = "gapi.yunpan.360.cn";
	/**
	 * Like GROUP_API_URL, this field is non-final, unlike the method names, so it can be repointed
	 * at run time; any replacement keeps the single %s placeholder.
	 */
	public static String GROUP_ZONE_API_URL = "gapi%s.yunpan.360.cn";
	/**
	 * This field has the same one-%s template shape as GROUP_ZONE_API_URL but a different host
	 * suffix; nothing in this class picks between the two.
	 */
	public static String GROUP_SERVER_API_URL = "gapi%s.clouddrive.example";
	
	/**
	 * 用户所在群列表所从属的HttpMethod
	 */
	public static final String GET_USER_GROUP_LIST_METHOD = "GroupInfo.getUserGroupList";
	
	/**
	 * 热门群列表所从属的HttpMethod
	 */
	public static final String GET_USER_HOT_GROUP_LIST_METHOD = "GroupInfo.getHotGroupsList";

	/**
	 * 获取群信息所从属的HttpMethod
	 */
	public static final String GET_GROUP_INFO_METHOD = "GroupInfo.getGroupInfoByGid";
	
	/**
	 * 获取群文件信息列表所从属的HttpMethod
	 */
	public static final String GET_GROUP_NODE_LIST_METHOD = "GroupFile.getNodeList";
	
	/**
	 * 创建文件夹所从属的HttpMethod
	 */
	public static final String GROUP_CREAT_DIR_METHOD = "GroupFile.createDir";
	
	/**
	 * 重命名文件/文件夹所从属的HttpMethod
	 */
	public static final String GROUP_RENAME_METHOD = "GroupFile.rename";
	
	/**
	 * 移动文件/文件夹所从属的HttpMethod
	 */
	public static final String GROUP_MOVE_METHOD = "GroupFile.move";
	
	/**
	 * 删除文件/文件夹所从属的HttpMethod
	 */
	public static final String GROUP_RECYCLE_METHOD = "GroupFile.recycle";

	/**
	 * 群成员退出所从属的HttpMethod
	 */
	public static final String GROUP_MEMBER_QUIT = "GroupInfo.memberQuit";
	
	/**
	 * 最近更新文件所从属的HttpMethod
	 */
	public static final String GROUP_LAST_UPDATE_METHOD = "GroupFile.getLatestUpdateFiles";
	
	/**
	 * 解散群组所从属的HttpMethod
	 */
	public static final String GROUP_DISBAND = "GroupInfo.disbanded";
	
	/**
	 * 获取视频地址所从属的HttpMethod
	 */
	public static final String GET_GROUP_VIDEO_URL_METHOD = "GroupSync.getVideoDownLoadUrl";
	
	/**
	 * 获取群文件下载信息
	 */
	public static final String GET_GROUP_DOWNLOAD_INFO_METHOD = "GroupSync.getDownloadInfo";

	//申请加入群所从属的HttpMethod
	public static final String GROUP_APPLY_JOIN = "GroupInfo.applyJoin";
	
	//获取用户群的最大cid
	public static final String GET_USER_GROUP_CID_METHOD="GroupInfo.getUserMaxGroupCidByQid";
	
}
