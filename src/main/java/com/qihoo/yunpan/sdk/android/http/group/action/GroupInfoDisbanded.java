/*
 * Sends a disband request for one group id and reports the outcome as a GeneralInfo whose errno
 * and errmsg carry the result. The id is checked, the URI is built from the connector's parameter
 * list for "GroupInfo.disbanded" plus the gid, the session token is applied as cookies, and the
 * post's UTF-8 JSON body is parsed. Each failure, from a blank id to a thrown error, ends as an
 * errno whose message is looked up through TransferStatus, so callers read the returned object
 * instead of catching exceptions.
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
 * 群主解散群的接口。
 *
 */
public class GroupInfoDisbanded {
	public GeneralInfo disbandedGroup(String gid) {
		GeneralInfo result = new GeneralInfo();
		try {
			// A null or empty gid sends nothing and falls through to code 32.
			if (gid!=null&&!gid.equals("")) {
				HttpShotConnector httpShotConnector = new HttpShotConnector();
				List<NameValuePair> params = HttpShotConnector
						.getParamsList("GroupInfo.disbanded");
				// The gid is added only when the connector returned a list; with null params the
				// URI is still requested, just without it.
				if (params!=null) {
					params.add(new BasicNameValuePair("gid", gid));
				}
				URI uri = httpShotConnector.getRequestUri(
						HttpGroupMethodConfig.GROUP_API_URL, params);
				if (uri!=null) {
					Map<String, String> headerMap = new HashMap<String, String>();
					Map<String, String> cookieMap = new HashMap<String, String>();
					headerMap.put("token", YunpanSDKConstants.getParameter_Token());
					// The token goes into headerMap, the connector merges it into cookieMap, and
					// the returned map is what setRequestHeaders applies to the post.
					cookieMap = httpShotConnector.setCookieMap(cookieMap, headerMap);
					HttpPost httpPost = new HttpPost(uri);
					httpPost = (HttpPost) httpShotConnector.setRequestHeaders(httpPost, cookieMap);
					ResponseContent resultContent = httpShotConnector.getHttpResponse(httpPost);
					if (resultContent!=null) {
						// Only HTTP 200 with a non-empty body is parsed; an empty 200 body or any
						// other status takes the else branch.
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
							// A non-zero errno that CheckYunpanCode accepts rebuilds and resends
							// the whole request by calling this method with the same gid, and that
							// call's result replaces this one.
							if (result!=null&&result.errno!=null&&!result.errno.equals("0")) {
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									result = disbandedGroup(gid);
								}
							}
						}else {
							// An error code already set on the response content takes precedence;
							// otherwise the HTTP status, such as 404, is mapped to a code by
							// ErrorContentHash.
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
