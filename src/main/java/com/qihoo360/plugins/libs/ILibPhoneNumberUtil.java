/*
 * Contract with dailPhone, which takes a context and a phone string, plus a lookup of the current
 * number for a SIM slot.
 */
package com.qihoo360.plugins.libs;

import android.content.Context;

public interface ILibPhoneNumberUtil {
	public void dailPhone(Context context, String phone);
	public String getCurrentPhoneNumber(Context context, int simSlot);
}
