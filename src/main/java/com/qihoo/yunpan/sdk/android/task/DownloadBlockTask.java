/*
 * Runs one block download on a worker thread. It validates its inputs, hands the URL, file names
 * and BlockInfo to DownloadBlock, and turns the returned GeneralInfo into events. Success sends
 * event code 0 with the BlockInfo itself as the payload, on both the Handler and the optional
 * IYunpanMessage listener, so the receiver sees which block finished. Every failure goes out as an
 * error event with a code. The listener and checkData are read when run executes, so they take
 * effect only if set before that.
 */
package com.qihoo.yunpan.sdk.android.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.http.action.DownloadBlock;
import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.model.IYunpanMessage;
import com.qihoo.yunpan.sdk.android.model.YunpanSDKMessage;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载指定的分块实现的内部实现类
 */
public final class DownloadBlockTask implements Runnable {

	private String remoteFileName = "";
	private String localFileName = "";
	private String downUrl = "";
	private BlockInfo block = null;
	private Handler handler = null;
	/**
	 * Passed to DownloadBlock unchanged; this class does no checking of its own.
	 */
	private boolean checkData = false;
	/**
	 * Read only once, before the download starts. If it is already false, run ends without sending
	 * any event. Clearing it later does not stop a download already handed to DownloadBlock.
	 */
	private AtomicBoolean isRun = new AtomicBoolean(true);
	private IYunpanMessage messageCallback = null;

	/**
	 * 下载指定的分块实现的内部实现类
	 * 
	 * @param remoteFileName 远程下载文件名称
	 * @param localFileName 本地文件路径
	 * @param downUrl 下载外链地址
	 * @param block 分块下载信息
	 * @param handler 消息回调Handler
	 */
	public DownloadBlockTask(String remoteFileName, String localFileName,
			String downUrl, BlockInfo block, Handler handler) {
		this.remoteFileName = remoteFileName;
		this.localFileName = localFileName;
		this.downUrl = downUrl;
		this.block = block;
		this.handler = handler;
	}

	/**
	 * 是否允许继续执行
	 * 
	 * @return boolean true表示继续下载,false表示下载中断
	 */
	public boolean getIsRun() {
		return isRun.get();
	}

	/**
	 * 设置是否继续下载
	 * 
	 * @param isRun true表示继续下载,false表示下载中断
	 */
	public void setIsRun(boolean isRun) {
		this.isRun.set(isRun);
	}

	/**
	 * 是否进行下载文件完整性校验
	 * 
	 * @return boolean
	 */
	public boolean isCheckData() {
		return checkData;
	}

	/**
	 * 设置回调接口对象
	 * 
	 * @param messageCallback 回调接口对象
	 */
	public void setMessageCallback(IYunpanMessage messageCallback) {
		this.messageCallback = messageCallback;
	}

	/**
	 * 设置是否进行下载文件完整性校验
	 * 
	 * @param checkData true表示进行下载文件完整性校验,false表示不进行校验
	 */
	public void setCheckData(boolean checkData) {
		this.checkData = checkData;
	}

	/**
	 * 调用DownloadBlock对象的doDownloadBlock进行数据下载处理，并进行结果回调处理
	 */
	@Override
	public void run() {
		try {
			// Any null or empty string, or a null block, is a parameter error with code "32", and
			// no download is attempted.
			if (remoteFileName == null || remoteFileName.equals("")
					|| localFileName == null || localFileName.equals("")
					|| downUrl == null || downUrl.equals("") || block == null) {
				// 对象错误
				TransferStatus.sendExceptionMessage(handler, "32");
				YunpanSDKMessage.sendExceptionMessage(messageCallback, "32");
			} else if (getIsRun()) {
				// 正常执行，中断时不执行
				DownloadBlock downloadBlock = new DownloadBlock();
				downloadBlock.setCheckData(checkData);
				GeneralInfo rInfo = downloadBlock.doDownloadBlock(
						remoteFileName, localFileName, downUrl, block);
				// Errno "0" means success. Any other code from DownloadBlock is forwarded
				// unchanged, and a null result or null errno counts as download failure "40".
				if (rInfo != null && rInfo.errno != null) {
					if (rInfo.errno.equals("0")) {
						if (this.handler != null) {
							Message message = new Message();
							message.what = 0;
							message.obj = block;
							this.handler.sendMessage(message);
						}
						if (messageCallback != null) {
							YunpanSDKMessage sdkMessage = new YunpanSDKMessage();
							sdkMessage.what = 0;
							sdkMessage.message = block;
							messageCallback.onNewMessage(sdkMessage);
						}
					} else {
						// 失败待处理
						TransferStatus.sendExceptionMessage(handler,
								rInfo.errno);
						YunpanSDKMessage.sendExceptionMessage(messageCallback,
								rInfo.errno);
					}
				} else {
					// 没有数据
					TransferStatus.sendExceptionMessage(handler, "40");
					YunpanSDKMessage.sendExceptionMessage(messageCallback, "40");
				}
			}
		} catch (OutOfMemoryError e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			// 内存错误
			System.gc();
			// After an out-of-memory error a garbage collection is requested before reporting
			// "40", the same code used for every other exception.
			TransferStatus.sendExceptionMessage(handler, "40");
			YunpanSDKMessage.sendExceptionMessage(messageCallback, "40");
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			e.printStackTrace();
			TransferStatus.sendExceptionMessage(handler, "40");
			YunpanSDKMessage.sendExceptionMessage(messageCallback, "40");
		}

	}
}
