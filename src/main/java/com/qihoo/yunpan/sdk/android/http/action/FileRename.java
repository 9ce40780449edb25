/*
 * Renames a cloud file or directory through File.rename and returns a GeneralInfo with errno and
 * errmsg. doFileRename sends the full source path as src_name. The new name is cut down to its
 * last path segment, and a trailing "/" is kept to mark a directory. Both values travel with the
 * token through the connector's cookie map and headers. A non-empty 200 reply is parsed, and other
 * outcomes become error codes on the returned object.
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

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 调用方法：File.rename 
 * 重命名文件或目录
 * 
 */
public final class FileRename {

	/**
	 * 调用方法 重命名文件或目录
	 * 
	 * @param renameSrcFile 文件或者目录名称
	 * @param renameDestFile 修改后的新名称
	 * @return 返回操作结果信息
	 */
	public GeneralInfo doFileRename(final String renameSrcFile, final String renameDestFile) {
		// Returned as is unless parsing replaces it or an error code is written into it.
		GeneralInfo result = new GeneralInfo();
		try{
			// 检验公共参数
			if ((renameSrcFile != null && !renameSrcFile.equals("")) && (renameDestFile != null && !renameDestFile.equals(""))) {
				
				// The connector is created only after both names have passed the null and empty
				// check.
				HttpShotConnector cookieConnector = new HttpShotConnector();
	
				// A null URI skips the request and gives code 70.
				URI uri = cookieConnector.getRequestUri(YunpanSDKConstants.getConfig_Api(false), "File.rename");
				if(uri != null){
					Map<String, Object> paramMap = new HashMap<String, Object>();// 设置提交的键值参数
					HashMap<String, Object> cookieMap = new HashMap<String, Object>();// 设置Cookie参数
					// 获取用传递下来的Token参数
					paramMap.put("token", YunpanSDKConstants.getParameter_Token());
					// 源文件名
					paramMap.put("src_name", renameSrcFile);
					// 新的文件名，只保留最后一级名称，目录保留结尾的/
					String newFileName = renameDestFile;
					// For a file, only the part after the last "/" is kept. For example,
					// "/docs/new.txt" becomes "new.txt", and "new.txt" stays unchanged.
					if(!newFileName.endsWith("/")){
						if(newFileName.contains("/")){
							newFileName = newFileName.substring(newFileName.lastIndexOf("/")+1);
						}
					}else{
						// For a directory, the trailing "/" is removed before cutting and then
						// added back. For example, "/docs/dir/" becomes "/docs/dir", then "dir",
						// then "dir/". A lone "/" becomes "" and ends as "/".
						newFileName = newFileName.substring(0, newFileName.length()-1);
						if(newFileName.contains("/")){
							newFileName = newFileName.substring(newFileName.lastIndexOf("/")+1);
						}
						newFileName = newFileName+"/";
					}
					// new_name holds only the final segment, while src_name above keeps the full
					// source path.
					paramMap.put("new_name", newFileName);
					Map requestCookieMap = cookieConnector.setCookieMap(cookieMap, paramMap);
		
					HttpGet httpRequest = new HttpGet(uri);
					httpRequest = (HttpGet) cookieConnector.setRequestHeaders(httpRequest, requestCookieMap);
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
									// The retry passes the trimmed name. Trimming it again gives
									// the same value, for example "dir/" stays "dir/", so the
									// repeated request sends the same new_name.
									result = this.doFileRename(renameSrcFile, newFileName);
								}
							}
						}else{
							// This branch handles a non-200 status or an empty 200 body. A
							// non-empty connector code is copied, and otherwise the status is
							// mapped.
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
					result.errno = "70";
					result.errmsg = TransferStatus.getErrorContentMessage(result.errno);
				}
			}else{
				// A null or empty source or target name gives code 32 before any connector exists.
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
