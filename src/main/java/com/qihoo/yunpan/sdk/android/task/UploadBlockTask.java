package com.qihoo.yunpan.sdk.android.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.http.action.UploadBlockAction;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.http.model.UploadBlock;
import com.qihoo.yunpan.sdk.android.model.IYunpanMessage;
import com.qihoo.yunpan.sdk.android.model.YunpanSDKMessage;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上传指定的分块, 与 DownloadBlockTask 对应: 成功时以 what 0 回调该分块, 失败时回调错误码
 */
public final class UploadBlockTask implements Runnable {

	private String localFileName = "";
	private String upUrl = "";
	private UploadBlock block = null;
	private Handler handler = null;
	private AtomicBoolean isRun = new AtomicBoolean(true);
	private IYunpanMessage messageCallback = null;

	public UploadBlockTask(String localFileName, String upUrl, UploadBlock block, Handler handler) {
		this.localFileName = localFileName;
		this.upUrl = upUrl;
		this.block = block;
		this.handler = handler;
	}

	public void setIsRun(boolean isRun) {
		this.isRun.set(isRun);
	}

	public void setMessageCallback(IYunpanMessage messageCallback) {
		this.messageCallback = messageCallback;
	}

	@Override
	public void run() {
		if (!isRun.get()) {
			return;
		}
		String errno = "50";
		try {
			GeneralInfo info = new UploadBlockAction().doUploadBlock(localFileName, upUrl, block);
			if (info != null && info.errno != null && !info.errno.equals("")) {
				errno = info.errno;
			}
		} catch (Throwable e) {
			SDKLogUtil.writeLog(e);
		}
		if (errno.equals("0")) {
			if (handler != null) {
				Message message = new Message();
				message.what = 0;
				message.obj = block;
				handler.sendMessage(message);
			}
			if (messageCallback != null) {
				YunpanSDKMessage sdkMessage = new YunpanSDKMessage();
				sdkMessage.what = 0;
				sdkMessage.message = block;
				messageCallback.onNewMessage(sdkMessage);
			}
		} else {
			TransferStatus.sendExceptionMessage(handler, errno);
			YunpanSDKMessage.sendExceptionMessage(messageCallback, errno);
		}
	}
}
