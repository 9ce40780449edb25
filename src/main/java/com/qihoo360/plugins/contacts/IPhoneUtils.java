/*
 * Phone and telephony helpers that check, normalize and filter numbers, look up location and
 * carrier, and dial or set up forwarding through a given card.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

public interface IPhoneUtils {
	
	/**
	 * The first card is id 0.
	 */
	public static final int CARD_ID1 = 0;
	
	public boolean isAvailableImsi(String imsi);
	
	public boolean isChinaMobileNumber(String phoneNumber);
	
	public boolean isDataConnected(Context ctx);
	
	public String queryPhoneLocation(Context ctx, String phoneNumber, int provider, boolean localonly);
	
	public void dailPhone(Context ctx, String phoneNumber);
	
	public int getTelecomIndexFromIMSI(Context ctx, int cardId);
	
	public boolean isTelNum(String Num);
	
	public String getSelectionArg(String number);
	
	public String getRealPhoneNumber(String num);
	
	/**
	 * Each overload adds one flag to the one before; the shorter forms leave those flags to the
	 * implementation.
	 */
	public String getRealPhoneNumber(String num, boolean save010Tip);
	
	public String getRealPhoneNumber(String num, boolean save010Tip, boolean save862gap);
	
	public String remove86Header(String num);
	
	public boolean isMobileAvail(Context context, int sim_id);
	
	public String filterPhoneNumber(String phoneNumber);
	
	public boolean phoneCallForwarding(final Context context, final int iTelecomIndex, final String strTel);
	
	public String getISPStr(Context ctx);
}
