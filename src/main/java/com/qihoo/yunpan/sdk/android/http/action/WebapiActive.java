/*
 * Calls Webapi.active on WEBAPI_URL with the stored q and t credentials sent as cookies, and
 * returns a GeneralInfo holding either the parsed server reply or an error code. It follows the
 * same build, send and parse sequence as the login call, but it stores nothing in
 * YunpanEnvironment and returns early from its failure branches.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.HttpMethodConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 激活。
 */
public final class WebapiActive {

	public WebapiActive () {
		
	}
	
	/**
	 * 激活。请求时携带 q、t 登录凭据
	 */
	public GeneralInfo doWebapiActive() {
		GeneralInfo info = new GeneralInfo();
		try {
			HttpShotConnector hsc = new HttpShotConnector();
			URI uri = hsc.getRequestUri(HttpMethodConfig.WEBAPI_URL,
										"Webapi.active");
			// A URI that cannot be built is reported as errno "70" with no request sent.
			if (uri == null) {
				info.errno = "70";
				info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
				return info;
			}
			Map<String, String> map = new HashMap<String, String>();
			Map<String, String> cookieMap = new HashMap<String, String>();
			map.put("q", YunpanSDKConstants.getParameter_Q());
			map.put("t", YunpanSDKConstants.getParameter_T());
			// The credentials are sent as cookies through the request headers, not as query
			// parameters.
			cookieMap = hsc.setCookieMap(cookieMap, map);
			HttpGet httpGet = new HttpGet(uri);
			httpGet = (HttpGet) hsc.setRequestHeaders(httpGet, cookieMap);
			ResponseContent resp = hsc.getHttpResponse(httpGet);
			// A null response from the connector is reported as errno "10".
			if (resp == null) {
				info.errno = "10";
				info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
				return info;
			}
			else if (resp.responseBytes != null && resp.responseBytes.length > 0 && resp.httpStatus == 200) {
				try {
					String header = new String(resp.responseBytes, "UTF-8");
					// On success the parsed reply replaces info, so its errno is the server's.
					info = new ParseJsonUtil().parseGeneralInfo(header);
				} catch (Exception e) {
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					// A fresh object discards any fields from a partly completed parse; a parse
					// failure is reported as errno "22".
					info = new GeneralInfo();
					info.errno = "22";
					info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
				}
			}
			else {
				// An errno reported by the connector takes priority; the HTTP status is mapped
				// only when resp.errno is empty.
				if (resp.errno != null && !resp.errno.equals("")) {
					info.errno = resp.errno;
					info.errmsg = resp.errmsg;
					return info;
				}
				info.errno = ErrorContentHash.getHttpErrorCode(resp.httpStatus);
				info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		}
		return info;
	}
}
