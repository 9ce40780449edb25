/*
 * Fetches the list of groups the current user belongs to in a given zone and returns it as a
 * UserGroupListInfo. The request follows the same sequence as the other group calls: validate
 * input, build the URI from the zone-formatted template and the "GroupInfo.getUserGroupList"
 * parameters, attach the token as cookies, post, then parse the UTF-8 JSON with
 * GroupParseJsonUtil. Errors never propagate as exceptions; they are reported through errno and
 * errmsg, and certain server codes trigger a repeat of the whole call.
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
 * 获取用户所在群列表信息
 *
 */
public class GroupInfoGetUserGroupList {
	public UserGroupListInfo getUserGroupList(String zone) {
		UserGroupListInfo result = new UserGroupListInfo();
		try {
			// The zone must be non-empty because it is substituted into the URL template;
			// otherwise code 32 is returned.
			if (zone!=null&&!zone.equals("")) {
				HttpShotConnector httpShotConnector = new HttpShotConnector();
				List<NameValuePair> params = HttpShotConnector
						.getParamsList("GroupInfo.getUserGroupList");
				URI uri = httpShotConnector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_ZONE_API_URL, zone), params);
				if (uri!=null) {
					Map<String, String> headerMap = new HashMap<String, String>();
					Map<String, String> cookieMap = new HashMap<String, String>();
					headerMap.put("token", YunpanSDKConstants.getParameter_Token());
					// setCookieMap receives the token through headerMap and returns the map that
					// setRequestHeaders then writes onto the post.
					cookieMap = httpShotConnector.setCookieMap(cookieMap, headerMap);
					HttpPost httpPost = new HttpPost(uri);
					httpPost = (HttpPost) httpShotConnector.setRequestHeaders(httpPost, cookieMap);
					// The connector may return null, which the next check maps to code 10.
					ResponseContent resultContent = httpShotConnector.getHttpResponse(httpPost);
					if (resultContent!=null) {
						// For example, a 200 with an empty body is not parsed and falls to the
						// else branch, where the status is mapped to a code.
						if (resultContent.responseBytes!=null&&resultContent.responseBytes.length>0&&resultContent.httpStatus==200) {
							try {
								String jsonString = new String(resultContent.responseBytes, "UTF-8");
								GroupParseJsonUtil parseJsonUtil = new GroupParseJsonUtil();
								result = parseJsonUtil.parseUserGroupListInfo(jsonString);
							} catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new UserGroupListInfo();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// A non-zero errno accepted by CheckYunpanCode makes this method call
							// itself with the same zone; the recursive result is what gets
							// returned.
							if (result!=null&&result.errno!=null&&!result.errno.equals("0")) {
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									result = getUserGroupList(zone);
								}
							}
						}else {
							// Prefer the error code the connector attached; without one, derive
							// the code from the HTTP status.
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
