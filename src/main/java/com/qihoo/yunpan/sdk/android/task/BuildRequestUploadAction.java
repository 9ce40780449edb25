/*
 * Reads a local file in 512 KB blocks, hashes each block with SHA-1 and collects the results into
 * a RequestUploadInfo for an upload request. Progress and errors go out on two channels at once:
 * an Android Handler passed with each call and an optional IYunpanMessage listener set beforehand.
 * Progress events use event code 0 with a TransferStatus payload. Another thread can clear isRun
 * to stop the read loop between blocks, and progressStep throttles how often progress events fire.
 */
package com.qihoo.yunpan.sdk.android.task;

import android.os.Handler;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.model.IYunpanMessage;
import com.qihoo.yunpan.sdk.android.model.RequestUploadInfo;
import com.qihoo.yunpan.sdk.android.model.YunpanSDKMessage;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.SHA1Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 分析数据生成构造上传接口需要的数据的实现类<BR>
 */
public final class BuildRequestUploadAction {
	/**
	 * Stored as one less than the requested step. A progress event fires only when the percentage
	 * exceeds the last reported value plus this number, so the default 4 reports in steps of at
	 * least five points.
	 */
	private int progressStep = 4;
	/**
	 * Atomic so another thread can cancel a running buildRequestUpload; the loop checks it before
	 * each block.
	 */
	private AtomicBoolean isRun = new AtomicBoolean(true);
	private IYunpanMessage messageCallback = null;

	/**
	 * 是否允许继续执行
	 * 
	 * @return boolean true表示继续执行,false表示中断任务
	 */
	public boolean getIsRun() {
		return isRun.get();
	}

	/**
	 * 设置是否允许继续执行， true表示继续执行,false表示中断任务
	 * 
	 * @param isRun true表示继续执行,false表示中断任务
	 */
	public void setIsRun(boolean isRun) {
		this.isRun.set(isRun);
	}

	/**
	 * 进度提升步数，默认为5%
	 * 
	 * @return int 进度提升步数,不小于0也不大于19
	 */
	public int getProgressStep() {
		// Returns the stored value, which for inputs from 1 to 19 is one less than what was passed
		// to setProgressStep.
		return progressStep;
	}

	/**
	 * 设置回调接口对象，系统会回调提供的接口进行数据的反馈
	 * 
	 * @param messageCallback
	 */
	public void setMessageCallback(IYunpanMessage messageCallback) {
		this.messageCallback = messageCallback;
	}

	/**
	 * 设置进度提升步数，默认为5%
	 * 
	 * @param progress 不小于0也不大于19
	 */
	public void setProgressStep(int progress) {
		// Values from 1 to 19 are stored minus one, and other values are clamped without
		// subtracting. For example, 5 stores 4 (the default), 25 stores 19 and -3 stores 0.
		if (progress <= 0) {
			progressStep = 0;
		} else if (progress > 19) {
			progressStep = 19;
		} else {
			progressStep = progress - 1;
		}
	}

