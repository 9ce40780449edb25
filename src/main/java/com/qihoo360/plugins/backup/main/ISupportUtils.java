/*
 * Contract for helper services: root status and root commands, silent install, notifications, a
 * database file, key strings, login, and export/import pairs for private contacts, private and
 * locked messages, a mark table and black and white lists. Each export returns an opaque Object
 * and reports progress through IExportCallback or its subtype, and the matching import takes that
 * Object back with an IImportCallback.
 */
package com.qihoo360.plugins.backup.main;

import android.content.Context;

import java.io.File;

public interface ISupportUtils {

	public interface IExportCallback {
		/**
		 * Receives the current value and total count, and returns a boolean to the exporter.
		 */
		public boolean onProgress(int value, int count);
	}

	/**
	 * Adds a cancel query and a handler id to the export progress callback; exportLockedSms
	 * requires this richer type.
	 */
	public interface IHandlerImportCallback extends IExportCallback {
		public boolean isHandlerCancel();
		public int getHandlerId();
	}

	public interface IImportCallback {
		/**
		 * Also receives an isFinished flag, so one callback covers both progress and completion.
		 */
		public boolean onProgress(int value, int count, boolean isFinished);
	}

	public boolean isRootServiceRunning();

	public void InstallSilence(Context context, String path);

	/**
	 * Returns a plain Object, and the clzz argument tells the implementation which class is
	 * expected.
	 */
	public Object executeRootCmd(Context context, final String applicationName, final String[] cmdline, Class<?> clzz);

	public void showNotify(Context context, String text, String contentText, int icon, int id);
	public void showOngoingNotify(Context context, String text);
	public void notifyCancel(int id);

	public File getDbFile();

	public void bindContacts(Context context);

	public String getDesKey();

	public int doLogin(Context context, String username, String ticket, String token);

	public void clearBackUpNotify(Context context, boolean isBackupOrRestore);

	public String getDesKeyBusinessNew();

	public int getPrivateMessagesCount(Context context);

	/**
	 * The password argument is taken by the contact, mark table and list exports, but not by the
	 * message exports.
	 */
	public Object exportPrivateContact(Context context, IExportCallback exportCallback, String password);

	public boolean importPrivateContact(Context context, Object obj, IImportCallback importCallback);

	public Object exportPrivateMessages(Context context, IExportCallback exportCallback);

	public boolean importPrivateMessages(Context context, Object obj, IImportCallback importCallback);

	public boolean hasPrivateContact(Context context);

	public Object exportLockedSms(Context context, IHandlerImportCallback exportCallback);

	public boolean importLockedSms(Context context, Object obj, IImportCallback importCallback);

	public Object exportMarkTable(Context context, IExportCallback exportCallback, String password);

	public boolean importMarkTable(Context context, Object obj, IImportCallback importCallback);

	public Object exportBlackAndWhiteList(Context context, IExportCallback exportCallback, String password);

	public boolean importBlackAndWhiteList(Context context, Object obj, IImportCallback importCallback);

	public boolean hasLockPrivateMessage(Context context);

	public boolean hasPrivateMessage(Context context);

	public int getLockPrivateMessageCount(Context context);
}
