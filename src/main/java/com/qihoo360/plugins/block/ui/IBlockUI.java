/*
 * A plugin module that gives other code Intents for the blocking screens, such as guide dialog,
 * settings, records, number lists and contact import, plus a check on whether default setup is
 * needed.
 */
package com.qihoo360.plugins.block.ui;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.framework.IPluginModule;

public interface IBlockUI extends IPluginModule {
	/**
	 * Short module identifier rather than a Java package path.
	 */
	public static final String PACKAGE_NAME = "block_ui";
	/**
	 * The three extra keys are plain strings, so the sender and receiver of an Intent must use
	 * these exact constants.
	 */
	public static final String EXTRA_CONTACT_SELECTED = "extra_contact_selected";
	public static final String EXTRA_IMPORT_LIST = "extra_import_list";
	public static final String EXTRA_SEND_SMS = "extra_send_sms";

	public Intent getBlockGuideDialogActivityIntent(Context context);

	public Intent getBlockSettingIntent(Context context);

	public Intent getBlockRecordIntent(Context context);

	public Intent getIpNoUseNumberListIntent(Context context);

	public Intent getImportFromContactIntent(Context context);

	/**
	 * Returns a plain flag and no Intent; a caller decides what screen to open from it.
	 */
	public boolean needSetDefault(Context context);
}
