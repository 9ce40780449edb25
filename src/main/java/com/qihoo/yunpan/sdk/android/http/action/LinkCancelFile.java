/*
 * Cancels a file's share link, identified by its short code, through the Link.cancelShareLink call
 * on the web API host. The code and the session token are passed through the connector's cookie
 * map on a POST without a body, and the JSON reply is parsed into a GeneralInfo. Missing input,
 * URI failures, absent responses, HTTP errors and exceptions all come back as errno and errmsg
 * values. A server code that CheckYunpanCode accepts makes the method call itself again with the
 * same code.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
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

import org.apache.http.client.methods.HttpPost;

/**
 * 取消文件外链的网络请求
 * Api：Link.cancelShareLink
 * 
 *
 */
public final class LinkCancelFile {
	/**
	 * 取消文件外链接
	 * @param code
	 * @return GeneralInfo  结果信息
	 */
	public GeneralInfo cancelFileLink(String code){
		GeneralInfo info = new GeneralInfo();
		try {
			// A null or empty code is rejected with code 32 before any request is built.
			if (code == null || code.equals("")) {
				info.errno = "32";
				info.errmsg = TransferStatus
						.getErrorContentMessage(info.errno);
				return info;
			}
			HttpShotConnector httpConnector = new HttpShotConnector();
			URI finalUri = httpConnector.getRequestUri(
					YunpanSDKConstants.getConfig_Wapi(false),
					"Link.cancelShareLink");
			if (finalUri == null) {
				info.errno = "70";
				info.errmsg = TransferStatus
						.getErrorContentMessage(info.errno);
				return info;
			}
			Map<String, String> urlCookieMap = new HashMap<String, String>();
			Map<String, Object> cookieMap = new HashMap<String, Object>();
			cookieMap.put("token",
					YunpanSDKConstants.getParameter_Token());
			// The short code travels in the same map as the token, under the key "shorturl",
			// rather than in a request body.
			cookieMap.put("shorturl", code);
			urlCookieMap = httpConnector.setCookieMap(urlCookieMap, cookieMap);
			HttpPost httpPost = new HttpPost(finalUri);
			httpPost = (HttpPost) httpConnector.setRequestHeaders(httpPost,
					urlCookieMap);
			ResponseContent content = httpConnector
					.getHttpResponse(httpPost);
			if (content == null) {
				info.errno = "10";
				info.errmsg = TransferStatus
						.getErrorContentMessage(info.errno);
				return info;
			}
			if (content.responseBytes != null
					&& content.responseBytes.length > 0
					&& content.httpStatus == 200) {
				try {
					String result = new String(content.responseBytes,
							"UTF-8");
					ParseJsonUtil json = new ParseJsonUtil();
					info = json.parseGeneralInfo(result);
				} catch (Exception e) {
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					// Here the existing GeneralInfo is kept and only its errno and errmsg are
					// overwritten with code 22.
					info.errno = "22";
					info.errmsg = TransferStatus
							.getErrorContentMessage(info.errno);
				}
				if (info != null && info.errno != null
						&& !info.errno.equals("0")
						&& new CheckYunpanCode().checkErrorCode(info.errno)) {
					// The retry returns a new result that replaces the current one entirely.
					info = cancelFileLink(code);
				}
			} else {
				// For a non-200 status or an empty body, an errno from the connector wins;
				// otherwise the status is mapped through ErrorContentHash.
				if (content.errno != null && !content.errno.equals("")) {
					info.errno = content.errno;
					info.errmsg = content.errmsg;
				} else {
					info.errno = ErrorContentHash
							.getHttpErrorCode(content.httpStatus);
					info.errmsg = TransferStatus
							.getErrorContentMessage(info.errno);
				}
			}
		} catch (Exception e) {
			// Only Exception is caught here, so an Error thrown during the request reaches the
			// caller.
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		}
		return info;
	}
}
