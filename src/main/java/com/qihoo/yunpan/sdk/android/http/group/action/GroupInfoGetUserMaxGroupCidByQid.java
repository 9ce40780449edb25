/*
 * Reads the group id stored in the current user's profile and returns it as a UserMaxGroupCidInfo.
 * Unlike the other group calls it takes no argument and issues a GET against the group API URL
 * with the parameters for "GroupInfo.getUserMaxGroupCidByQid", with the session token applied as
 * cookies. A 200 response with a body is decoded as UTF-8 and parsed by GroupParseJsonUtil; each
 * other outcome sets errno and errmsg on the returned object.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.UserMaxGroupCidInfo;
import com.qihoo.yunpan.sdk.android.http.parse.GroupParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;

/**
 * 获取用户资料里群id的接口
 *
 */
public class GroupInfoGetUserMaxGroupCidByQid {
	/**
	 * There is no input check here, so there is no code 32 path; every call goes straight to
	 * building the URI.
	 */
	public UserMaxGroupCidInfo getUserGroupCid() {
		UserMaxGroupCidInfo result = new UserMaxGroupCidInfo();
		try {
			HttpShotConnector httpShotConnector = new HttpShotConnector();
			List<NameValuePair> params = HttpShotConnector
					.getParamsList("GroupInfo.getUserMaxGroupCidByQid");
			// The parameter list is used as returned; nothing is appended, so the token cookie is
			// what ties the request to the user.
			URI uri = httpShotConnector.getRequestUri(HttpGroupMethodConfig.GROUP_API_URL, params);
			if (uri!=null) {
				Map<String, String> headerMap = new HashMap<String, String>();
				Map<String, String> cookieMap = new HashMap<String, String>();
				headerMap.put("token", YunpanSDKConstants.getParameter_Token());
				cookieMap = httpShotConnector.setCookieMap(cookieMap, headerMap);
				// A GET is used here, and setRequestHeaders's return value is cast back to HttpGet
				// before sending.
				HttpGet httpGet = new HttpGet(uri);
				httpGet = (HttpGet) httpShotConnector.setRequestHeaders(httpGet, cookieMap);
				ResponseContent resultContent = httpShotConnector.getHttpResponse(httpGet);
				if (resultContent!=null) {
					// Parsing happens only for HTTP 200 with a non-empty body; anything else goes
					// to the else branch for an error code.
					if (resultContent.responseBytes!=null&&resultContent.responseBytes.length>0&&resultContent.httpStatus==200) {
						try {
							String jsonString = new String(resultContent.responseBytes, "UTF-8");
							GroupParseJsonUtil parseJsonUtil = new GroupParseJsonUtil();
							result = parseJsonUtil.parseUserMaxGroupCidInfo(jsonString);
						} catch (Exception e) {
							SDKLogUtil.writeLog(e);
							e.printStackTrace();
							result = new UserMaxGroupCidInfo();
							result.errno = "22";
							result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
						}
						// When CheckYunpanCode accepts a non-zero errno, the request is repeated
						// by calling this method again and its result is returned.
						if (result!=null&&result.errno!=null&&!result.errno.equals("0")) {
							CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
							if(checkYunpanCode.checkErrorCode(result.errno)){
								result = getUserGroupCid();
							}
						}
					}else {
						// An error code recorded by the connector takes precedence over the
						// status-derived one from ErrorContentHash.
						if (resultContent.errno!=null&&!resultContent.errno.equals("")) {
							result.errno = resultContent.errno;
							result.errmsg = resultContent.errmsg;
						} else {
							result.errno = ErrorContentHash.getHttpErrorCode(resultContent.httpStatus);
							result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
						}
					}
				}else {
					result.errno = "10";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			}else {
				// A null URI is reported as code 70.
				result.errno = "70";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			result.errno = "70";
			result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			result.errno = "70";
			result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
		}
		return result;
	}
}
