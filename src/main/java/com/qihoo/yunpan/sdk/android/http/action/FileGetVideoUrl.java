/*
 * Asks File.getVideoOutputStaticUrl for the static address of a video file's automatically
 * transcoded output and returns it in a FileVideoUrlInfo. Unlike a plain GET, the token travels
 * through the connector's cookie map and headers, while the file path is placed in a multipart
 * POST body. A non-empty 200 reply is parsed by ParseJsonUtil.pasrseFileVideoInfo. Validation
 * failures, transport failures, parse failures and caught exceptions are all reported as errno and
 * errmsg on the returned object.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.FileVideoUrlInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 调用方法：File.getVideoOutputStaticUrl 获取文件视频自动转码后的静态地址
 * 
 */
public class FileGetVideoUrl {

	/**
	 * Holds no fields. Every call to getFileVideoUrl builds its own connector, request and entity.
	 */
	public FileGetVideoUrl() {
		
	}

	/**
	 * 获取视频的流资源地址
	 * @param filePathName 视频文件的完整路径
	 * @return 返回操作结果信息
	 */
	public FileVideoUrlInfo getFileVideoUrl(final String filePathName) {
		// Stays the returned object unless parsing replaces it.
		FileVideoUrlInfo result = new FileVideoUrlInfo();
		try{
			// 检验公共参数
			if (filePathName != null && !filePathName.equals("")) {
	
				// One connector builds the URI, applies the headers and sends the request.
				HttpShotConnector cookieConnector = new HttpShotConnector();

				// A null URI skips the request and gives code 70.
				URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false),
						"File.getVideoOutputStaticUrl");
				if(uri != null){
					Map<String, Object> paramMap = new HashMap<String, Object>();// 设置提交的键值参数
					HashMap<String, Object> cookieMap = new HashMap<String, Object>();// 设置Cookie参数
					// 获取用传递下来的Token参数
					paramMap.put("token", YunpanSDKConstants.getParameter_Token());
					// Only the token goes into the cookie map here, because fname is sent in the
					// body.
					Map requestCookieMap = cookieConnector.setCookieMap(cookieMap, paramMap);
					// Headers are applied to the new HttpPost before the entity is attached. The
					// cast expects setRequestHeaders to return that same HttpPost, and a
					// ClassCastException would end in the outer catch as code 70.
					HttpPost httpRequest = (HttpPost) cookieConnector.setRequestHeaders(new HttpPost(uri), requestCookieMap);

					// 请求的参数转换为相关的实体
					MultipartEntity requestEntity = new MultipartEntity();
					// 空间下的完整存储路径
					StringBody contentBody = new StringBody(filePathName, Charset.forName("UTF-8"));
					// The path is written as a text part named fname with an explicit UTF-8
					// charset, so non-ASCII characters are sent as UTF-8 bytes.
					requestEntity.addPart("fname", contentBody);
					// The entity must be set before getHttpResponse, or the POST would go out
					// without the path.
					httpRequest.setEntity(requestEntity);
					ResponseContent httpResponseContent = cookieConnector.getHttpResponse(httpRequest);
					// 分析接口的返回结果
					if(httpResponseContent != null){
						// 返回结果按照http的状态码200为成功标识，并处理返回的json信息。
						if(httpResponseContent.responseBytes != null && httpResponseContent.responseBytes.length > 0 &&
								httpResponseContent.httpStatus == 200){
							// 开启解析结果。
							try{
								// A decoding or parsing failure gives a fresh FileVideoUrlInfo
								// with code 22.
								String responseStr = new String(httpResponseContent.responseBytes, "UTF-8");
								ParseJsonUtil parseJsonUtil = new ParseJsonUtil();
								result = parseJsonUtil.pasrseFileVideoInfo(responseStr);
							}catch (Exception e) {
								SDKLogUtil.writeLog(e);
								e.printStackTrace();
								result = new FileVideoUrlInfo();
								result.errno = "22";
								result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
							}
							// A null parser result skips this check and is returned as is. Only a
							// non-"0" errno is offered to checkErrorCode.
							if(result != null && result.errno != null && !result.errno.equals("0")){
								CheckYunpanCode checkYunpanCode = new CheckYunpanCode();
								if(checkYunpanCode.checkErrorCode(result.errno)){
									// The retry rebuilds the whole POST, including a new multipart
									// entity, from the same path. The newest result replaces this
									// one.
									result = this.getFileVideoUrl(filePathName);
								}
							}
						}else{
							// This branch handles a non-200 status or an empty 200 body. A
							// non-empty connector code is copied with its message.
							if(httpResponseContent.errno != null && !httpResponseContent.errno.equals("")){
								result.errno = httpResponseContent.errno;
								result.errmsg = httpResponseContent.errmsg;
							}else{
								// Otherwise the HTTP status is mapped to an SDK code, and the
								// message is looked up from that code.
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
				// A null or empty path gives code 32 before any connector is created.
				result.errno = "32";
				result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
			}
		}catch (OutOfMemoryError err) {
			// OutOfMemoryError is not an Exception, so it has its own catch and is reported as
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
}
