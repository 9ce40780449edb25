/*
 * Registers a sync file with the server through the MSync.addFile call, identified by the caller's
 * tk value, and returns the parsed SyncAddFileInfo. A GET goes to the API host carrying the token
 * and tk, plus an is_createdir flag when isCreateDir is set, all passed through the connector's
 * cookie map. isCreateDir defaults to true and must be set before doSyncAddFile for it to take
 * effect. Errors come back as errno and errmsg. Unlike the link and preview requests, no error
 * code triggers a repeated call.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.SyncAddFileInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 添加同步文件信息的网络请求
 * 
 *
 */
public final class SyncAddFile {
	/**
	 * This flag is read on each doSyncAddFile call, and because it starts as true, directory
	 * creation is requested unless it is turned off.
	 */
	private boolean isCreateDir = true;

	public boolean isCreateDir() {
		return isCreateDir;
	}
	/**
	 * 设置是否创建远程文件夹
	 * @param isCreateDir
	 */

	public void setCreateDir(boolean isCreateDir) {
		this.isCreateDir = isCreateDir;
	}
	
	/**
	 * 添加同步文件信息
	 * @param tk
	 * @return SyncAddFileInfo 结果信息
	 */

	public SyncAddFileInfo doSyncAddFile(String tk) {
		SyncAddFileInfo info = new SyncAddFileInfo();
		try {
			// A null or empty tk is rejected with code 32 before any request is built.
			if (tk == null || tk.equals("")) {
				info.errno = "32";
				info.errmsg = TransferStatus
						.getErrorContentMessage(info.errno);
				return info;
			}
			HttpShotConnector httpConnector = new HttpShotConnector();
			URI finalUri = httpConnector.getRequestUri(
					YunpanSDKConstants.getConfig_Api(false), "MSync.addFile");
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
			cookieMap.put("tk", tk);
			// is_createdir=1 表示创建远程目录
			if (isCreateDir) {
				// Only the true case adds the key; with the flag off, no is_createdir entry is
				// sent at all, rather than a value of 0.
				cookieMap.put("is_createdir", "1");
			} 
			urlCookieMap = httpConnector.setCookieMap(urlCookieMap, cookieMap);
			HttpGet httpGet = new HttpGet(finalUri);
			httpGet = (HttpGet) httpConnector.setRequestHeaders(httpGet,
					urlCookieMap);
			ResponseContent content = httpConnector
					.getHttpResponse(httpGet);
			if (content == null) {
				info.errno = "10";
				info.errmsg = TransferStatus
						.getErrorContentMessage(info.errno);
				return info;
			}
			// Only a 200 status with a non-empty body is parsed; anything else falls to the error
			// branch below.
			if (content.responseBytes != null
					&& content.responseBytes.length > 0
					&& content.httpStatus == 200) {
				try {
					String result = new String(content.responseBytes,
							"UTF-8");
					ParseJsonUtil json = new ParseJsonUtil();
					info = json.parseSyncAddFileInfo(result);
				} catch (Exception e) {
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					// A fresh object is used so that the caller sees only code 22 and its message.
					info = new SyncAddFileInfo();
					info.errno = "22";
					info.errmsg = TransferStatus
							.getErrorContentMessage(info.errno);
				}
			} else {
				// An errno reported by the connector wins; otherwise the HTTP status is mapped to
				// an SDK code by ErrorContentHash.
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
			// Running out of memory ends with code 70, the same as any other exception.
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		}catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			info.errno = "70";
			info.errmsg = TransferStatus.getErrorContentMessage(info.errno);
		}
		return info;
	}
}
