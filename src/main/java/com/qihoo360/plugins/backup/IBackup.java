/*
 * Declares the backup plugin's module contract: calls to open backup screens, clear contacts and
 * SMS, and read session and prepare state, plus string keys, fixed values, result codes and
 * counter ids. Every field here is a constant, because interface fields are implicitly public
 * static final, and that includes the ones written without modifiers. Several methods take Object
 * or Observable, so the real argument type is only checked at run time, inside an implementation.
 */
package com.qihoo360.plugins.backup;

import android.content.ContentResolver;
import android.content.Context;

import com.qihoo360.framework.IPluginModule;

import java.util.List;
import java.util.Observable;

public interface IBackup extends IPluginModule {
	/* PKG_NAME */
	public static final String PKG_NAME = "backup";
	
	
	/**
	 * Three distinct codes in one 100 to 102 block, named to match the int from parameter of
	 * startAutoBackupOpenActivity.
	 */
	int sAutoBackupOpenFromBackup = 100;
	int sAutoBackupOpenFromProtection = 101;
	int sAutoBackupOpenFromExam = 102;
	
	void startAutoBackupOpenActivity(Context context, int from);
	
	public static final String BACKUP_AUTO_NOW_AFTER_DOWNLOAD = "BACKUP_PREF_AFTER_DOWN";
	
	/**
	 * Result codes are not contiguous (0, 1, 4, 5, 8, 9), so compare against these names rather
	 * than testing ranges.
	 */
	public static final int BACKUP_RESULT_OK = 0;
	public static final int BACKUP_RESULT_NO_DATA = 1;
    public static final int BACKUP_DIFFER_ACCOUNT = 9;
	public static final int BACKUP_RESULT_BUSY = 4;
	public static final int BACKUP_RESULT_CANCEL = 8;
	public static final int BACKUP_RESULT_LOGOUT = 5;
	
	public static final int RECOVER_CANCEL = 24;

	boolean GetFromAutoBackupSelectActivity();

	int removeAllContact(ContentResolver cr);
	
	int removeAllSms(ContentResolver cr);
	
	/**
	 * The brief is typed Object, so passing the wrong kind of object still compiles and can only
	 * fail at run time inside the implementation.
	 */
	int getPrepareBriefResult(Object brief);
	
	long getPrepareBriefTotalSize(Object brief);
	
	/**
	 * The session manager is passed as a plain Observable, so no narrower type is enforced here.
	 */
	int GetRecoverBaseSessionCount(Observable sessionManager);
	
	int GetRecoverBaseSessionTotalCount(Observable sessionManager);
	
	boolean IsSessionStateDoing(Observable sessionManager);
	
	void GlobalConfigInfoReset();

	void enableYunpanInfo(boolean enable);
	void enableBackupInfo(boolean enable);
	
	/**
	 * The SMS and contacts data type codes are fetched through these calls instead of being
	 * exposed as constants.
	 */
	int Get_DATA_TYPE_SYS_SMS();
	int Get_DATA_TYPE_SYS_CONTACTS();
	
	Class GetBackupEntryActivityClass();
	
	void StartScheduleBackupHelper(Context context);
	
	/**
	 * The returned List is raw, so callers must cast each element themselves.
	 */
	List getUserPackageNames(Context context);

	/**
	 * These return a raw Class rather than an instance, so a caller can refer to the activity
	 * without holding an implementation type.
	 */
	Class GetDataManageActivityClass();
	Class GetDataManageBackupLogClass();
	
	/**
	 * 备份周期
	 */
	public static final String DATAMANAGE_BACKUP_INTERVAL = "DM_BI";
	/**
	 * 开始时间
	 */
	public static final String DATAMANAGE_BACKUP_START_TIME = "DM_B_S_T";
	/**
	 * 结束时间
	 */
	public static final String DATAMANAGE_BACKUP_END_TIME = "DM_B_E_T";
	/**
	 * 下次备份
	 */
	public static final String DATAMANAGE_BACKUP_NEXT_TIME = "DM_B_N_T";
	
	/**
	 * 上次备份和完成时间
	 */
	public static final String DATAMANAGE_BACKUP_START_TIMEMILLIS = "DM_B_S_TM";
	public static final String DATAMANAGE_BACKUP_END_TIMEMILLIS = "DM_B_E_TM";
	
