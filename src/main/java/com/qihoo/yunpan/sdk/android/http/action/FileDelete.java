/*
 * Deletes one or more cloud paths with a single File.delete call. Callers first queue paths with
 * addDel_list. doFileDelete then joins the queue with "|" and sends it as fname together with the
 * token through the connector's headers. The reply is turned into a GeneralInfo carrying errno and
 * errmsg. The queue is instance state that doFileDelete only reads and never clears, so a later
 * call on the same object sends the same paths again, plus any added since.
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
 * 调用方法：File.delete 
 * 删除文件(支持递归删除目录)
 * 
 */
public final class FileDelete {
	/**
	 *  定义将要删除的文件列表
	 */
	private List del_list = new ArrayList();
	/**
	 * Returns the list itself, not a copy, so edits made through it change what the next
	 * doFileDelete sends.
	 */
	public List getDel_list() {
		return del_list;
	}
	
	/**
	 * 调用方法 删除文件(支持递归删除目录)
	 * 
	 * @return 返回操作结果信息
	 */
	public GeneralInfo doFileDelete() {
		GeneralInfo result = new GeneralInfo();
		// The join runs before the try block, so an exception thrown here is not turned into an
		// error code by this method.
		String deleteList = StringUtil.listToStringBySeparator(del_list, "|");
		// A null or empty joined string is refused with code 32 before any connector is created.
		try{
			// 检验公共参数
			if (deleteList != null && !deleteList.equals("")) {
				
				HttpShotConnector cookieConnector = new HttpShotConnector();
	
				URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.delete");
				Map<String, Object> paramMap = new HashMap<String, Object>();// 设置提交的键值参数
				HashMap<String, Object> cookieMap = new HashMap<String, Object>();// 设置Cookie参数
				// 获取用传递下来的Token参数
				paramMap.put("token", YunpanSDKConstants.getParameter_Token());
				// 删除的文件路径名（多个用|分开）
				paramMap.put("fname", deleteList);
				// The joined list travels as fname, and it reaches the request only through this
				// map and the headers set from it.
				Map requestCookieMap = cookieConnector.setCookieMap(cookieMap, paramMap);
	
				HttpGet httpRequest = new HttpGet(uri);
				// The cast expects setRequestHeaders to return the same HttpGet. If it does not,
				// the exception ends in the outer catch as code 70.
				httpRequest = (HttpGet) cookieConnector.setRequestHeaders(httpRequest, requestCookieMap);
				ResponseContent httpResponseContent = cookieConnector.getHttpResponse(httpRequest);
				// 分析接口的返回结果
				if(httpResponseContent != null){
					// 返回结果按照http的状态码200为成功标识，并处理返回的json信息。
					if(httpResponseContent.responseBytes != null && httpResponseContent.responseBytes.length > 0 &&
							httpResponseContent.httpStatus == 200){
						// 开启解析结果。
						try{
							// A decoding or parsing failure yields a fresh GeneralInfo with code
							// 22.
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
						// The result is null-checked because the parser's return is used as is.
						// Any errno other than "0" is offered to checkErrorCode.
						if(result != null && result.errno != null && !result.errno.equals("0")){
							CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
							if(checkYunpanCode.checkErrorCode(result.errno)){
								// The retry joins del_list again, so paths added in the meantime,
								// including through getDel_list, go into the repeated request.
								result = this.doFileDelete();
							}
						}
					}else{
						// This branch covers a non-200 status and a 200 with no body. The
						// connector's own code wins, and the HTTP status is mapped only when that
						// code is null or empty.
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
				result.errno = "32";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		}catch (OutOfMemoryError err) {
			// OutOfMemoryError is not an Exception, so it is caught separately and also mapped to
			// code 70.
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
	
	/**
	 * 添加批量删除文件列表
	 * @param deleteFileName 要删除的文件完整路径
	 * @return 是否已添加
	 */
	public boolean addDel_list(final String deleteFileName) {
		boolean result = false;
		// Null or empty names return false and change nothing. Duplicates are not filtered, so the
		// same path can be queued twice.
		if (deleteFileName != null && !deleteFileName.equals("")) {
			// The field starts as a list. This guard only re-creates it if it has somehow become
			// null.
			if (del_list == null) {
				del_list = new ArrayList();
			}
			del_list.add(deleteFileName);
			result = true;
		}
		return result;
	}
	
}
