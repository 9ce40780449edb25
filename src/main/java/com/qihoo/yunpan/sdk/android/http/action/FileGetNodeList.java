package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.FileNodeList;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 调用方法：File.getNodeList 获取云端指定目录下的文件列表
 */
public final class FileGetNodeList {

	/**
	 * 排序字段，作为 skey 参数发送
	 */
	public enum OrderType {
		name
	}

	private OrderType orderParam = OrderType.name;

	/**
	 * 获取目录下的文件列表
	 * @param path 云端目录，以 / 结尾
	 * @return 返回操作结果信息，errno 的含义同 FileGetNodeByName
	 */
	public FileNodeList getNodeList(final String path) {
		FileNodeList result = new FileNodeList();
		try {
			if (path == null || path.equals("")) {
				result.errno = "32";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				return result;
			}
			HttpShotConnector cookieConnector = new HttpShotConnector();
			URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.getNodeList");
			if (uri == null) {
				result.errno = "70";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				return result;
			}
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("token", YunpanSDKConstants.getParameter_Token());
			paramMap.put("path", path);
			paramMap.put("skey", orderParam.toString());
			Map requestCookieMap = cookieConnector.setCookieMap(new HashMap<String, Object>(), paramMap);
			HttpGet httpRequest = (HttpGet) cookieConnector.setRequestHeaders(new HttpGet(uri), requestCookieMap);
			ResponseContent httpResponseContent = cookieConnector.getHttpResponse(httpRequest);
			if (httpResponseContent == null) {
				result.errno = "10";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			} else if (httpResponseContent.responseBytes != null && httpResponseContent.responseBytes.length > 0
					&& httpResponseContent.httpStatus == 200) {
				try {
					result = new ParseJsonUtil().parseFileNodeList(new String(httpResponseContent.responseBytes, "UTF-8"));
				} catch (Exception e) {
					SDKLogUtil.writeLog(e);
					result = new FileNodeList();
					result.errno = "22";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
				if (result.errno != null && !result.errno.equals("0") && new CheckYunpanCode().checkErrorCode(result.errno)) {
					result = this.getNodeList(path);
				}
			} else if (httpResponseContent.errno != null && !httpResponseContent.errno.equals("")) {
				result.errno = httpResponseContent.errno;
				result.errmsg = httpResponseContent.errmsg;
			} else {
				result.errno = ErrorContentHash.getHttpErrorCode(httpResponseContent.httpStatus);
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			result.errno = "70";
			result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
		}
		return result;
	}
}
