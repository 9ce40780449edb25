/*
 * Creates one directory on the cloud drive through the File.createDir API call and returns a
 * FileCreateDirInfo whose errno and errmsg report the outcome. doFileCreateDir checks the path,
 * builds a GET request, and passes the token and fname only through the connector's cookie map and
 * request headers. A non-empty 200 reply is parsed by ParseJsonUtil. Other outcomes become error
 * codes on the returned object. Exceptions and OutOfMemoryError are caught, so those failures are
 * reported as codes instead of thrown.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.FileCreateDirInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 调用方法：File.createDir 
 * 创建目录
 * 
 */
public final class FileCreateDir {

	/**
	 * 调用方法 创建目录
	 * 
	 * @param fullPathName 完整的目录名（包括路径）
	 * @return 返回操作结果信息
	 */
	public FileCreateDirInfo doFileCreateDir(final String fullPathName) {
		// Starts as an empty result. Only the parse step replaces it, so every other branch writes
		// its code into this same object.
		FileCreateDirInfo result = new FileCreateDirInfo();
		try{
			// 检验参数
			if (fullPathName != null && !fullPathName.equals("")) {
				
				// One connector instance is used for the URI, the parameter map, the headers and
				// the send, in that order.
				HttpShotConnector cookieConnector = new HttpShotConnector();
	
				URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.createDir");
				if(uri != null){
					Map<String, Object> paramMap = new HashMap<String, Object>();// 设置提交的键值参数
					HashMap<String, Object> cookieMap = new HashMap<String, Object>();// 设置Cookie参数
					// 获取用传递下来的Token参数
					paramMap.put("token", YunpanSDKConstants.getParameter_Token());
					// 想要创建的目录名（包括路径）
					paramMap.put("fname", fullPathName);
					// No query string or body is built. token and fname reach the request only
					// through the map returned here, which setRequestHeaders applies.
					Map requestCookieMap = cookieConnector.setCookieMap(cookieMap, paramMap);
		
					HttpGet httpRequest = new HttpGet(uri);
					// The cast expects setRequestHeaders to return the HttpGet it received. A
					// ClassCastException would fall through to the outer catch as code 70.
					httpRequest = (HttpGet) cookieConnector.setRequestHeaders(httpRequest, requestCookieMap);
					ResponseContent httpResponseContent = cookieConnector.getHttpResponse(httpRequest);
					// 分析接口的返回结果
					if(httpResponseContent != null){
						// 返回结果按照http的状态码200为成功标识，并处理返回的json信息。
						if(httpResponseContent.responseBytes != null && httpResponseContent.responseBytes.length > 0 &&
								httpResponseContent.httpStatus == 200){
							// 开启解析结果。
							try{
								// Decoding and parsing share one try, so a charset failure and
								// malformed JSON both produce code 22 on a fresh result.
								String responseStr = new String(httpResponseContent.responseBytes, "UTF-8");
								ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
								result = parseJsonUtil.parseFileCreateDirInfo(responseStr);
							}catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new FileCreateDirInfo();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// result is null-checked because the parser's return value is passed
							// on unchanged. An errno of "0" skips the retry check.
							if(result != null && result.errno != null && !result.errno.equals("0")){
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									// When checkErrorCode accepts the code, the whole call runs
									// again with the same path and its result replaces this one.
									// This repeats for as long as checkErrorCode returns true.
									result = this.doFileCreateDir(fullPathName);
								}
							}
						}else{
							// This branch handles a non-200 status and also a 200 with a null or
							// empty body. An error code already set on the response takes
							// precedence over one mapped from the status.
							if(httpResponseContent.errno != null && !httpResponseContent.errno.equals("")){
								result.errno = httpResponseContent.errno;
								result.errmsg = httpResponseContent.errmsg;
							}else{
								// The raw HTTP status, for example 404 or 500, is mapped to an SDK
								// code, and the message is then looked up from that code.
								result.errno = ErrorContentHash.getHttpErrorCode(httpResponseContent.httpStatus);
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
						}
					}else{
						// A null response object gives code 10.
						result.errno = "10";
						result.errmsg =  TransferStatus.getErrorContentMessage(result.errno);
					}
				}else{
					// A null URI gives code 70, the same code the catch blocks use.
					result.errno = "70";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			}else{
				// A null or empty path is refused with code 32 before any connector is created.
				result.errno = "32";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		}catch (OutOfMemoryError err) {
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
