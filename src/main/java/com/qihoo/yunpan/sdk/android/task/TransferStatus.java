package com.qihoo.yunpan.sdk.android.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunFile;

/**
 * 上传、下载任务的状态, 作为 Message.obj 发给调用方的 Handler: what 0 为进度或完成, -1 为出错
 */
public class TransferStatus extends GeneralInfo {

	private static final long serialVersionUID = 4861385923402744281L;

	public enum ActionType {
		UPLOAD_FILE_HASH, UPLOAD_PROCESSING, UPLOAD_TRANSFER_DATA, UPLOAD_COMPLETE,
		DOWNLOAD_PROCESSING, DOWNLOAD_TRANSFER_DATA, DOWNLOAD_COMPLETE
	}

	public int progress = 0;
	public ActionType actionType = null;
	public String localFileName = "";
	public String remoteFileName = "";
	public String requestCode = "";
	/**
	 * 上传完成时云端的文件信息
	 */
	public YunFile fileNode = null;

	/**
	 * 错误码对应的提示, 不认识的错误码返回 ""
	 */
	public static String getErrorContentMessage(String errno) {
		Object message = errno == null ? null : YunpanSDKConstants.getErrorContent().get(errno);
		return message == null ? "" : (String) message;
	}

	public static boolean sendExceptionMessage(Handler handler, String errno) {
		TransferStatus status = new TransferStatus();
		status.errno = errno;
		return sendExceptionMessage(handler, status);
	}

	/**
	 * 发送 what 为 -1 的消息, errmsg 按 errno 填写. 没有 Handler 时返回 false
	 */
	public static boolean sendExceptionMessage(Handler handler, TransferStatus status) {
		if (handler == null || status == null) {
			return false;
		}
		status.errmsg = getErrorContentMessage(status.errno);
		Message message = new Message();
		message.what = -1;
		message.obj = status;
		return handler.sendMessage(message);
	}
}
