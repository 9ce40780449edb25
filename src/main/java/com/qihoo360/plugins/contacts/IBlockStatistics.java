package com.qihoo360.plugins.contacts;

public interface IBlockStatistics {

	/**
	 * Values run from 0 to 2, but int parameters such as countPopShow's reason accept any int, so
	 * nothing enforces this range.
	 */
	public static final int RESION_POP_OK = 0;
	public static final int RESION_NO_PREMISSION = 1;
	public static final int RESION_NO_MEM = 2;

	// Open the Contacts TAB
	void countStartContacts();

	void countClickContactsPop();

	void countEntrySetting();

	// Remove the contact block binding request
	void countUnbindContactSettings();

	void countUseByContactsClick();

	// Add blacklist Number
	void countAddBlackListContact();

	// Enter the Dialer TAB
	void countEntryCall();

	void countBlockCenterFromCall();

	// Remove the Dialer blocks binding requests
	void countUnbindCallSettings();

	// Enter the SMS TAB
	void countEntryMsg();

	void countBlockCenterFromSms();

	// Remove the SMS block the binding request
	void countUnbindSmsSetting();

	/**
	 * The duration is a plain int, and this interface does not fix its unit.
	 */
	void countFirstBindSysContactDuration(int time);

	// Block mode to modify the prompt
	void countBlockModeModification();

	void countBlockCenterFromContact();

	void countAmountCall();

	void countAmountMsg();

	// Block mode settings Show
	void countPopShow(int reason);

	void countPopConfirm();

	void countPopCancel();

	// Intercepted calls per user number
	void countBlockedCall(int number);

	void countClosedByBlockSetting();

	/**
	 * This also passes a count rather than recording one event.
	 */
	void countRestoreSms(int number);

	void countBlockedSms(int cnt);

	void countAddBlackList();

	void countAddBlackListStrange();

	void countAddMarker();
}
