/*
 * Requests the hot-groups list for one zone and returns it as a UserGroupListInfo, with errno and
 * errmsg set on every failure. The zone is formatted into the zone URL template, the post carries
 * the session token as cookies, and a 200 response with a body is decoded as UTF-8 and handed to
 * GroupParseJsonUtil. Some non-zero server codes make the method call itself again; other failures
 * map to fixed codes or to a code derived from the HTTP status.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.UserGroupListInfo;
import com.qihoo.yunpan.sdk.android.http.parse.GroupParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;

/**
 * 获取热门群列表的接口
 *
 */
public class GroupInfoGetHotGroupsList {
	public UserGroupListInfo getHotGroupsList(String zone) {
		UserGroupListInfo result = new UserGroupListInfo();
		try {
			// A null or empty zone returns code 32 without building a URL.
			if (zone!=null&&!zone.equals("")) {
				HttpShotConnector httpShotConnector = new HttpShotConnector();
				// Only the connector's parameters for the method name are sent; the zone reaches
				// the server through the formatted URL, not through params.
				List<NameValuePair> params = HttpShotConnector
						.getParamsList("GroupInfo.getHotGroupsList");
				URI uri = httpShotConnector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_ZONE_API_URL, zone), params);
				if (uri!=null) {
					Map<String, String> headerMap = new HashMap<String, String>();
					Map<String, String> cookieMap = new HashMap<String, String>();
					headerMap.put("token", YunpanSDKConstants.getParameter_Token());
					// The returned cookie map, now holding the token, replaces the local one
					// before it is applied to the request.
					cookieMap = httpShotConnector.setCookieMap(cookieMap, headerMap);
					HttpPost httpPost = new HttpPost(uri);
					httpPost = (HttpPost) httpShotConnector.setRequestHeaders(httpPost, cookieMap);
					ResponseContent resultContent = httpShotConnector.getHttpResponse(httpPost);
					if (resultContent!=null) {
						// The body is parsed only for HTTP 200 with at least one byte; otherwise
						// the else branch derives a code.
						if (resultContent.responseBytes!=null&&resultContent.responseBytes.length>0&&resultContent.httpStatus==200) {
							try {
								String jsonString = new String(resultContent.responseBytes, "UTF-8");
								GroupParseJsonUtil parseJsonUtil = new GroupParseJsonUtil();
								result = parseJsonUtil.parseUserHotGroupListInfo(jsonString);
							} catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new UserGroupListInfo();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// When CheckYunpanCode accepts a non-zero errno, the method recurses
							// with the same zone and returns the new attempt's result.
							if (result!=null&&result.errno!=null&&!result.errno.equals("0")) {
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									result = getHotGroupsList(zone);
								}
							}
						}else {
							// A connector-set error code wins over the status; with none,
							// ErrorContentHash turns the HTTP status into a code.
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
					// A null URI from the connector yields code 70, the same code the catch
					// handlers use.
					result.errno = "70";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			} else {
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
