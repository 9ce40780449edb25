/*
 * Moves one or more cloud files or folders to a destination with one File.move call. Callers queue
 * source paths with addSrcMoveFile, then call doFileMove with the target. The queue is joined with
 * "|" and sent as src_name, with the target as new_name and the token, all through the connector's
 * cookie map and headers. The reply becomes a GeneralInfo. The queue is never cleared, so repeated
 * calls on one object send the same sources again.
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
import com.qihoo.yunpan.sdk.android.util.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 调用方法：File.move 
 * 移动目录或文件
 * 
 */
public final class FileMove {
	/**
	 * 要移动文件或文件夹列表
	 */
	private List move_src_list = new ArrayList();
	/**
	 * 要移动文件或文件夹列表Get函数
	 * @return 要移动文件或文件夹列表
	 */
	public List getMove_src_list() {
		// Returns the list itself, not a copy, so changes through it affect the next doFileMove.
		return move_src_list;
	}
	/**
	 * 添加将要操作的文件
	 * @param moveFileName 要移动的文件或文件夹完整路径
	 * @return 是否已添加
	 */
	public boolean addSrcMoveFile(final String moveFileName) {
		boolean result = false;
		// Null or empty names return false. Duplicates are accepted as is.
		if (moveFileName != null && !moveFileName.equals("")) {
			// The field starts as a list. This only re-creates it if it has become null.
			if (move_src_list == null) {
				move_src_list = new ArrayList();
			}
			move_src_list.add(moveFileName);
			result = true;
		}
		return result;
	}
	
	/**
	 * 调用方法 移动目录或文件 move_src_list 要移动文件或文件夹列表
	 * @param destFileName 目标文件名，请求全路径
	 * @return 返回操作结果信息
	 */
	public GeneralInfo doFileMove(final String destFileName) {
		// Returned unchanged except where an error code is written or parsing replaces it.
		GeneralInfo result = new GeneralInfo();
		try{
			// 检验目标参数
			if (destFileName != null && !destFileName.equals("")) {
				HttpShotConnector cookieConnector = new HttpShotConnector();
				// The URI is requested before the queue is checked, so a connector is built even
				// when nothing is queued.
				URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.move");
				// The join happens inside the try, so a failure here is reported as code 70.
				String moveFileList = StringUtil.listToStringBySeparator(move_src_list, "|");
				// 检验公共参数
				if(uri != null && (moveFileList != null && !moveFileList.equals(""))){
					// The sources and the destination are sent as separate keys, and each source
					// keeps its full path.
					Map<String, Object> paramMap = new HashMap<String, Object>();// 设置提交的键值参数
					HashMap<String, Object> cookieMap = new HashMap<String, Object>();// 设置Cookie参数
					// 获取用传递下来的Token参数
					paramMap.put("token", YunpanSDKConstants.getParameter_Token());
					// 目前文件或目录的完整路径 多个请用|分开
					paramMap.put("src_name", moveFileList);
					// 目标文件名，请求全路径
					paramMap.put("new_name", destFileName);
					Map requestCookieMap = cookieConnector.setCookieMap(cookieMap, paramMap);
		
					HttpGet httpRequest = new HttpGet(uri);
					httpRequest = (HttpGet) cookieConnector.setRequestHeaders(httpRequest, requestCookieMap);
					// The cast on the previous line expects setRequestHeaders to return the same
					// HttpGet. Sending happens only after the headers are applied.
					ResponseContent httpResponseContent = cookieConnector.getHttpResponse(httpRequest);
					// 分析接口的返回结果
					if(httpResponseContent != null){
						// 返回结果按照http的状态码200为成功标识，并处理返回的json信息。
						if(httpResponseContent.responseBytes != null && httpResponseContent.responseBytes.length > 0 &&
								httpResponseContent.httpStatus == 200){
							// 开启解析结果。
							try{
								// A decoding or parsing failure gives a fresh GeneralInfo with
								// code 22.
								String responseStr = new String(httpResponseContent.responseBytes, "UTF-8");
								ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
								result = parseJsonUtil.parseGeneralInfo(responseStr);
							}catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new GeneralInfo();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// A null parser result is returned unchecked. An errno of "0" skips
							// the retry.
							if(result != null && result.errno != null && !result.errno.equals("0")){
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									// The retry joins move_src_list again, so sources added
									// meanwhile are included. The same destination is reused.
									result = this.doFileMove(destFileName);
								}
							}
						}else{
							// This branch handles a non-200 status or an empty 200 body. A
							// non-empty connector code wins over a code mapped from the status.
							if(httpResponseContent.errno != null && !httpResponseContent.errno.equals("")){
								result.errno = httpResponseContent.errno;
								result.errmsg = httpResponseContent.errmsg;
							}else{
								result.errno = ErrorContentHash.getHttpErrorCode(httpResponseContent.httpStatus);
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
						}
					}else{
						// A null response gives code 10.
						result.errno = "10";
						result.errmsg =  TransferStatus.getErrorContentMessage(result.errno);
					}
				}else{
					// A null URI and an empty source queue both end here with code 70, not 32.
					result.errno = "70";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			}else{
				result.errno = "32";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		}catch (OutOfMemoryError err) {
			// OutOfMemoryError needs its own catch because it is not an Exception, and it is
			// reported as code 70.
			SDKLogUtil.writeLog(err);
			err.printStackTrace();
			result.errno = "70";
			result.errmsg =  TransferStatus.getErrorContentMessage(result.errno);
		}catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			result.errno = "70";
			result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
		}
		return result;
	}
	
}
