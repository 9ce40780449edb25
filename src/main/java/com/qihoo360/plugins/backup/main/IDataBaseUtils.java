/*
 * Declares database operations for a private area: adding and checking private numbers, counting
 * private contacts, messages, calls and list entries, and moving call and SMS records into it with
 * progress reported through PrivateCallback. Every method takes a Context first, and the int
 * parameters f, f1 and f2 are passed through as given.
 */
package com.qihoo360.plugins.backup.main;

import android.content.Context;

import com.qihoo360.plugins.privacyspace.PrivateCallback;

import java.util.HashSet;

public interface IDataBaseUtils {
	public boolean addToPrivateContacts(Context context, String number, String name, int f, int f1, int f2);

	public boolean isPrivateNumber(Context context, String number, int f, int f1);

	public long getPersonID(Context context, String number);

	public int getPrivateContactCount(Context context);

	public void removeAllPrivateContacts(Context context);

	public int getBlackAndWriteListCount(Context context);

	public int getPrivateMmsCount(Context context);

	public int getLockPrivateMessageCount(Context context);

	public boolean moveAllCall2Private(Context context, String value, String where, int beyondInterval, PrivateCallback mCallback);

	/**
	 * Returns a raw HashSet, and deleteSmsRecord accepts the same raw type, so element types are
	 * not checked at compile time.
	 */
	public HashSet moveAllSms2Private(Context context, String value, String where, PrivateCallback mCallback);

	public int getSmsCount(Context context, final String[] tags);

	public int getCallCount(Context context, final String[] tags);

	public int getPrivateCallCount(Context context);

	public int unreadPrivateCallCount(Context context);

	public int unreadPrivateMessageCount(Context context);

	public boolean deleteSmsRecord(Context context, HashSet set, PrivateCallback mCallback);

	public void removeAllPrivateCallInRecord(Context context);

	public void removeAllPrivateMmsRecord(Context context);
}
