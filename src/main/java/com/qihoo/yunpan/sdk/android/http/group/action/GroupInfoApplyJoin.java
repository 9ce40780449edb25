/*
 * Sends a request to join the group gid with the given code, as a POST to the fixed GROUP_API_URL
 * rather than to a per-server address. The code is sent as a UTF-8 multipart field, and the token
 * goes through the header map. The JSON reply is parsed by ParseJsonUtil into a GeneralInfo.
 * Errors are reported through errno and errmsg on the returned object.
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
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class GroupInfoApplyJoin {
	/**
	 * Returns the parsed GeneralInfo, or an object carrying an errno. An errno accepted by
	 * CheckYunpanCode causes a recursive retry with the same gid and code.
	 */
	public GeneralInfo applyJoinGroup(String gid, String code) {
		GeneralInfo result = new GeneralInfo();
		try {
			// Only code is checked here, and an empty or null code gives errno 32. gid is passed
			// on as given.
			if (code != null && !code.equals("")) {
				HttpShotConnector connector = new HttpShotConnector();
				List<NameValuePair> clist = HttpShotConnector
						.getParamsList("GroupInfo.applyJoin");
				if (clist != null) {
					clist.add(new BasicNameValuePair("gid", gid));
				}
				// No server argument is taken: the constant GROUP_API_URL is used directly, with
				// no formatting.
				URI uri = connector.getRequestUri(HttpGroupMethodConfig.GROUP_API_URL,
						clist);
				if (uri != null) {
					Map<String, String> ph = new HashMap<String, String>();
					ph.put("token", YunpanSDKConstants.getParameter_Token());
					Map<String, String> pmap = new HashMap<String, String>();
					pmap = connector.setCookieMap(pmap, ph);
					HttpPost httppost = (HttpPost) connector.setRequestHeaders(new HttpPost(uri), pmap);
					MultipartEntity multipartBody = new MultipartEntity();
					// code goes in the POST body as UTF-8 text, while gid is part of the URI
					// query.
					multipartBody.addPart("code", new StringBody(code, Charset
							.forName("UTF-8")));
					httppost.setEntity(multipartBody);

					ResponseContent rc = connector.getHttpResponse(httppost);
					if (rc != null) {
						// Parsing happens only when the status is 200 and the body is non-empty.
						if (rc.responseBytes != null
								&& rc.responseBytes.length > 0
								&& rc.httpStatus == 200) {
							try {
								String backjson = new String(rc.responseBytes,
										"UTF-8");
								ParseJsonUtil parse = new ParseJsonUtil();
								result = parse.parseGeneralInfo(backjson);
							} catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new UserGroupListInfo();
								result.errno = "22";
								result.errmsg = TransferStatus
										.getErrorContentMessage(result.errno);
							}
							// A non-"0" errno that checkErrorCode accepts causes the join request
							// to be sent again, and the retry's result is returned.
							if (result != null && result.errno != null
									&& !result.errno.equals("0")) {
								if (new CheckYunpanCode()
										.checkErrorCode(result.errno)) {
									result = applyJoinGroup(gid, code);
								}
							}
						} else {
							// An errno from the connector is used when set. Otherwise the HTTP
							// status is converted to a code by ErrorContentHash.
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
						// A null response gives errno 10, and a null URI below gives errno 70.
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
