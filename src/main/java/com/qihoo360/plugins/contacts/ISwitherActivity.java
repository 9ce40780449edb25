/*
 * Declares the constants and entry points for moving between plugin screens and services. It holds
 * intent extra keys, broadcast action names, list and card type codes, and methods that start
 * services, build intents or jump to screens. The enum lists UscActivity tab IDs.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface ISwitherActivity {

	String IMPORT_MARKER_TYPE_EXTRA_IDS_LIST = "extra_ids_list";

	/**
	 * 标记导入黑白名单时候需要的传递参数extra
	 */
	String IMPORT_ADDRESS_EXTRA_IMPORT_LIST = "extra_import_list";
	String IMPORT_ADDRESS_EXTRA_CONTACT_SELECTED = "extra_contact_selected";
	/**设置页皮肤切换广播*/
	String ACTION_SETTING_CALLSHOW = "action_setting_callshow";
	/**设置页短信皮肤切换广播**/
	String ACTION_SETTING_SMS = "action_setting_sms";

	/**
	 * P5短信仅下载彩信传递参数extra
	 */
	// intent参数中securityToken
	String INTENT_EXTRA_NAME_SECURITY_TOKEN = "securityToken";
	// intent参数中backupDbKey
	String INTENT_BACKUP_DB_KEY = "backupDbKey";

	int CARD_UNKNOWN = -1;
	/*
	 * 卡类型锁定
	 */
	int WHITELIST = 2;
	/**
	 * Type codes overlap across groups: BLACKLIST and TICKET are both 0, KEYWORDLIST and HOTEL are
	 * both 1, and WHITELIST and BANK are both 2. A bare int therefore can't say which group it
	 * came from.
	 */
	int BLACKLIST = 0;
	int KEYWORDLIST = 1;
	int BANK = 2;
	int CARRIER = 4;// 电信
	int TICKET = 0;
	int HOTEL = 1;
	int LIFE = 3;
	/**
	 * The card IDs are 0 and 1, with CARD_UNKNOWN (-1) as the value for no known card.
	 */
	int CARD_ID1 = 0;
	int CARD_ID2 = 1;

	/*
	 * 登录进来的意图扩展
	 */
	String INTENT_EXTRA_LOGIN_MODE = "password_mode";
	String INTENT_EXTRA_NAME_PWD = "password";

	/*
	 * 标记相关intent extra常量
	 */
	public static final String INTENT_EXTRA_MARKER_ADDRESS = "marker_address";
	public static final String INTENT_EXTRA_MARKER_ID = "marker_id";
	public static final String INTENT_EXTRA_MARKER_TYPE = "marker_type";
	public static final String INTENT_EXTRA_MARKER_TYPE_ID = "marker_type_id";
	public static final String INTENT_EXTRA_MARKER_OLD_TYPE = "marker_old_type";
	public static final String INTENT_EXTRA_MARK_TYPE_CALL_SMS = "mark_type_call_sms";
	public static final String INTENT_EXTRA_MARK_TYPE_IN_OUT = "mark_type_in_out";

	void startAppAllService(Context context);

	/**
	 * 通知没有联系人的消息，通知中带展开全部
	 */
	int NOTICE_NO_CONTACT_MESSAGE = 11;


	/**
	 * intent跳转相关
	 * @param intent
	 * @param appContext
	 */
	void startMarkerLotteryService(Context context, Context appContext, Intent intent);

	/**
	 * These return an Intent instead of starting anything, so the caller decides how and when to
	 * launch it.
	 */
	Intent getIntentForCallAddressImport(Context context);
	Intent getIntentForSmsAddressImport(Context context);

	public abstract void statisticsForMoreTabPrivacy(Context context);

    /**
     * 指定下载彩信
     * 
     * @param context
     * @param loc
     */
    public void downloadMms(Context context, Uri loc);
    
    Intent getCropActivity(Context con ,String tempPath);
    
    public void gotoFeedBackActivity(Context context);
    void gotoIpSettingsView(Context con, int i);
    void gotoCallShow();

	int PRIVACY_VIP_ENTER_SET = 4;
	
	int PAGEINDEX = 5;

    /**UscActivity末tab id*/
     public enum UscActivityID{
    	    /**
    	     * Java assigns ordinal() values in declaration order, so inserting or reordering
    	     * constants shifts every later ordinal.
    	     */
    	    DEFAULT,
    	    UPSMSREGISTER,
    	    DOWNSMSREGISTER,
    	    LOGIN,
    	    SAFECENTER,
    	    USERMANAGER,
    	    CHANGEPWD,
    	    UPGRADE,
    	    FINDPWD,
    	    SMART_LOGIN,
    	    ENTERCALLSHOW;
        }
}
