/*
 * Requests preview (thumbnail) download links for a list of file node ids, at the size given by a
 * PreviewType, and returns them in a PreviewUrlInfo. The ids are joined with "|" and sent as a
 * multipart "nids" field in a POST to the API host. Width and height travel as URL parameters, and
 * the session token goes through the connector's cookie map. Every outcome, including thrown
 * exceptions, is reported through errno and errmsg on the returned object rather than by throwing.
 * When the server answers with a code that CheckYunpanCode accepts, the whole request is repeated
 * by calling getPreviewUrl again with the same arguments.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanDataType.PreviewType;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.PreviewUrlInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.StringUtil;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class GetPreviewUrlByNid {
	/**
	 * 根据文件，获得缩略图下载链接的网络请求
	 * 
	 * @param nids
	 * @param type
	 * @return PreviewUrlInfo 结果信息
	 */
	public PreviewUrlInfo getPreviewUrl(ArrayList<String> nids,
			PreviewType type) {
		PreviewUrlInfo info = new PreviewUrlInfo();
		try {
			String nidsValue = StringUtil.listToStringBySeparator(nids, "|");
			// With no ids or no type, the method returns a fresh PreviewUrlInfo on which this
			// method has set no errno, so this case carries no error code of its own.
			if (nidsValue == null || nidsValue.equals("") || type == null) {
				return info;
			}
			HttpShotConnector httpConnector = new HttpShotConnector();
			List<NameValuePair> urlParams = HttpShotConnector
					.getParamsList("Thumb.getPreviewUrlByNidsV2");
			urlParams.add(new BasicNameValuePair("width", String.valueOf(type
					.getWidth())));
			urlParams.add(new BasicNameValuePair("height", String.valueOf(type
					.getHeight())));
			URI finalUri = httpConnector.getRequestUri(
					YunpanSDKConstants.getConfig_Api(false), urlParams);
			// A URI that cannot be built ends the call with code 70 before any network traffic.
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
			urlCookieMap = httpConnector.setCookieMap(urlCookieMap, cookieMap);
			HttpPost httpPost = new HttpPost(finalUri);
			httpPost = (HttpPost) httpConnector.setRequestHeaders(httpPost,
					urlCookieMap);
			MultipartEntity entity = new MultipartEntity();
			StringBody nidsBody = new StringBody(nidsValue,
					Charset.forName("UTF-8"));
			// The ids go in the body rather than the URL, so the query string carries only the API
			// name and the size.
			entity.addPart("nids", nidsBody);
			httpPost.setEntity(entity);
			ResponseContent content = httpConnector.getHttpResponse(httpPost);
			if (content == null) {
				info.errno = "10";
				info.errmsg = TransferStatus
						.getErrorContentMessage(info.errno);
				return info;
			}
			// Only a 200 status with a non-empty body is parsed; any other status, or a 200 with
			// an empty body, falls through to the error branch below.
			if (content.responseBytes != null
					&& content.responseBytes.length > 0
					&& content.httpStatus == 200) {
				try {
					String result = new String(content.responseBytes,
							"UTF-8");
					System.out.println(result);
					ParseJsonUtil json = new ParseJsonUtil();
					info = json.pasrsePreviewUrlInfo(result, nids);
				} catch (Exception e) {
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					// A fresh object is used so that the caller sees only code 22 and its message.
					info = new PreviewUrlInfo();
					info.errno = "22";
					info.errmsg = TransferStatus
							.getErrorContentMessage(info.errno);
				}
				if (info != null && info.errno != null
						&& !info.errno.equals("0")
						&& new CheckYunpanCode().checkErrorCode(info.errno)) {
					// A retryable code restarts the whole flow, rebuilding the URI and headers and
					// reading the token again, so the retry uses whatever token YunpanSDKConstants
					// holds at that moment.
					info = getPreviewUrl(nids, type);
				}
			} else {
				// An errno reported by the connector takes precedence; otherwise the HTTP status
				// is mapped to an SDK code by ErrorContentHash.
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
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			// Running out of memory is reported the same way as any other exception, with code 70,
			// so the caller never receives the throwable itself.
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		}
		return info;
	}

	
}
