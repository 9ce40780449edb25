/*
 * Requests download information for files in a group's cloud space and returns it as a
 * GroupDownloadFileInfo. The zone picks the URL through the zone template, the gid goes into the
 * query parameters for "GroupSync.getDownloadInfo", and the file paths travel as a UTF-8 multipart
 * body part named "fpaths". The post carries the session token as cookies; a 200 response with a
 * body is parsed by GroupParseJsonUtil, and every other outcome sets errno and errmsg. Some server
 * codes make the method repeat the whole request by calling itself with the same arguments.
 */
package com.qihoo.yunpan.sdk.android.http.group.action;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFileInfo;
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

/**
 * 获取群云空间文件下载信息接口
 *
 */
public class GroupSyncGetDownloadInfo {
	public GroupDownloadFileInfo getGroupDownloadFileInfo(String zone, String gid,
			String fpaths) {
		GroupDownloadFileInfo result = new GroupDownloadFileInfo();
		try {
			// The outer check needs a non-null zone and a non-empty gid; either failing gives code
			// 32.
			if (zone!=null&&gid!=null&&!gid.equals("")) {
				// The inner check also requires fpaths to be non-null and non-empty, so a missing
				// path list gives code 32 as well.
				if (zone!=null&&!gid.equals("")&&fpaths!=null&&!fpaths.equals("")) {
					HttpShotConnector httpShotConnector = new HttpShotConnector();
					List<NameValuePair> params = HttpShotConnector
							.getParamsList("GroupSync.getDownloadInfo");
					// The gid is appended only when the connector returned a list.
					if (params!=null) {
						params.add(new BasicNameValuePair("gid", gid));
					}
					URI uri = httpShotConnector.getRequestUri(String.format(HttpGroupMethodConfig.GROUP_ZONE_API_URL, zone), params);
					if (uri!=null) {
						Map<String, String> headerMap = new HashMap<String, String>();
						Map<String, String> cookieMap = new HashMap<String, String>();
						headerMap.put("token", YunpanSDKConstants.getParameter_Token());
						// The token placed in headerMap ends up in the cookie map that
						// setRequestHeaders applies to the post.
						cookieMap = httpShotConnector.setCookieMap(cookieMap, headerMap);
						HttpPost httpPost = new HttpPost(uri);
						httpPost = (HttpPost) httpShotConnector.setRequestHeaders(httpPost, cookieMap);
						// fpaths goes in the multipart entity, not the URI, and the entity must be
						// set before getHttpResponse sends the post.
						MultipartEntity reqEntity = new MultipartEntity();
						reqEntity.addPart("fpaths", new StringBody(fpaths, Charset.forName("UTF-8")));
						httpPost.setEntity(reqEntity);
						ResponseContent resultContent = httpShotConnector.getHttpResponse(httpPost);
						if (resultContent!=null) {
							// Only HTTP 200 with a non-empty body is parsed; other responses go to
							// the else branch.
							if (resultContent.responseBytes!=null&&resultContent.responseBytes.length>0&&resultContent.httpStatus==200) {
								try {
									String jsonString = new String(resultContent.responseBytes, "UTF-8");
									GroupParseJsonUtil parseJsonUtil = new GroupParseJsonUtil();
									result = parseJsonUtil.parseGroupDownloadFileInfo(jsonString);
								} catch (Exception e) {
									SDKLogUtil.writeLog(e);
									e.printStackTrace();
									result = new GroupDownloadFileInfo();
									result.errno = "22";
									result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
								}
								// When CheckYunpanCode accepts a non-zero errno, the method
								// recurses with the same zone, gid and fpaths, rebuilding the URI
								// and multipart body, and returns that result.
								if (result!=null&&result.errno!=null&&!result.errno.equals("0")) {
									CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
									if(checkYunpanCode.checkErrorCode(result.errno)){
										result = getGroupDownloadFileInfo(zone, gid, fpaths);
									}
								}
							}else {
								// A connector-set error code wins; otherwise ErrorContentHash
								// derives one from the HTTP status, for example a 403.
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
