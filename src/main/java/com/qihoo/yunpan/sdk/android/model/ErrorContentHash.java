/*
 * Maps two-digit SDK error-code strings to Chinese messages and turns an HTTP status into one of
 * those codes. The codes are grouped by tens: network 10, request and server 20s, file handling
 * 30s, download 40s, upload 50s, image memory 60 and unknown 70.
 */
package com.qihoo.yunpan.sdk.android.model;

import java.util.Hashtable;

/**
 * 内容错误码信息
 */
public class ErrorContentHash extends Hashtable {

	private static final long serialVersionUID = 275079465533798014L;

	public ErrorContentHash() {
		this.put("10", "网络不可用");
		this.put("20", "错误网络请求");
		this.put("21", "服务器内部错误");
		this.put("22", "解析返回内容异常");
		this.put("30", "处理文件数据错误");
		this.put("31", "文件不存在");
		this.put("32", "参数错误");
		this.put("40", "下载数据失败");
		this.put("41", "下载任务失败");
		this.put("42", "下载数据写入错误");
		this.put("43", "下载数据错误");
		this.put("50", "上传数据失败");
		this.put("51", "上传任务失败");
		this.put("60", "读取图片内存溢出");
		this.put("70", "未知错误");
	}

	/**
	 * 获取HTTP应该返回的错误码
	 * @param statusCode  httpStatusCode
	 * @return String
	 */
	public static String getHttpErrorCode(int statusCode) {
		// Status 502 maps to "20", any other status from 400 to 599 maps to "21", and everything
		// else falls back to "70"; for example, 404 gives "21" and 200 gives "70".
		String errno = "70";
		if (statusCode == 502) {
			errno = "20";
		} else if (statusCode != 502 && statusCode >= 400 && statusCode < 600) {
			errno = "21";
		}
		return errno;
	}

}
