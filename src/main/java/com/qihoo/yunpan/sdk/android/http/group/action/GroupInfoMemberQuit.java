/*
 * Asks the server to remove the current user from one group and returns the outcome as a
 * GeneralInfo. The gid is checked, appended to the parameter list for "GroupInfo.memberQuit", and
 * posted to the group API URL with the session token applied as cookies; a 200 body is decoded as
 * UTF-8 and parsed by ParseJsonUtil. Failures are reported through errno and errmsg rather than
 * thrown, and some server codes cause the method to repeat the request by calling itself.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.UserGroupListInfo;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 群成员退出群的操作。
 *
 */
public class GroupInfoMemberQuit {
	public GeneralInfo memberQuitGroup(String gid) {
		GeneralInfo result = new GeneralInfo();
		try {
			// A null or empty gid sends no request and yields code 32.
			if (gid!=null&&!gid.equals("")) {
				HttpShotConnector httpShotConnector = new HttpShotConnector();
				List<NameValuePair> params = HttpShotConnector
						.getParamsList("GroupInfo.memberQuit");
				// With a null parameter list the gid is not added, yet the URI is still built from
				// the null list.
				if (params!=null) {
					params.add(new BasicNameValuePair("gid", gid));
				}
				URI uri = httpShotConnector.getRequestUri(HttpGroupMethodConfig.GROUP_API_URL, params);
				if (uri!=null) {
					Map<String, String> headerMap = new HashMap<String, String>();
					Map<String, String> cookieMap = new HashMap<String, String>();
					headerMap.put("token", YunpanSDKConstants.getParameter_Token());
					// The token travels as a cookie: headerMap feeds setCookieMap, and the map it
					// returns is applied by setRequestHeaders.
					cookieMap = httpShotConnector.setCookieMap(cookieMap, headerMap);
					HttpPost httpPost = new HttpPost(uri);
					httpPost = (HttpPost) httpShotConnector.setRequestHeaders(httpPost, cookieMap);
					ResponseContent resultContent = httpShotConnector.getHttpResponse(httpPost);
					if (resultContent!=null) {
						// Requires HTTP 200 and a non-empty body before parsing; for example, a
						// 200 with zero bytes is handled like an error status.
						if (resultContent.responseBytes!=null&&resultContent.responseBytes.length>0&&resultContent.httpStatus==200) {
							try {
								String jsonString = new String(resultContent.responseBytes, "UTF-8");
								ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
								result = parseJsonUtil.parseGeneralInfo(jsonString);
							} catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new UserGroupListInfo();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// A non-zero errno that CheckYunpanCode accepts resends the request
							// through a recursive call with the same gid, and that result replaces
							// this one.
							if (result!=null&&result.errno!=null&&!result.errno.equals("0")) {
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									result = memberQuitGroup(gid);
								}
							}
						}else {
							// Use the connector's error code if it set one; otherwise map the HTTP
							// status to a code through ErrorContentHash.
							if (resultContent.errno!=null&&!resultContent.errno.equals("")) {
								result.errno = resultContent.errno;
								result.errmsg = resultContent.errmsg;
							} else {
								result.errno = ErrorContentHash.getHttpErrorCode(resultContent.httpStatus);
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
						}
					}else {
						// A null response object from the connector yields code 10.
						result.errno = "10";
						result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
					}
				}else {
					result.errno = "70";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			}else {
				result.errno = "32";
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
