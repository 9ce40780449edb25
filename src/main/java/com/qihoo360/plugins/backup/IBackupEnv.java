/*
 * Groups fixed paths, file names, preference keys, network settings and intent keys for the backup
 * plugin as interface constants.
 */
package com.qihoo360.plugins.backup;

public interface IBackupEnv {
	public static final int DIALOG_FIRST_ID = 100;
	
	public static final String LOCAL_SMS_EXPORT_FILE = "/360/MobileSafe/backup/bk_data.dat";
	public static final String LOCAL_SMS_EXPORT_FILE_TEMP = "bk_data_temp.dat";
	/**
	 * A String.format pattern: formatting it with "x" yields "bk_data_bk_x.dat". The main export
	 * path starts with "/", while the temp and history names are bare file names.
	 */
	public static final String LOCAL_SMS_EXPORT_FILE_HISTORY = "bk_data_bk_%s.dat";
	public static final String BACKUP_TIMESTAMP = "BACKUP_TIMESTAMP";
	public static final String AUTO_BACKUP_TIMESTAMP = "AUTO_BACKUP_TIMESTAMP";
	
	//是否有短信变更
    public static final String BACKUP_PREF_SMS_CHANGED = "BACKUP_PREF_SMS_CHANGED";


	/* 网络常量 */

	public static final String SERVER_SCHEME_HTTP  = "http://";
	public static final String SERVER_SCHEME_HTTPS = "https://";
	public static final String SERVER_ADDRESS  = "backup-server.example";
	public static final String CHARSET = "utf-8";
	
	/* Intent 定义 */
	public static final String INTENT_IMPORT_TO_SDCARD = "iits";
	public static final String INTENT_EXPORT_TO_SDCARD = "iets";
	
	public static final boolean isSupportHistorySms = true;
}
