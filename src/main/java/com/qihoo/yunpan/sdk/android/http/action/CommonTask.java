/*
 * Asks the server for the progress of an asynchronous task identified by taskId and returns it as
 * a CommonTaskInfo. The request is a GET built from the shared parameter list for method
 * Task.commonTask plus task_id, with the token carried in the cookie header; a 200 response with a
 * body is decoded as UTF-8 and parsed by ParseJsonUtil. Failures are not thrown but reported as an
 * errno code and a message looked up through TransferStatus, and some server error codes trigger a
 * fresh request.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.CommonTaskInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: CommonTask
 * @Description: 获取异步任务进度
 */
public final class CommonTask {
	/**
	 * 
	 * @Title: getCommonTaskData
	 * @Description: 获取异步任务进度
	 * @param taskId
	 *            提交异步任务时生成的标识符
	 * @return CommonTaskInfo 异步任务进度实体类
	 */
	public CommonTaskInfo getCommonTaskData(String taskId) {
		// Starts empty so each early-exit branch can fill in errno and errmsg on the same object.
		CommonTaskInfo commonTaskInfo = new CommonTaskInfo();
		try {
			if (taskId != null && !taskId.equals("")) {
				HttpShotConnector httpShotConnector = new HttpShotConnector();
				// Parameter list seeded for method Task.commonTask; task_id is appended so it is
				// included when the URI is built below.
				List<NameValuePair> nvps = HttpShotConnector.getParamsList("Task.commonTask");
				nvps.add(new BasicNameValuePair("task_id", taskId));
				String wapiUrl = YunpanSDKConstants.getConfig_Wapi(false);
				URI uri = httpShotConnector.getRequestUri(wapiUrl, nvps);
				if (uri != null) {

					Map<String, String> parMap = new HashMap<String, String>();
					Map<String, String> head = new HashMap<String, String>();

					parMap.put("token", YunpanSDKConstants.getParameter_Token());

					// The token travels as a cookie built from parMap, not as a query parameter.
					head = httpShotConnector.setCookieMap(head, parMap);

					HttpGet httpGet = new HttpGet(uri);
					httpGet = (HttpGet) httpShotConnector.setRequestHeaders(httpGet, head);
					ResponseContent res = httpShotConnector.getHttpResponse(httpGet);
					if (res != null) {
						// An empty body or any status other than 200 falls to the else branch,
						// which prefers the connector's own errno over one mapped from the HTTP
						// status.
						if (res.responseBytes != null && res.responseBytes.length > 0 && res.httpStatus == 200) {
							try {
								String responeStr = new String(res.responseBytes, "UTF-8");
								commonTaskInfo = new ParseJsonUtil().parseCommonTaskInfo(responeStr);
							} catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								// A parsing failure replaces any partly built result with a fresh
								// object carrying code 22.
								commonTaskInfo = new CommonTaskInfo();
								commonTaskInfo.errno = "22";
								commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
							}

							// 按错误码判断是否需要重新请求
							if (commonTaskInfo != null && commonTaskInfo.errno != null && !commonTaskInfo.errno.equals("0")) {
								boolean check = new CheckYunpanCode().checkErrorCode(commonTaskInfo.errno);
								if (check) {
									// When the checker accepts the code, the whole request is
									// repeated by recursion with the same taskId and that call's
									// result replaces this one; repetition goes on as long as the
									// checker keeps accepting the returned code.
									commonTaskInfo = getCommonTaskData(taskId);
								}
							}

						} else {
							// 如果响应码是非200则使用公共的响应码解析返回
							if (res.errno != null && !res.errno.equals("")) {
								commonTaskInfo.errno = res.errno;
								commonTaskInfo.errmsg = res.errmsg;
							} else {
								commonTaskInfo.errno = ErrorContentHash.getHttpErrorCode(res.httpStatus);
								commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
							}
						}
					} else {
						// A null ResponseContent means no response object came back from the
						// connector; it is reported as code 10.
						commonTaskInfo.errno = "10";
						commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
					}
				} else {
					commonTaskInfo.errno = "70";
					commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
				}
			} else {
				commonTaskInfo.errno = "32";
				commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
			}
		} catch (java.lang.OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			commonTaskInfo.errno = "70";
			commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			commonTaskInfo.errno = "70";
			commonTaskInfo.errmsg = TransferStatus.getErrorContentMessage(commonTaskInfo.errno);
		}
		return commonTaskInfo;
	}

}
