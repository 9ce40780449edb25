/*
 * Performs the User.login call with the stored q and t credentials sent as cookies, and returns a
 * UserLoginInfo whose errno and errmsg describe the outcome. HttpShotConnector builds the URI,
 * attaches the cookies through setCookieMap and setRequestHeaders, and sends the request;
 * ParseJsonUtil reads the JSON body. A non-zero server errno is passed to
 * CheckYunpanCode.checkErrorCode. The result, error results included, is stored with
 * YunpanEnvironment.setUserLogin.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanEnvironment;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.UserLoginInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 登录操作
 */
public final class UserLogin {
	public UserLogin() {
		
	}
	
	public UserLoginInfo userLogin() {
		UserLoginInfo uli = new UserLoginInfo();
		try {
			String path = "User.login";
			HttpShotConnector shotConnector = new HttpShotConnector();
			// getConfig_Api(false) supplies the base address; a null URI is reported as errno
			// "70".
			URI uri = shotConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), path);
			if (uri == null) {
				uli.errno = "70";
				uli.errmsg = TransferStatus.getErrorContentMessage(uli.errno);
			} else {
				Map<String, String> map = new HashMap<String, String>();
				Map<String, String> cookieMap = new HashMap<String, String>();
				map.put("q", YunpanSDKConstants.getParameter_Q());
				map.put("t", YunpanSDKConstants.getParameter_T());
				// q and t are merged into cookieMap and then attached as request headers; one
				// connector instance builds, decorates and sends the request.
				cookieMap = shotConnector.setCookieMap(cookieMap, map);
				HttpGet httpGet = new HttpGet(uri);
				httpGet = (HttpGet) shotConnector.setRequestHeaders(httpGet, cookieMap);
				ResponseContent resp = shotConnector.getHttpResponse(httpGet);
				if (resp == null) {
					uli.errno = "10";
					uli.errmsg = TransferStatus.getErrorContentMessage(uli.errno);
				}
				else if (resp.responseBytes != null && resp.responseBytes.length > 0 && resp.httpStatus == 200) {
					try {
						String header = new String(resp.responseBytes, "UTF-8");
						// The parsed result replaces uli; "0" means success, and any other errno
						// is handed to checkErrorCode before returning.
						uli = new ParseJsonUtil().parseUserLoginInfo(header);
						if (uli != null 
								&& uli.errno != null && !uli.errno.equals("0")) {
							CheckYunpanCode yunpanCode = new CheckYunpanCode();
							yunpanCode.checkErrorCode(uli.errno);
						}
					} catch (Exception e) {
						SDKLogUtil.writeLog(e);
						e.printStackTrace();
						uli = new UserLoginInfo();
						uli.errno = "22";
						uli.errmsg = TransferStatus.getErrorContentMessage(uli.errno);
					}
				}
				else {
					// An errno reported by the connector takes priority over the HTTP status; for
					// example, a 500 response with an empty resp.errno is mapped through
					// getHttpErrorCode.
					if (resp.errno != null && !resp.errno.equals("")) {
						uli.errno = resp.errno;
						uli.errmsg = resp.errmsg;
					} else {
						uli.errno = ErrorContentHash.getHttpErrorCode(resp.httpStatus);
						uli.errmsg = TransferStatus.getErrorContentMessage(uli.errno);
					}
				}
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			uli.errno = "70";
			uli.errmsg = TransferStatus.getErrorContentMessage(uli.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			uli.errno = "70";
			uli.errmsg = TransferStatus.getErrorContentMessage(uli.errno);
		}
		// Stored even when the login failed, so the environment reflects the latest attempt.
		YunpanEnvironment.setUserLogin(uli);
		return uli;
	}
}
