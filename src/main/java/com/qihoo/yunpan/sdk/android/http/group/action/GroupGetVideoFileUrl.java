/*
 * Requests a download URL for one video node in a group through a POST to the group zone API. The
 * method name and gid go into the query built by HttpShotConnector, and the token goes through
 * setCookieMap into the request headers. The node id nid is sent as a UTF-8 multipart form field.
 * The JSON reply is parsed into GroupVideoFileUrlInfo, and failures are reported as errno and
 * errmsg on that object.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupVideoFileUrlInfo;
import com.qihoo.yunpan.sdk.android.http.parse.GroupParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class GroupGetVideoFileUrl {
	/**
	 * Returns the parsed URL info, or an object carrying an errno. When checkErrorCode accepts a
	 * returned errno, the method calls itself again with the same three arguments.
	 */
	public GroupVideoFileUrlInfo getGroupVideoFileUrl(String apiserver, String gid, String nid) {
		GroupVideoFileUrlInfo result = new GroupVideoFileUrlInfo();
		try {
			// All three arguments must be non-null and non-empty; otherwise errno is 32 and
			// nothing is sent.
			if (apiserver != null && !apiserver.equals("") && gid != null
					&& !gid.equals("") && nid != null && !nid.equals("")) {
				HttpShotConnector connector = new HttpShotConnector();
				List<NameValuePair> clist = HttpShotConnector
						.getParamsList("GroupSync.getVideoDownLoadUrl");
				if (clist != null) {
					clist.add(new BasicNameValuePair("gid", gid));
				}
				URI uri = connector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_ZONE_API_URL, apiserver), clist);
				if (uri != null) {
					Map<String, String> ph = new HashMap<String, String>();
					ph.put("token", YunpanSDKConstants.getParameter_Token());
					Map<String, String> pmap = new HashMap<String, String>();
					pmap = connector.setCookieMap(pmap, ph);
					// Headers are applied first. The returned request is cast back to HttpPost so
					// that the multipart body can be attached afterwards.
					HttpPost httppost = (HttpPost) connector.setRequestHeaders(new HttpPost(uri), pmap);
					// nid travels in the POST body rather than in the URI, and is encoded
					// explicitly as UTF-8.
					MultipartEntity multipartBody = new MultipartEntity();
					multipartBody.addPart("nid", new StringBody(nid, Charset
							.forName("UTF-8")));
					httppost.setEntity(multipartBody);
					ResponseContent rc = connector.getHttpResponse(httppost);
					if (rc != null) {
						// Only a 200 status with a non-empty body is decoded and parsed.
						if (rc.responseBytes != null
								&& rc.responseBytes.length > 0
								&& rc.httpStatus == 200) {
							try {
								String backjson = new String(rc.responseBytes, "UTF-8");
								GroupParseJsonUtil parse = new GroupParseJsonUtil();
								result = parse.parseGroupVideoFileUrlInfo(backjson);
							} catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new GroupVideoFileUrlInfo();
								result.errno = "22";
								result.errmsg = TransferStatus
										.getErrorContentMessage(result.errno);
							}
							// A non-"0" errno accepted by checkErrorCode sends the entire POST
							// again, and the retry's result replaces this one.
							if (result != null && result.errno != null
									&& !result.errno.equals("0")) {
								if (new CheckYunpanCode()
										.checkErrorCode(result.errno)) {
									result = getGroupVideoFileUrl(apiserver, gid, nid);
								}
							}
						}else {
							// The connector's errno is used when present. Otherwise
							// ErrorContentHash maps the HTTP status to a code.
							if ((rc.errno != null) && (!rc.errno.equals(""))) {
								result.errno = rc.errno;
								result.errmsg = rc.errmsg;
							} else {
								result.errno = ErrorContentHash
										.getHttpErrorCode(rc.httpStatus);
								result.errmsg = TransferStatus
										.getErrorContentMessage(result.errno);
							}
						}
					} else {
						// A null response object gives errno 10.
						result.errno = "10";
						result.errmsg = TransferStatus
								.getErrorContentMessage(result.errno);
					}
				} else {
					result.errno = "70";
					result.errmsg = TransferStatus
							.getErrorContentMessage(result.errno);
				}
			} else {
				result.errno = "32";
				result.errmsg = TransferStatus
						.getErrorContentMessage(result.errno);
			}
		} catch (OutOfMemoryError o) {
			SDKLogUtil.writeLog(o);
			o.printStackTrace();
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
