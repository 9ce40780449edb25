package com.qihoo.yunpan.sdk.android.config;

/**
 * Http所使用的参数类
 */
public final class HttpMethodConfig {

	/**
	 * 360接口登录-userIntf方法
	 */
	public final static String USERINTF_LOGIN_METHOD = "UserIntf.login";
	
	/**
	 * 360接口注册-userIntf方法
	 */
	public final static String USER_REGIST_METHOD = "UserIntf.registerByEmail";
	
	/**
	 * 360接口-获取验证码方法
	 */
	public final static String GET_CAPTCHA_METHOD = "UserIntf.getCaptcha";
	
	/**
	 * 360接口登录-user方法
	 */
	public final static String USER_LOGIN_METHOD = "User.login";

	/**
	 * 360接口激活方法
	 */
	public final static String USER_ACTIVE_METHOD = "Webapi.active";
	
	/**
	 * 获取用户详细信息方法
	 */
	public final static String USER_GET_DETAIL_METHOD = "User.getUserDetail";
	
	/**
	 * 查询用户设置方法
	 */
	public final static String USER_QUERY_CONFIG_METHOD = "User.queryConfig";
	
	/**
	 * 获取用户设置方法
	 */
	public final static String USER_GET_CONFIG_METHOD = "User.getConfig";
	
	/**
	 * 删除/移动到回收站方法
	 */
	public final static String FILE_DELETE_METHOD = "File.delete";
	
	/**
	 * 文件移动方法
	 */
	public final static String FILE_MOVE_METHOD = "File.move";
	
	/**
	 * 文件重命名方法
	 */
	public final static String FILE_RENAME_METHOD = "File.rename";
	
	/**
	 * 创建文件夹方法
	 */
	public final static String FILE_CREATE_DIR_METHOD = "File.createDir";
	
	/**
	 * 文件复制方法
	 */
	public final static String FILE_COPY_METHOD = "File.copyFile";
	
	/**
	 * 获取视频静态预览地址方法
	 */
	public final static String FILE_GET_VIDEO_URL_METHOD = "File.getVideoOutputStaticUrl";
	
	/**
	 * 获取在线预览的地址方法
	 */
	public final static String THUMB_GET_PREVIEW_BYNID_METHOD = "Thumb.getPreviewUrlByNidsV2";
	
	/**
	 * 获取连接信息方法
	 */
	public final static String FILE_SYNC_GETADDR_METHOD = "MSync.getAddr"; 
	
	/**
	 * 上传文件请求
	 */
	public final static String FILE_SYNC_ADDFILE_METHOD = "MSync.addFile";
	
	/**
	 * 上传文件请求
	 */
	public final static String FILE_UPLOAD_REQUEST_METHOD = "MUpload.request"; 
	
	/**
	 * 分块上传文件请求
	 */
	public final static String FILE_UPLOAD_BLOCK_METHOD = "MUpload.block"; 
	
	/**
	 * 上传文件提交请求
	 */
	public final static String FILE_UPLOAD_COMMIT_METHOD = "MUpload.commit"; 
	
	/**
	 * 获取指定目录列表接口
	 */
	public final static String FILE_GET_NODELIST_METHOD = "File.getNodeList"; 
	
	/**
	 * 获取指定目录列表接口(移动端)
	 */
	public final static String FILE_GET_NODELIST_MOBILE_METHOD = "File.getNodeListForMobile";
	
	/**
	 * 通过文件名获取文件信息的接口
	 */
	public final static String FILE_GET_NODE_BY_NAME_METHOD = "File.getNodeByName"; 
	
	/**
	 * 获取下载地址方法
	 */
	public final static String FILE_DOWNLOAD_BLOCK_METHOD = "Download.downloadBlock";
	
	/**
	 * 分片下载Meta信息
	 */
	public final static String FILE_DOWNLOAD_GETMETA_INFO_METHOD = "Download.getMetaInfo";
	
	/**
	 * 文件同步下载方法
	 */
	public final static String FILE_SYNC_DOWNLOAD_INFO_METHOD = "Sync.getDownloadInfoV2";
	
	/**
	 * 创建分享链接方法
	 */
	public final static String LINK_CREATE_FILE_METHOD = "Link.createFile";
	
	/**
	 * 取消分享链接方法
	 */
	public final static String LINK_CANCEL_FILE_METHOD = "Link.cancelShareLink";
	
	/**
	 * 通用task方法
	 */
	public final static String TASK_COMMONTASK_METHOD = "Task.commonTask";	
		
	/**
	 * 查询配置的域名. 这些域名(可带端口, 如 "127.0.0.1:8080")由调用方设置, 默认值为各接口原来使用的域名
	 */
	public static String QUERY_CONFIG_URL = "qdns.yunpan.360.cn";
	
	//获取配置的URL
	public static String GET_CONFIG_URL = "login.yunpan.360.cn";	
	
	//用户中心域名
	public static String USER_CENTER_URL = "login.service.example";
	//注册域名
	public static String PASSPORT_URL = "passport.example";
	//激活域名
	public static String WEBAPI_URL = "webapi.example";
				
	/**
	 * 获取用户等级方法
	 */
	public final static String USER_GET_LEVEL_METHOD = "User.getUserLevelInfo";
}
