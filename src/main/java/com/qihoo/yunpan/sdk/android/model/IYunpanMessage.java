package com.qihoo.yunpan.sdk.android.model;

/**
 * SDK消息回调接口说明
 * 各个事件的处理参数,请参考各事件的返回结果说明
 */
public interface IYunpanMessage {
	
	/**
	 * 新消息的回调通知接口 各个事件的处理参数,请参考各事件的返回结果说明
	 * @param message 消息对象，包含消息类型和对应数据
	 */
	public void onNewMessage(YunpanSDKMessage message);

}
