/*
 * Fetches the user's settings and stores them in YunpanEnvironment. getUserConfig first queries
 * one endpoint. Unless that reply carries errno "0" or the out-of-service code, it falls back to a
 * second endpoint and API name. Each attempt sends a GET authenticated by the q and t values
 * through the cookie map and parses any non-empty body into a YunpanUserConfig. Failures yield
 * null instead of an error object.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.HttpMethodConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanEnvironment;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserConfig;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 用户设置的网络请求
 * Api：User.queryConfig
 * Api：User.getConfig
 * 
 *
 */
public final class GetUserConfig {
	/**
	 * 获得用户设置
	 * @return YunpanUserConfig 结果信息
	 */
	public YunpanUserConfig getUserConfig(){
		// 先用 User.queryConfig 查询，失败时改用 User.getConfig
	    YunpanUserConfig config = getConfigByMethod("User.queryConfig", HttpMethodConfig.QUERY_CONFIG_URL);
		// A null result, a missing errno, or any errno other than success or out-of-service
		// triggers the fallback. For example, errno "0" keeps the first result, while a null from
		// a network failure leads to the second call, whose result is returned even if it is also
		// null.
		if (config == null || config.errno == null
				|| (!config.errno.equals("0") && !config.errno.equals(YunpanSDKConfig.ERROR_CODE_OUT_SERVICE))) {
			config = getConfigByMethod("User.getConfig", HttpMethodConfig.GET_CONFIG_URL);
		}
		return config;
	}
	
	/**
	 * 根据接口获得用户设置
	 * @param api
	 * @param host
	 * @return YunpanUserConfig
	 */
	private YunpanUserConfig getConfigByMethod(String api, String host){
		YunpanUserConfig config = null;
		try {
			if (api == null || api.equals("") || host == null
					|| host.equals("")) {
				return config;
			}
			HttpShotConnector httpConnector = new HttpShotConnector();
			URI finalUri = httpConnector.getRequestUri(
					host, api);
			if (finalUri == null) {
				return config;
			}
			Map<String, String> urlCookieMap = new HashMap<String, String>();
			Map<String, Object> cookieMap = new HashMap<String, Object>();
			cookieMap.put("q",
					YunpanSDKConstants.getParameter_Q());
			cookieMap.put("t",
					YunpanSDKConstants.getParameter_T());
			urlCookieMap = httpConnector.setCookieMap(urlCookieMap, cookieMap);
			HttpGet httpGet = new HttpGet(finalUri);
			httpGet = (HttpGet) httpConnector.setRequestHeaders(httpGet,
					urlCookieMap);
			ResponseContent content = httpConnector
					.getHttpResponse(httpGet);
			if (content == null) {
				return config;
			}
			// The HTTP status is not checked here, so any non-empty body is handed to the parser.
			if (content.responseBytes != null
					&& content.responseBytes.length > 0) {
				String result = new String(content.responseBytes,
						"UTF-8");
				ParseJsonUtil json = new ParseJsonUtil();
				config = json.parseYunpanUserConfig(result);
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
		}
		// This line is reached after a parse or after a caught throwable, so the stored config is
		// overwritten, possibly with null. The early returns above skip it and leave the stored
		// value unchanged. When the fallback runs, the second call's value is the one left stored.
		YunpanEnvironment.setYunpanUserConfig(config);
		return config;
	}
}
