/*
 * Per-card telephony operations: card count and availability, call-state listening through
 * IDualPhoneStateListener, and answering or placing calls on a card index.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

/**
 * 移动运营商通用接口，主要思想，对移动运营商特有功能进行通用，但内
 * 部不同版本需要有兼容逻辑
 */
public interface IOperatorInterface extends IPluginModule{

    int getCardCount();

    boolean isAvailable(Context context, int cardIndex);

    void listenDualPhoneState(IDualPhoneStateListener listener, int callState);

    void answerRingingCall(int cardIndex);

    void phoneCall(Context context, int cardIndex, String number);

}
