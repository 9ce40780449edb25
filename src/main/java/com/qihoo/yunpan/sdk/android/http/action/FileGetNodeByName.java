/*
 * Looks up the metadata of one cloud path through File.getNodeByName and returns it as a
 * YunFileNode, whose errno and errmsg report failures. getFileNodeByName validates the name and
 * builds a GET request that carries the token and name only through the connector's cookie map and
 * headers. It parses a non-empty 200 reply with ParseJsonUtil.parseYunFileNode. Other outcomes are
 * written as codes on the same YunFileNode rather than thrown.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.YunFileNode;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 调用方法：File.getNodeByName 获取云 路径 信息
 * 
 */
public final class FileGetNodeByName {

	/**
	 * Holds no fields. Each lookup builds its own connector and maps, so one instance can be
	 * reused for many calls.
	 */
	public FileGetNodeByName() {
		
	}

	/**
	 * 调用方法：获取云 路径 信息
	 * 
	 * @return 返回操作结果信息
	 */
	public YunFileNode getFileNodeByName(final String yunFileName) {
		// Stays the returned object on every path except a successful parse, which replaces it.
		YunFileNode result = new YunFileNode();
		try{
			// 检验公共参数
			if (yunFileName != null && !yunFileName.equals("")) {
	
				HttpShotConnector cookieConnector = new HttpShotConnector();
	
				// The URI is built before any parameters. If it is null, nothing is sent and code
				// 70 is returned.
				URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.getNodeByName");
				if(uri != null){
					Map<String, Object> paramMap = new HashMap<String, Object>();// 设置提交的键值参数
					HashMap<String, Object> cookieMap = new HashMap<String, Object>();// 设置Cookie参数
					// 获取用传递下来的Token参数
					paramMap.put("token", YunpanSDKConstants.getParameter_Token());
					// 空间下的完整存储路径
					paramMap.put("name", yunFileName);
					// The full cloud path goes in as name next to the token, and both reach the
					// request only through this map.
					Map requestCookieMap = cookieConnector.setCookieMap(cookieMap, paramMap);
		
					HttpGet httpRequest = new HttpGet(uri);
					httpRequest = (HttpGet) cookieConnector.setRequestHeaders(httpRequest, requestCookieMap);
					// Sending happens only after setRequestHeaders has applied the map.
					ResponseContent httpResponseContent = cookieConnector.getHttpResponse(httpRequest);
					// 分析接口的返回结果
					if(httpResponseContent != null){
						// 返回结果按照http的状态码200为成功标识，并处理返回的json信息。
						if(httpResponseContent.responseBytes != null && httpResponseContent.responseBytes.length > 0 &&
								httpResponseContent.httpStatus == 200){
							// 开启解析结果。
							try{
								// A failure while decoding the UTF-8 body or parsing it gives a
								// new YunFileNode with code 22.
								String responseStr = new String(httpResponseContent.responseBytes, "UTF-8");
								ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
								result = parseJsonUtil.parseYunFileNode(responseStr);
							}catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new YunFileNode();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// An errno of "0" means success and skips the retry check. A null
							// parser result is also returned without further checks.
							if(result != null && result.errno != null && !result.errno.equals("0")){
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									// The lookup is repeated with the same name while
									// checkErrorCode accepts the returned code, and the newest
									// result is returned.
									result = this.getFileNodeByName(yunFileName);
								}
							}
						}else{
							// This branch is reached on a non-200 status or an empty 200 body. A
							// non-empty code from the connector is copied with its message.
							if(httpResponseContent.errno != null && !httpResponseContent.errno.equals("")){
								result.errno = httpResponseContent.errno;
								result.errmsg = httpResponseContent.errmsg;
							}else{
								// Without a connector code, the HTTP status is mapped to an SDK
								// code first and the message is looked up from that code.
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
					result.errno = "70";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			}else{
				// A null or empty name gives code 32 without touching the network.
				result.errno = "32";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		}catch (OutOfMemoryError err) {
			// OutOfMemoryError bypasses the Exception catch, so it is handled here and also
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
