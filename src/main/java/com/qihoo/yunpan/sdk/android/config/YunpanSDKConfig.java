/*
 * Compile-time constants shared across the SDK: thread-pool bounds, a step range, error-code
 * strings, HTTP request parameter names, and the protocol, encoding and API path. Every member is
 * a public static final primitive or String, so the compiler copies each value into the classes
 * that read it. A changed value therefore takes effect only after those callers are recompiled
 * too. The class holds no state and has no methods, so it needs no call order.
 */
package com.qihoo.yunpan.sdk.android.config;

/**
 * 360云盘sdk配置文件
 *
 */
public final class YunpanSDKConfig {
	
	/**
	 * 每次请求线程池最大线程数
	 */
	public static final int THREAD_MAX = 5;
	/**
	 * 每次请求线程池最小线程数
	 */
	public static final int THREAD_MIN = 1;
		
	/**
	 * 范围：(0,20]
	 */
	public static final int MAX_STEP = 20;
	/**
	 * 范围：(0,20]
	 */
	public static final int MIN_STEP = 1;
	/**
	 * 范围：(0,20]
	 */
	public static final int NORMAL_STEP = 5;
	
	/**
	 * 各个错误code
	 */
	public static final String ERROR_NET_FAIL = "10";
	/**
	 * Error codes are Strings, not ints, so callers must compare them as text; the leading digit
	 * groups them, with 2x covering the request, response and parse stages.
	 */
	public static final String ERROR_REQUEST_FAIL = "20";;
	public static final String ERROR_RESPONSE_FAIL = "21";;
	public static final String ERROR_PARSE_FAIL = "22";;
	/**
	 * Codes in the 3x group cover file hashing, a missing file and bad parameters.
	 */
	public static final String ERROR_FILEHASH_FAIL = "30";;
	public static final String ERROR_FILE_NOEXIST = "31";
	/**
	 * ERROR_PARAM shares the 3x group with the file codes above, so a check on the leading digit
	 * alone would treat a parameter error as a file error.
	 */
	public static final String ERROR_PARAM = "32";
	
	/**
	 * Codes in the 4x group are for downloads; 40 is the catch-all for a download exception that
	 * none of 41 to 43 matches.
	 */
	public static final String ERROR_DOWNLOAD_OTHER_EXCEPTION = "40";
	public static final String ERROR_DOWNLOAD_INFO = "41";
	public static final String ERROR_DOWNLOAD_WRITEFILE = "42";
	/**
	 * When adding a download code, keep it inside 40 to 49 so it stays clear of the upload group
	 * that starts at 50.
	 */
	public static final String ERROR_DOWNLOAD_DATA = "43";
	
	/**
	 * Codes in the 5x group are for uploads, and 60 stands alone for an image that ran out of
	 * memory.
	 */
	public static final String ERROR_UPLOAD_DATA = "50";
	public static final String ERROR_UPLOAD_INFO = "51";
	public static final String ERROR_IMAGE_OUTMEORY = "60";
	
	/**
	 * Code 70 is the general fallback for an exception that no group above covers.
	 */
	public static final String ERROR_OTHER_EXCEPTION = "70";
	
	/**
	 * cookie过期或标识集合的标志（任意）
	 */
	public static final String ERROR_CODE_COOKIE_INVALID = "2008";
	/**
	 * 某个qid没有激活
	 */
	public static final String ERROR_CODE_NOT_ACTIVATE = "2014";
	/**
	 * 服务不可用，此时请将token和Q置空,重新请求登录接口
	 */
	public static final String ERROR_CODE_OUT_SERVICE = "9999";
	/**
	 * 无效的token
	 */
	public static final String ERROR_CODE_TOKEN_INVALID = "2006";
	/**
	 * 操作成功
	 */
	public static final String RESULT_SUCCESS = "0";
	
	/**
	 * 协议http 
	 */ 
	public static final String PROTOCOL = "http";
	
	/**
	 * 编码
	 */
	public static final String ENCODING = "UTF-8";
	
	/**
	 * json格式
	 */
	public static final String JSON = "json";
	/**
	 * 内容,api接口路径
	 */
	public static final String CONTENT = "/intf.php";
	
	/**
	 * 方法名
	 */
	public static final String PARAM_METHOD = "method";
	/**
	 * 渠道名
	 */
	public static final String PARAM_FROM = "from";
	/**
	 * token
	 */
	public static final String PARAM_TOKEN = "token";
	/**
	 * 重命令冲突时
	 */
	public static final String PARAM_CHECK_CONFLICT = "conflict";
	/**
	 * 数据返回格式化方式
	 */
	public static final String PARAM_FORMAT = "format";
	/**
	 * 错误号
	 */
	public static final String PARAM_ERRNO = "errno";
	/**
	 * 错误描述字段返回数据结构指定
	 */
	public static final String PARAM_FIELDS = "fields";
	/**
	 * 自定义参数
	 */
	public static final String PARAM_DT = "dt";
	/**
	 * 文件名
	 */
	public static final String PARAM_FNAME = "fname";
	/**
	 * 文件大小
	 */
	public static final String PARAM_FSIZE = "fsize";
	/**
	 * 字节hash
	 */
	public static final String PARAM_BHASH = "bhash";
	/**
	 * 文件hash
	 */
	public static final String PARAM_FHASH = "fhash";
	/**
	 * 需要创建多级目录
	 */
	public static final String PARAM_IS_CREATEDIR = "is_createdir";
	/**
	 * 路径
	 */
	public static final String PARAM_PATH = "path";
	/**
	 * 加签
	 */
	public static final String PARAM_SIGN = "sign";
	/**
	 * 文件路径
	 */
	public static final String PARAM_FPATHS = "fpaths";
	/**
	 * 版本号
	 */
	public static final String PARAM_VERSION = "v";
	//*******************sdk独有参数********************
	
	/**
	 * 时间戳
	 */
	public static final String PARAM_T = "t";
	/**
	 * 随机数
	 */
	public static final String PARAM_Q = "q";
	/**
	 * 用户qid
	 */
	public static final String PARAM_QID = "qid";
	/**
	 * md5
	 */
	public static final String PARAM_SIG = "sig";
	/**
	 * 设备id
	 */
	public static final String PARAM_DEV_ID = "devid";
	/**
	 * 设备名称
	 */
	public static final String PARAM_DEV_NAME = "devname";
	/**
	 * 设备类型，默认android_sdk
	 */
	public static final String PARAM_DEV_TYPE = "devtype";
	/**
	 * 标识流程的id
	 */
	public static final String PARAM_PID = "pid";
	/**
	 * 生成图片缩略图
	 */
	public static final String PARAM_THUMB = "thumb";
	/**
	 * auth的名称
	 */
	public static final String PARAM_AUTH_NAME = "auth_name";
	/**
	 * auth的key
	 */
	public static final String PARAM_AUTH_KEY = "auth_key";

	/**临时字段**/
	public static final String PARAM_RTICK = "rtick";

	/**密文**/
	public static final String PARAM_TK = "tk";
	/**授权密码**/
	public static final String PARAM_PASSWORD = "password";
	/**是否启用KeepAlive**/
	public static final String PARAM_IS_KEEP_ALIVE = "is_keep_alive";

	/**上传指定的版本**/
	public static final String PARAM_OFMT = "ofmt";
}
