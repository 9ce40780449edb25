/*
 * Creates share links for one or more remote file paths through the Link.createFile call on the
 * web API host. The paths are joined with "|" into a single form field named "name". The
 * multipart/form-data body is written out by hand with a fixed boundary rather than through a
 * multipart entity. Token, q and t are sent through the connector's cookie map, and the JSON reply
 * becomes a LinkCreateFileData. Errors are returned as errno and errmsg, and server codes accepted
 * by CheckYunpanCode repeat the call with the same list.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.LinkCreateFileData;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.StringUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

/**
 * 创建文件外链的网络请求
 * 
 *
 */
public final class LinkCreateFile {
	/**
	 * 调用网络请求，获取文件的外链接
	 * @param list  文件路径列表
	 * @return LinkCreateFileData 结果信息
	 */
	public LinkCreateFileData getFileLink(List<String> list){
		/*
		 * POST DATA: name=path1|path2|path3
		 * POST Content TYPE: multipart/form-data; boundary=_cjSjS9WpNLe9rkIqB_wReSk-ufnpX2v
		    --_cjSjS9WpNLe9rkIqB_wReSk-ufnpX2v\r\n
			Content-Disposition: form-data; name="name"\r\n
		    \r\n
			{用|分割的文件地址}\r\n
			--_cjSjS9WpNLe9rkIqB_wReSk-ufnpX2v--\r\n
		 */
		LinkCreateFileData data = new LinkCreateFileData();
		try {
			// Both a null and an empty list end with code 32; the individual paths are not
			// checked.
			if (list == null || list.isEmpty()) {
				data.errno = "32";
				data.errmsg = TransferStatus.getErrorContentMessage(data.errno);
				return data;
			}
			HttpShotConnector httpConnector = new HttpShotConnector();
			URI finalUri = httpConnector.getRequestUri(
					YunpanSDKConstants.getConfig_Wapi(false),
					"Link.createFile");
			if (finalUri == null) {
				data.errno = "70";
				data.errmsg = TransferStatus.getErrorContentMessage(data.errno);
				return data;
			}
			Map<String, String> urlCookieMap = new HashMap<String, String>();
			Map<String, Object> cookieMap = new HashMap<String, Object>();
			cookieMap.put("token",
					YunpanSDKConstants.getParameter_Token());
			cookieMap.put("q",
					YunpanSDKConstants.getParameter_Q());
			cookieMap.put("t",
					YunpanSDKConstants.getParameter_T());
			urlCookieMap = httpConnector.setCookieMap(urlCookieMap, cookieMap);
			HttpPost httpPost = new HttpPost(finalUri);
			httpPost = (HttpPost) httpConnector.setRequestHeaders(httpPost,
					urlCookieMap);
			// The boundary in this header and in the body lines below must be the same string, or
			// the server cannot split the form into its parts.
			String value_content_type = "multipart/form-data; boundary=_cjSjS9WpNLe9rkIqB_wReSk-ufnpX2v";
			String value_boundary = "_cjSjS9WpNLe9rkIqB_wReSk-ufnpX2v";
			// This header is set after setRequestHeaders, so it replaces any Content-Type already
			// on the request, because setHeader overwrites headers of the same name.
			httpPost.setHeader("Content-Type", value_content_type);
			String sendString = "";
			String pathsValue = StringUtil.listToStringBySeparator(list, "|");
			StringBuffer sb = new StringBuffer(sendString);
			// The body has exactly one part: the opening delimiter, the Content-Disposition line
			// followed by a blank line, the joined paths, and then the closing delimiter with its
			// trailing "--". Each line ends in CRLF, as the multipart format requires.
			sb.append("--" + value_boundary + "\r\n");
			sb.append("Content-Disposition: form-data; name=\"name\"\r\n\r\n");
			sb.append(pathsValue + "\r\n");
			sb.append("--" + value_boundary + "--\r\n");
			sendString = sb.toString();
			// The text is encoded as UTF-8, so paths with non-ASCII characters are sent as UTF-8
			// bytes.
			StringEntity strEntity = new StringEntity(sendString,
					"UTF-8");
			httpPost.setEntity(strEntity);
			ResponseContent content = httpConnector
					.getHttpResponse(httpPost);
			if (content == null) {
				data.errno = "10";
				data.errmsg = TransferStatus.getErrorContentMessage(data.errno);
				return data;
			}
			if (content.responseBytes != null
					&& content.responseBytes.length > 0
					&& content.httpStatus == 200) {
				try {
					String result = new String(content.responseBytes,
							"UTF-8");
					ParseJsonUtil json = new ParseJsonUtil();
					data = json.parseLinkCreateFileData(result);
				} catch (Exception e) {
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					// A fresh object is used so that the caller sees only code 22 and its message.
					data = new LinkCreateFileData();
					data.errno = "22";
					data.errmsg = TransferStatus
							.getErrorContentMessage(data.errno);
				}
				if (data != null
						&& data.errno != null
						&& !data.errno.equals("0")
						&& new CheckYunpanCode().checkErrorCode(data.errno)) {
					// A retryable code repeats the whole request, including rebuilding the body,
					// and the new result replaces this one.
					data = getFileLink(list);
				}
			} else {
				// For a non-200 status or an empty body, an errno from the connector wins;
				// otherwise the HTTP status is mapped through ErrorContentHash.
				if (content.errno != null && !content.errno.equals("")) {
					data.errno = content.errno;
					data.errmsg = content.errmsg;
				} else {
					data.errno = ErrorContentHash
							.getHttpErrorCode(content.httpStatus);
					data.errmsg = TransferStatus
							.getErrorContentMessage(data.errno);
				}
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			// Running out of memory is reported like any other exception, with code 70.
			data.errno = "70";
			data.errmsg = TransferStatus.getErrorContentMessage(data.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			data.errno = "70";
			data.errmsg = TransferStatus.getErrorContentMessage(data.errno);
		}
		return data;
	}
}