	/**
	 * 生成构造上传接口需要的数据
	 * @param localFilePath  本地文件完整绝对路径，必须文件确实存在
	 * @param callBackHandler Handler 传递数据的Handler
	 * @return RequestUploadInfo 请求上传方式基本数据信息,失败时返回空的RequestUploadInfo
	 */
	public RequestUploadInfo buildRequestUpload(String localFilePath,
			Handler callBackHandler) {
		// 块大小
		final long blockSize = 512 * 1024;
		// Zero-based count of blocks read; it becomes totalblock and multiplies the block size to
		// give each block's offset.
		long blockIndex = 0;
		RequestUploadInfo requestUploadInfo = null;
		int lastProgress = 0;
		long localFileSize = 0;
		long readFileSize = 0;
		double percent = 0;
		int intProgress = 0;
		int runReadLen = 0;
		BlockInfo mBlockInfo = null;
		StringBuilder fileHashString = new StringBuilder("");
		InputStream inputstream = null;

		// Created up front so the method never returns null. On a missing file or bad path this
		// empty object is returned with totalblock 0 and an empty fileHash.
		requestUploadInfo = new RequestUploadInfo();
		if (localFilePath != null && !localFilePath.equals("")) {
			File file = new File(localFilePath);
			if (file.exists()) {
				// 文件存在
				try {
					inputstream = new FileInputStream(file);
					localFileSize = file.length();
					readFileSize = localFileSize;
					// Stops when every byte has been counted or when isRun is cleared; for a
					// zero-length file the loop never runs.
					while (readFileSize > 0 && getIsRun()) {
						// Each read asks for a full block or the remainder; a 1,200,000-byte file
						// yields requests of 524288, 524288 and 151424 bytes.
						runReadLen = blockSize > readFileSize ? (int) readFileSize
								: (int) blockSize;
						byte[] items = new byte[runReadLen];
						int len = inputstream.read(items);
						if (len > 0) {
							// 分析数据
							mBlockInfo = new BlockInfo();
							// bidx is one-based while boffset uses the zero-based index, so the
							// third block gets bidx "3" and boffset 1048576.
							mBlockInfo.bidx = String.valueOf(blockIndex + 1);
							mBlockInfo.boffset = blockSize * blockIndex;
							mBlockInfo.bsize = len;
							mBlockInfo.bhash = SHA1Util.SHA1EncodeHex(items);
							if (requestUploadInfo == null) {
								requestUploadInfo = new RequestUploadInfo();
							}
							if (requestUploadInfo.block_info == null) {
								requestUploadInfo.block_info = new ArrayList();
							}
							requestUploadInfo.block_info.add(mBlockInfo);
							// The per-block hex hashes are joined in order, and after the loop
							// this string is hashed again to form fileHash, so block order changes
							// the result.
							fileHashString.append(mBlockInfo.bhash);
							blockIndex++;
						} else {
							// 文件读取错误
							break;
						}

						// readFileSize cannot go below zero, because len never exceeds the
						// requested length and that never exceeds what remains; the check below
						// therefore holds for every block.
						readFileSize -= len;
						if (localFileSize - readFileSize <= localFileSize) {
							if (readFileSize <= 0) {
								// 已经读完了
								TransferStatus transferInfo = new TransferStatus();
								transferInfo.errno = "0";
								transferInfo.progress = 100;
								transferInfo.actionType = TransferStatus.ActionType.UPLOAD_FILE_HASH;
								if (callBackHandler != null) {
									Message message = new Message();
									message.what = 0;
									message.obj = transferInfo;
									callBackHandler.sendMessage(message);
								}
								if (messageCallback != null) {
									YunpanSDKMessage sdkMessage = new YunpanSDKMessage();
									sdkMessage.what = 0;
									sdkMessage.message = transferInfo;
									messageCallback.onNewMessage(sdkMessage);
								}
							} else {
								// The percentage of bytes done is truncated to an int. For the
								// 1,200,000-byte file, after the first block 524288/1200000 gives
								// 43, which exceeds 0+4 and is reported. After the second block 87
								// exceeds 43+4 and is reported too.
								percent = localFileSize - readFileSize;
								percent = percent / (double) localFileSize;
								percent = percent * 100;
								intProgress = (int) percent;
								if (intProgress > lastProgress + progressStep) {
									TransferStatus transferInfo = new TransferStatus();
									transferInfo.errno = "0";
									transferInfo.progress = intProgress;
									transferInfo.actionType = TransferStatus.ActionType.UPLOAD_FILE_HASH;
									if (callBackHandler != null) {
										Message message = new Message();
										message.what = 0;
										message.obj = transferInfo;
										callBackHandler.sendMessage(message);
									}
									if (messageCallback != null) {
										YunpanSDKMessage sdkMessage = new YunpanSDKMessage();
										sdkMessage.what = 0;
										sdkMessage.message = transferInfo;
										messageCallback.onNewMessage(sdkMessage);
									}
									lastProgress = intProgress;
								}
							}
						}
					}
					// Zero remaining means every byte was read; an empty file gives totalblock 0
					// and a fileHash computed from an empty concatenation.
					if (readFileSize == 0) {
						requestUploadInfo.totalblock = blockIndex;
						requestUploadInfo.fileHash = SHA1Util
								.SHA1EncodeHex(fileHashString.toString()
										.getBytes());
					} else if (getIsRun()) {
						// 文件读取错误
						TransferStatus.sendExceptionMessage(callBackHandler,
								"30");
						// Leaving the loop early with isRun still set means read returned nothing,
						// so error "30" goes out on both channels and an empty result is returned.
						// If isRun was cleared instead, no event is sent, and the partly filled
						// object comes back with totalblock 0 and an empty fileHash.
						YunpanSDKMessage.sendExceptionMessage(messageCallback,
								"30");
						requestUploadInfo = new RequestUploadInfo();
					}
				} catch (OutOfMemoryError e) {
					// 内存错误
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					// Out-of-memory errors, such as failing to allocate a block buffer, are
					// reported with the generic code "70" and produce an empty result.
					TransferStatus.sendExceptionMessage(callBackHandler, "70");
					YunpanSDKMessage.sendExceptionMessage(messageCallback, "70");
					requestUploadInfo = new RequestUploadInfo();
				} catch (Exception e) {
					// 其他错误
					SDKLogUtil.writeLog(e);
					e.printStackTrace();
					TransferStatus.sendExceptionMessage(callBackHandler, "70");
					YunpanSDKMessage.sendExceptionMessage(messageCallback, "70");
					requestUploadInfo = new RequestUploadInfo();
				} finally {
					// The stream is closed on every path, including cancellation and errors; a
					// failure to close is only printed.
					if (inputstream != null) {
						try {
							inputstream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				// 文件不存在
				TransferStatus.sendExceptionMessage(callBackHandler, "31");
				// A missing file reports "31" on both channels and returns the empty object
				// created above.
				YunpanSDKMessage.sendExceptionMessage(messageCallback, "31");

			}
		} else {
			// 参数错误
			TransferStatus.sendExceptionMessage(callBackHandler, "32");
			// A null or empty path reports "32" and likewise returns the empty object.
			YunpanSDKMessage.sendExceptionMessage(messageCallback, "32");
		}
		return requestUploadInfo;
	}
}