	/**
	 * 备份项目
	 */
	public static final String DATAMANAGE_BACKUP_SMS = "DM_B_S";
	/**
	 * Every item key uses the DM_B_ prefix except this one, whose value "DM_BP" has no second
	 * underscore; the matching boolean field is likewise named sDM_BP.
	 */
	public static final String DATAMANAGE_BACKUP_PHONEBOOK = "DM_BP";
	public static final String DATAMANAGE_BACKUP_CALLLOG = "DM_B_C";
	public static final String DATAMANAGE_BACKUP_APP = "DM_B_A";
	public static final String DATAMANAGE_BACKUP_PHOTO = "DM_B_P";
	public static final String DATAMANAGE_BACKUP_AUDIO = "DM_B_AU";
	public static final String DATAMANAGE_BACKUP_VIDEO = "DM_B_V";
	
	public static final String DATAMANAGE_BACKUP_CONFIG = "DM_B_CFG";
	
	/**
	 * 设置界面版本
	 */
	public static final String DATAMANAGE_SETTING_VERSION = "DM_S_VER";
	
	/**
	 * Like every field here, the long and boolean fields below that have no modifiers are still
	 * implicitly final, so for every caller sDM_B_N_T stays 0 and sDM_BP stays true.
	 */
	public static final int sDM_CURRENT_VER = 1000;
	
	/**
	 * 备份周期
	 */
	public static final int sDM_BI = 1;  
	
	/**
	 * 备份开始时间
	 */
	public static final String sDM_B_S_T = "00:00";
	
	/**
	 * 备份开始时间
	 */
	long sDM_B_S_TM = 0;
	
	/**
	 * 备份结束时间
	 */
	public static final String sDM_B_E_T = "23:59";
	
	/**
	 * 备份结束时间
	 */
	long sDM_B_E_TM = 0;
	
	/**
	 * 下次备份
	 */
	long sDM_B_N_T = 0;

	/**
	 * The key strings are "DM_WST" and "DM_WFST"; the boolean sDM_WST carries the first key's name
	 * and is true, while sDM_ST matches neither key.
	 */
	public static final String DATAMANAGE_SWITCH_TITLE = "DM_WST";

	public static final String DATAMANAGE_WIFI_SWITCH_TITLE = "DM_WFST";
	
	public static final boolean sDM_ST = false;

	public static final boolean sDM_WST = true;
	
	/**
	 * 短信
	 */
	boolean sDM_B_S = false;
	
	/**
	 * 电话本
	 */
	boolean sDM_BP = true;
	
	/**
	 * 通话记录
	 */
	boolean sDM_B_C = false;
	
	/**
	 * 应用程序
	 */
	boolean sDM_B_A = false;
	
	/**
	 * 音频
	 */
	boolean sDM_B_AU = false;
	
	/**
	 * 视频
	 */
	boolean sDM_B_V = false;
	
	/**
	 * 配置
	 */
	boolean sDM_B_CFG = true;
	
	public static final int DataManageBackupLog_FROM_NOTIFY = 1;
	
	public static final String sCONFIG_RESTORE_KEY_NAME = "cbc";
	public static final String sCONFIG_RESTORE_ACTION = "com.qihoo360.mobilesafe.CONFIG_RESTORE_OVER";
	
	/**
	 * Intent extra key
	 */
	public static final String SmsDialogList_EXTRA_THREAD_ID = "thread_id";
	
    /**
     * Counter ids are numeric strings, not ints, and are declared out of numeric order, so check a
     * new id against every value before adding it.
     */
    public interface ID {
        public static final String COUNT_ENTER_MAIN = "11001";
        public static final String COUNT_AUTO_BACKUP_SELECT = "11002";
        public static final String COUNT_AUTO_BACKUP_OPEN_ONLY_WIFI = "11006";
        public static final String COUNT_AUTO_BACKUP_OPEN = "11011";
        public static final String COUNT_BACKUP = "11004";
        public static final String COUNT_RECOVER = "11005";
        public static final String COUNT_BACKUP_RECORD = "11010";
        public static final String COUNT_BWFAIL = "11007";
        public static final String COUNT_DO_BACKUP = "11008";
        public static final String COUNT_DO_RECOVER = "11009";
    }
}
