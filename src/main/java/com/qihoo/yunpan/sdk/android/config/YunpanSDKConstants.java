/*
 * Reads and caches device and app facts, reads request parameters and server URLs out of the
 * shared USER_INFO object, and picks download and upload addresses. The lazy getters fetch the
 * Context or Application from YunpanApplication, so they return real values only after that has
 * been set up. A failed lookup returns a default without caching it, so the next call tries again.
 * The parameter and URL getters return "" until USER_INFO has been filled in by other code.
 */
package com.qihoo.yunpan.sdk.android.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFile;
import com.qihoo.yunpan.sdk.android.http.model.DownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.SyncGetAddrInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserInfo;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.model.IYunpanInterface;
import com.qihoo.yunpan.sdk.android.util.MD5Util;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.io.File;

/**
 * 360云盘sdk常量集合
 * 
 *
 */
public final class YunpanSDKConstants {

	/**
	 * 手机SD卡根目录
	 */
	public static String SDCARD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator;
	/**
	 * 设备类型
	 */
	public static String DEV_TYPE = "android_sdk";
	/**
	 * 是否是debug，默认false
	 */
	public static boolean isLog = false;
	/**
	 * 设备默认值
	 */
	public static final String DEVICE_DEFAULT_VALUE = "unkown";

	/**
	 * auth_name
	 */
	public static String AUTH_NAME = "yunpan_sdk";
	/**
	 * auth_key
	 */
	public static String AUTH_KEY = "";

	/**
	 * auth_secret
	 */
	public static String AUTH_SECRET = "";

	/**
	 * secret_key
	 */
	public static String SECRET_KEY = "YOUR_SECRET_KEY";
	/**
	 * 是否保持长连接
	 */
	public static String IS_KEEP_ALIVE = "1";
	/**
	 * 渠道名
	 */
	public static String FROM = "360cloud_mobile";
	/**
	 * app版本号
	 */
	private static int VERSION_CODE = -1;


	/**
	 * 日志生成地址
	 */
	public static String SDK_LOG_PATH = YunpanSDKConstants.SDCARD_PATH + "."
			+ AUTH_NAME + File.separator + ".log" + File.separator;

	/**
	 * app版本名称
	 */
	private static String VERSION_NAME = "";

	/**
	 * 设备id
	 */
	private static String DEV_ID = "";
	/**
	 * app渠道
	 */
	public static String CHANNEL_CODE = "";
	/**
	 * 手机型号
	 */
	private static String PHONE_MODEL = "";

	/**
	 * A negative VERSION_CODE (it starts at -1) means the code has not been read yet; any real
	 * versionCode of 0 or more is cached. With no context, or on an exception, the method returns
	 * -1 and tries again on the next call.
	 */
	public static int getAppVersionCode() {
		try {
			if (VERSION_CODE < 0) {
				Context act = YunpanApplication.getContext();
				if (act != null) {
					PackageInfo pi = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
					if (pi != null) {
						VERSION_CODE = pi.versionCode;
					}
				}
			}
		} catch (Exception e) {
			// Exceptions from the package lookup are logged and swallowed, so callers must be
			// ready for a -1 result.
			SDKLogUtil.writeLog(e);
            e.printStackTrace();
		}
		return VERSION_CODE;
	}

	/**
	 * 获取版本名称
	 * 
	 * @return
	 */
	public static String getAppVersionName() {
		// An empty VERSION_NAME means nothing is cached yet; only a non-empty versionName from the
		// package is stored.
		try {
			if (VERSION_NAME != null && !VERSION_NAME.equals("")) {
				return VERSION_NAME;
			}
			Context act = YunpanApplication.getContext();
			if (act != null) {
				PackageInfo pi = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
				if (pi != null) {
					if (pi.versionName != null && !pi.versionName.equals("")) {
						VERSION_NAME = pi.versionName;
						return VERSION_NAME;
					}
				}
			}
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
            e.printStackTrace();
		}
		// "unkown" comes back when there is no context, no package info, an empty versionName or
		// an exception; it is never cached.
		return DEVICE_DEFAULT_VALUE;
	}

