/*
 * Plugin module contract that decides whether a message should pop up and shows it, taking the
 * message entry model and an Android context.
 */
package com.qihoo360.plugins.duoqu;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;
import com.qihoo360.plugins.contacts.model.Message;

public interface IDuoquModule extends IPluginModule {
    /**
     * The same string as the last segment of this package name.
     */
    public final static String PACKAGE_NAME = "duoqu";

    public boolean isPopupSms(String number, String smsContent);

    public boolean isPopupAble(Message.MessageEntry mMessageEntry,
                               boolean notPopup);

    public void showPopuMessage(final Context context,
                                final Message.MessageEntry mMessageEntry, boolean isSold,
                                boolean noPopDialog);

    public void init();

}
