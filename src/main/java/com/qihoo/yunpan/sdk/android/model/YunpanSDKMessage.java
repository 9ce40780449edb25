/*
 * Carries one SDK event to an IYunpanMessage listener as an event code plus a payload object. Two
 * helpers build an error event (code -1) holding a TransferStatus and deliver it by calling the
 * listener directly on the caller's thread.
 */
package com.qihoo.yunpan.sdk.android.model;

import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

/**
 * SDK消息数据对象
 */
public class YunpanSDKMessage {

	/**
	 * 事件类型，出错时为-1
	 */
	public int what = -1;

	/**
	 * 具体消息的对应数据的Object对象
	 */
	public Object message = null;

	/**
	 * 发送失败消息，系统会回调提供的接口参数，出错时使用
	 * 
	 * @param messageCallback 回调接口对象
	 * @param errno 错误码
	 * 
	 * @return boolean true发送成功，false表示发送失败
	 */
	public static boolean sendExceptionMessage(IYunpanMessage messageCallback,
			String errno) {
		boolean isOK = false;
		// Nothing is sent and false is returned when the callback is missing or errno is null or
		// empty.
		if (messageCallback != null && errno != null && !errno.equals("")) {
			try {
				TransferStatus transferInfo = new TransferStatus();
				transferInfo.errno = errno;
				// The message text is looked up from the code by TransferStatus, so callers only
				// supply the code.
				transferInfo.errmsg = TransferStatus
						.getErrorContentMessage(transferInfo.errno);
				YunpanSDKMessage sdkMessage = new YunpanSDKMessage();
				sdkMessage.what = -1;
				sdkMessage.message = transferInfo;
				messageCallback.onNewMessage(sdkMessage);
				// True only if onNewMessage returned normally; an exception thrown by the listener
				// is logged and the result stays false.
				isOK = true;
			} catch (Exception e) {
				SDKLogUtil.writeLog(e);
				e.printStackTrace();
			}
		}
		return isOK;
	}

	/**
	 * 发送失败消息，系统会回调提供的接口参数，出错时使用
	 * 
	 * @param messageCallback 回调接口对象
	 * @param transferInfo 失败消息数据
	 * 
	 * @return boolean true发送成功，false表示发送失败
	 */
	public static boolean sendExceptionMessage(IYunpanMessage messageCallback,
			TransferStatus transferInfo) {
		boolean isOK = false;
		if (messageCallback != null && transferInfo != null) {
			try {
				YunpanSDKMessage sdkMessage = new YunpanSDKMessage();
				sdkMessage.what = -1;
				// The caller's object is modified: any errmsg it carried is replaced by the text
				// looked up from its own errno.
				transferInfo.errmsg = TransferStatus.getErrorContentMessage(transferInfo.errno);
				sdkMessage.message = transferInfo;
				messageCallback.onNewMessage(sdkMessage);
				isOK = true;
			} catch (Exception e) {
				SDKLogUtil.writeLog(e);
				e.printStackTrace();
			}
		}
		return isOK;
	}
}