	/**
	 * 生成设备id
	 *
	 *
	 * @return
	 */
	public static String getDEV_ID() {

        // The device id is taken from the TelephonyManager device id or, if that is empty, from
        // the Wi-Fi MAC address, then hashed before it is cached.
        try {
            if (DEV_ID != null && !DEV_ID.equals("")) {
                return DEV_ID;
            }
            Application application = YunpanApplication.getApplication();
            if (application != null) {
                // An exception thrown here, such as a SecurityException when phone-state
                // permission is missing, skips the Wi-Fi fallback and ends in the catch, which
                // returns the default.
                String id = ((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (TextUtils.isEmpty(id)) {
                    WifiInfo wifiInfo = ((WifiManager) application.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    if (wifiInfo != null) {
                        id = wifiInfo.getMacAddress();
                    }
                }
                // What gets cached and returned is the MD5 hash from MD5Util.getMD5code, never the
                // raw identifier.
                id = MD5Util.getMD5code(id);
                // Only a non-empty hash is cached; anything else falls through to the default and
                // is retried on the next call.
                if (null != id && !id.equals("")) {
                    DEV_ID = id;
                    return DEV_ID;
                }

            }
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }

		return DEVICE_DEFAULT_VALUE;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getPhoneModel() {
		// Build.MODEL is cached after the first non-empty read; if it is empty, "unkown" is
		// returned each time.
		try {
			if (PHONE_MODEL != null && !PHONE_MODEL.equals("")) {
				return PHONE_MODEL;
			}
			if (Build.MODEL != null && !Build.MODEL.equals("")) {
				PHONE_MODEL = Build.MODEL;
				return PHONE_MODEL;
			}
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}

		return DEVICE_DEFAULT_VALUE;
	}

	/**
	 * 用户信息
	 */
	public static YunpanUserInfo USER_INFO = new YunpanUserInfo();

	/**
	 * 获取q参数
	 * @return
	 */
	public static String getParameter_Q() {
		//Q is null
		if (USER_INFO == null || USER_INFO.center == null || USER_INFO.center.Q == null || USER_INFO.center.Q.equals("")) return "";
		// Reached only when every link from USER_INFO to center.Q is non-null and Q is non-empty;
		// in all other cases the method returns "".
		return  USER_INFO.center.Q;
	}
	/**
	 * 获取time参数
	 * @return
	 */
	public static String getParameter_T() {
		//T is null
		if (USER_INFO == null || USER_INFO.center == null || USER_INFO.center.T == null || USER_INFO.center.T.equals("")) return "";
		return  USER_INFO.center.T;
	}
	/**
	 * 获取token参数
	 * @return
	 */
	public static String getParameter_Token() {
		//token is null
		if (USER_INFO == null || USER_INFO.loginInfo == null || USER_INFO.loginInfo.data == null || USER_INFO.loginInfo.data.token == null || USER_INFO.loginInfo.data.token.equals(""))  return "";
		// The token comes from loginInfo.data, not from center as Q, T and qid do, so it can be
		// set while they are still empty.
		return  USER_INFO.loginInfo.data.token;
	}
	/**
	 * 获取qid参数
	 * @return
	 */
	public static String getParameter_QID() {
		//qid is null
		if (USER_INFO == null || USER_INFO.center == null || USER_INFO.center.user == null || USER_INFO.center.user.qid == null || USER_INFO.center.user.qid.equals("")) return "";
		return  USER_INFO.center.user.qid;
	}
	/**
	 * 获取区域id
	 * @return
	 */
	public static String getConfig_CID() {
		//cid is null
		if (USER_INFO == null || USER_INFO.config == null || USER_INFO.config.cid == null || USER_INFO.config.cid.equals(""))  return "";
		return  USER_INFO.config.cid;
	}

	/**
	 * 获取请求url
	 * @return
	 */
	public static String getConfig_Api(boolean isHttps) {
		// The scheme's URL is used only if it is non-empty, and there is no fallback to the other
		// scheme: for example, isHttps=true with https "" and http set still returns "".
		String url = "";
		//api_url is null
		if (USER_INFO == null || USER_INFO.config == null || USER_INFO.config.api_url == null)  return url;

		if (isHttps) {
			if (USER_INFO.config.api_url.https != null && !USER_INFO.config.api_url.https.equals(""))
				url = USER_INFO.config.api_url.https;
		} else {
			if (USER_INFO.config.api_url.http != null && !USER_INFO.config.api_url.http.equals(""))
				url = USER_INFO.config.api_url.http;
		}
		return  url;
	}

	/**
	 * 获取上传url
	 * @return
	 */
	public static String getConfig_Up(boolean isHttps) {
		// Works like getConfig_Api but on up_url, with the same empty-string result when the chain
		// or the chosen scheme is missing.
		String url = "";
		//up_url is null
		if (USER_INFO == null || USER_INFO.config == null || USER_INFO.config.up_url == null)  return url;
		if (isHttps) {
			if (USER_INFO.config.up_url.https != null && !USER_INFO.config.up_url.https.equals(""))
				url = USER_INFO.config.up_url.https;
		} else {
			if (USER_INFO.config.up_url.http != null && !USER_INFO.config.up_url.http.equals(""))
				url = USER_INFO.config.up_url.http;

		}
		return  url;
	}
	/**
	 * 获取下载域名
	 * @return
	 */
	public static String getConfig_Dl(boolean isHttps) {
		// Works like getConfig_Api but on dl_url.
		String url = "";
		//dl_url is null
		if (USER_INFO == null || USER_INFO.config == null || USER_INFO.config.dl_url == null)  return url;
		if (isHttps) {
			if (USER_INFO.config.dl_url.https != null && !USER_INFO.config.dl_url.https.equals(""))
				url = USER_INFO.config.dl_url.https;
		} else {
			if (USER_INFO.config.dl_url.http != null && !USER_INFO.config.dl_url.http.equals(""))
				url = USER_INFO.config.dl_url.http;

		}
		return  url;
	}
	/**
	 * 获取q域名
	 * @return
	 */
	public static String getConfig_Q(boolean isHttps) {
		// Works like getConfig_Api but on q_url.
		String url = "";
		//q_url is null
		if (USER_INFO == null || USER_INFO.config == null || USER_INFO.config.q_url == null)  return url;
		if (isHttps) {
			if (USER_INFO.config.q_url.https != null && !USER_INFO.config.q_url.https.equals(""))
				url = USER_INFO.config.q_url.https;
		} else {
			if (USER_INFO.config.q_url.http != null && !USER_INFO.config.q_url.http.equals(""))
				url = USER_INFO.config.q_url.http;

		}
		return  url;
	}


	/**
	 * 获取web api域名
	 * @return
	 */
	public static String getConfig_Wapi(boolean isHttps) {
		// Works like getConfig_Api but on wapi_url.
		String url = "";
		//wapi_url is null
		if (USER_INFO == null || USER_INFO.config == null || USER_INFO.config.wapi_url == null)  return url;
		if (isHttps) {
			if (USER_INFO.config.wapi_url.https != null && !USER_INFO.config.wapi_url.https.equals(""))
				url = USER_INFO.config.wapi_url.https;
		} else {
			if (USER_INFO.config.wapi_url.http != null && !USER_INFO.config.wapi_url.http.equals(""))
				url = USER_INFO.config.wapi_url.http;

		}
		return  url;
	}

	/**
	 * 获取正确的下载url
	 * @param file
	 * @return
	 */
	public static String getDownloadUrl(DownloadFileInfo file) {
		//判空处理
		if (file == null || (file.url == null &&  file.proxy == null))
			return getConfig_Api(false);
		//优先加载代理服务url，代理服务url没有使用真实下载url
		String url = "";
		// The proxy wins over the direct url: proxy "" with url "u" gives "u". If both are empty,
		// the result is the http API URL, which is itself "" before USER_INFO.config is loaded.
		if (file.proxy != null && !file.proxy.equals("")) {
			url = file.proxy;
		} else if (file.url!= null && !file.url.equals("")){
			url = file.url;
		} else {
			url = getConfig_Api(false);
		}
		return url;
	}
	
	/**
	 * 获取正确的下载url
	 * @param file
	 * @return
	 */
	public static String getDownloadUrl(GroupDownloadFile file) {
		//判空处理
		if (file == null || (file.url_1 == null &&  file.url_2 == null))
			return getConfig_Api(false);
		//优先使用url_1，没有时使用url_2
		String url = "";
		// url_1 is tried before url_2, and the fallback is the same http API URL the
		// DownloadFileInfo overload uses.
		if (file.url_1 != null && !file.url_1.equals("")) {
			url = file.url_1;
		} else if (file.url_2 != null && !file.url_2.equals("")){
			url = file.url_2;
		} else {
			url = getConfig_Api(false);
		}
		return url;
	}

	/**
	 * 获取正确的上传url
	 * @param addrInfo
	 * @return
	 */
	public static String getUploadUrl(SyncGetAddrInfo addrInfo) {
		//判空处理
		if (addrInfo == null || addrInfo.data == null ||(addrInfo.data.up == null &&  addrInfo.data.proxy == null))
			return getConfig_Api(false);
		//优先加载代理服务url，代理服务url没有使用真实上传url
		String url = getConfig_Api(false);
		// url already holds the http API URL, so if proxy and up are both empty the result matches
		// the null-input case above.
		if (addrInfo.data.proxy != null && !addrInfo.data.proxy.equals("")) {
			url = addrInfo.data.proxy;
		} else if (addrInfo.data.up != null && !addrInfo.data.up.equals("")){
			url = addrInfo.data.up;
		} 
		return url;
	}

    /**
     * 获取app内files路径
     *
     * @return 路径末尾包含分隔符
     */
	public static String getAppFilesDirPath(){
        // The result is "" when there is no context or getFilesDir throws; otherwise it ends with
        // File.separator, so callers can append a file name directly.
        String filesPath = "";
        try {
            Context context = YunpanApplication.getContext();
            if (context != null) {
                filesPath = context.getFilesDir().getAbsolutePath() + File.separator;
            }
        } catch (Exception e) {
            SDKLogUtil.writeLog(e);
            e.printStackTrace();
        }
        return filesPath;
    }

	/**
	 * Holds a single process-wide callback; set, get and clear all work on this one static field.
	 */
	private static IYunpanInterface yunpanInterface = null;
	public static IYunpanInterface getYunpanInterface(){
		return yunpanInterface;
	}

	/**
	 * Returns true only if a non-null interface was actually dropped, and false when it was
	 * already null.
	 */
	public static boolean clearYunpanInterface() {
		boolean isClear = false;
		if (yunpanInterface != null) {
			yunpanInterface = null;
			isClear = true;
		}
		return isClear;
	}
	
	public static void setYunpanInterface(IYunpanInterface iYunpanInterface){
		YunpanSDKConstants.yunpanInterface = iYunpanInterface;
	}

	/**
	 * Created on the first getErrorContent call, and the same instance is returned for the life of
	 * the class.
	 */
	private static ErrorContentHash errorContent = null;
    public static ErrorContentHash getErrorContent() {
        if (errorContent == null) {
            errorContent = new ErrorContentHash();
        }
        return errorContent;
    }
}
