/*
 * Declares one command handler that takes a validation token, client sign, SIM index, login URL
 * and SMS text together.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

public interface INetUnicomValidateClientModule {
    public void handleCommand(Context context, String validatePspToken, String validateClientSign, int sim, String loginUrl, String smsContent);
}
