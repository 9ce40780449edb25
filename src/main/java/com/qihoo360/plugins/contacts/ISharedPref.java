/*
 * Declares the preference layer's contract: the key names under which settings are stored, a few
 * broadcast names and rule constants, and the getter and setter methods that read and write those
 * settings. Most accessors take a Context plus a key, or a file name plus a key. Block mode,
 * undisturb times and call wait also take a SIM slot, so each card keeps its own values. Several
 * keys are format patterns or card-specific pairs, so callers must use the same key for a write
 * and the later read. The interface only fixes names and signatures; storage is left to the
 * implementing class.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;
import android.net.Uri;

public interface ISharedPref {

    /**
     * Every field in an interface is implicitly public static final, so the mix of bare, public,
     * static final and final modifiers below makes no difference: each one is a compile-time
     * constant.
     */
    String SHOW_BELONG = "show_belong_preference";

    String IS_UNDISTURB_GUIDED = "is_undisturb_guided";

    String KEY_IMPORTANT_SMS_NOTIFY = "important_sms_notify";
    // 进入拦截中心tab页
    String KEY_HAS_ENTER_BLOCK_CENTER_TAB = "key_has_enter_block_center_tab";

    String CUSTOM_PRIVATESMS_RING = "custom_privatesms_ring";

    /**
     * The three values 0, 1 and -1 are distinct, so a stored int under KEY_PRE_COMPENSATE can be
     * matched to exactly one of these constants.
     */
    int KEY_PRE_COMPENSATE_VALUE_NULL = 0;
    int KEY_PRE_COMPENSATE_VALUE_OPEN = 1;
    int KEY_PRE_COMPENSATE_VALUE_CLOSE = -1;

    String KEY_CONTACTS_SKIN_AUTODOWNLOAD_DONE = "cts_skin_autodownload_done";

    /**
     * These four names share one prefix but each has its own string value; keep them unique so no
     * two are confused wherever they are used.
     */
    String BROADCAST_BLOCK_NOTIFY_SETTING_CHANGE = "block_notify_setting_change";
    String BROADCAST_BLOCK_NOTIFY_SETTING_CHANGE_CALL_UNREAD_COUNT = "block_notify_setting_change_call_unread_count";
    String BROADCAST_BLOCK_NOTIFY_SETTING_CHANGE_NEED_SHOW = "block_notify_setting_change_call_need_show";
    String BROADCAST_BLOCK_NOTIFY_SETTING_CHANGE_SMS_UNREAD_COUNT = "block_notify_setting_change_sms_unread_count";

    String SP_KEY_SHOW_BLOCK_NOTIFY_CALL = "show_block_notify_call";
    String SP_KEY_SHOW_BLOCK_NOTIFY_SMS = "show_block_notify_sms";

    /**
     * Marked deprecated, so using it makes the compiler warn; getMonitorServiceStatus takes its
     * key as an argument instead of naming this constant.
     */
    @Deprecated
    String KEY_MONITOR_SERVICE_STATUS = "monitor_service_status";

    String KEY_BLOCK_MMS_ALREADY_IMPORT = "block_mms_already_import";

    public String getSystemMountPoint(Context context);

    /**
     * 获得拦截的设置
     * @param context
     */
    public int getCallBlockMode(Context context);

    /**
     * 设置拦截的设置
     * @param context
     * @param value
     */
    public void setCallBlockMode(Context context, int value);

    /**
     * 设置不同卡拦截拦截模式
     * @param slot 卡槽
     * @param type 阻止类型
     */
    public void setCallBlockModeWithCard(Context context, int slot, int type);

    /**
     * 获取不同卡拦截模式
     * @param slot 卡槽
     * @return 阻止类型
     */
    public int getCallBlockModeWithCard(Context context, int slot);

    /**
     * Builds a String key from a base key and a slot number; how the slot is folded in is up to
     * the implementation, so always go through this method rather than building the key by hand.
     */
    public String getCardKey(String key, int sholt);

    /**
     * Addressed by preference file name rather than by Context; note that the boolean comes before
     * the key here, unlike the Context overload of setBoolean further down.
     */
    public void setBoolean(String _prefName, boolean _needDefault, String _key);

    public boolean getBoolean(String _prefName, boolean _needDefault, String _value);

    /**
     * Both file-name String overloads take the file name first, then the key, then a third string.
     */
    public String getString(String prefName, String key, String value);

    public void setString(String prefName, String key, String value);

    // 获取key
    public String[] getKeys(String prefName);

    /**
     * 静音
     * @param on
     */
    public void setCallNoSoundEnable(Context context, boolean on);

    public boolean getCallNoSoundEnable(Context context, boolean defaultValue);

    /**
     * @param on
     */
    public void setFakeCallEnable(Context context, boolean on);

    public boolean getFakeCallEnable(Context context, boolean defaultValue);

    public static final String KEY_FLOAT_WINDOWS_CONTROL = "float_windows_show";

    public static final String KEY_LAST_SENSOR_UPLOAD_TIME_MILL = "key_last_sensor_upload_time_mill";

    static final String KEY_HAS_NOTIFY_USER_SMS_BLOCKED = "key_has_notify_user_sms_blocked";

    /** 拦截设置是否同步 * */
    public static final String KEY_BLOCKSETTING_SYNCH = "block_setting_synch";

    public static final String KEY_MARK_NUMBER_COUNT = "mark_number_count";

    public static final String KEY_MARK_NUMBER_HELP_OTHER = "mark_number_help_other";

    public static final String KEY_MARK_NUMBER_SWITCH = "mark_number_switch";

    static final String KEY_CALL_SAFEGUARD = "anti_intercept";

    String KEY_BLOCK_SMS_REPORT_NO_TIP = "block_sms_report_no_tip";
    String KEY_BLOCK_SMS_REPORT_TIME = "block_sms_report_time";
    String KEY_BLOCK_SMS_REPORT_COUNT = "block_sms_report_count";
    String KEY_BLOCK_SMS_REPORTED_DIALOG_MSG = "block_sms_reported_dialog_msg";
    String KEY_BLOCK_BANNER_CLOSED = "key_block_banner_closed";

    String KEY_SHOULD_CONVERT2BLOCK = "key_should_convert2block";
    String KEY_CONTACTS_HAS_BEEN_OPENED = "key_contacts_has_been_opened";

    // 记录用户进入拦截设置的次数
    String KEY_ENTER_BLOCKSMS_PAGE_COUNT = "key_enter_blocksms_page_count";

    // 拦截短信云标记开关
    String KEY_SMS_CLOUD_CHECK = "key_sms_cloud_check";

    /**
     * Two distinct rule type codes, 1 and 2; a value other than these matches neither constant.
     */
    final int RULE_TYPE_NORMAL_BLOCK = 1;
    final int RULE_TYPE_UNDISTURB_BLOCK = 2;

    // ==============================blockCall=======================================

    // 拦截模式
    String BLOCK_CALL_MODE = "blockcall_mode1";
    /**
     * The first card's key is "blockcall_mode1" and the second card's is "blockcall_mode_card2",
     * so the two slots never share a stored value.
     */
    String BLOCK_CALL_MODE_CARD2 = "blockcall_mode_card2";
    String BLOCK_SWITCH = "block_switch";
    String NOTIFY_ADD_CONTACT = "add_contact_notify";
    String PRIVATE_AUTO_SMS = "private_auto_sms";
    // 自动回复短信的内容
    String PRIVATE_AUTO_SMS_CONTENT = "private_auto_sms_content";
    // 消息通知， private_notify代表通知栏上显示+通知灯，private_vibrate代表手机振动
    String SP_KEY_PRIVATE_NOTIFY = "private_notify";
    String SP_KEY_PRIVATE_VIBRATE = "private_vibrate";

    String CALL_WAIT = "call_wait";
    /**
     * Paired per card like the block mode keys; the accessors getCallWaitWithCard(context, slot)
     * and setCallWaitWithCard(context, value, slot) take their arguments in different orders.
     */
    String CALL_WAIT_CARD2 = "call_wait_card2";

    // 双卡的卡显示名称
    String DUALCARD_CARDNAME_ID1 = "dualcard_cardname_id1";
    String DUALCARD_CARDNAME_ID2= "dualcard_cardname_id2";

    // 拦截规则，免打扰时间段，开始 和 结束的小时，分钟
    String UNDISTURB_MODE = "undisturb_mode";
    /**
     * Start and end are stored as separate hour and minute values, and the accessors below take a
     * slot, so one window is held as four ints for each card.
     */
    String UNDISTURB_STIMEH = "undisturb_stimeh";
    String UNDISTURB_ETIMEH = "undisturb_etimeh";
    String UNDISTURB_STIMEM = "undisturb_stimem";
    String UNDISTURB_ETIMEM = "undisturb_etimem";

    /** 备份恢复 * */
    String KEY_SETTINGS_PREDATORS_ENABLE = "predators_enablev";
    String KEY_SETTINGS_PREDATORS_FIRST_BACKUP_VALUE = "predators_fbackup";

    // 最后一次备份
    String KEY_SETTINGS_PREDATORS_LAST_BACKUP = "predators_lbackup";
    String KEY_SETTINGS_PREDATORS_POLICY = "predators_policy";
    // 最后备份原因
    String KEY_SETTINGS_PREDATORS_BACKUP_REASON = "predators_backup_reason";

    /** 通知栏文案 * */
    // 拦截通知栏文案
    String CUSTOM_PRIVATE_TEXT = "user_custom_private_text";
    String CUSTOM_PRIVATE_CALL_TEXT = "user_custom_private_call_text";
    // 拦截通知栏图标
    String CUSTOM_PRIVATE_ICON = "user_custom_private_pic";
    String CUSTOM_PRIVATE_ICON_CALL = "user_custom_private_pic_call";
    // 拦截短信通知栏和来电通知栏是否可手动取消
    String CUSTOM_PRIVATE_SMS_NOTIFICATION_CANCELABLE = "user_custom_private_sms_notification_cancelable";
    String CUSTOM_PRIVATE_CALL_NOTIFICATION_CANCELABLE = "user_custom_private_call_notification_cancelable";

    String KEY_LAST_CONTACTS_BIND_STATE_LOG_TIME = "key_last_contacts_log_time";

    public static final String INTENT_EXTRA_NAME_PWD = "password";

    // 备份还原相关的安全组件
    /** key: 安全密钥 */
    public static final String INTENT_EXTRA_NAME_SECURITY_TOKEN = "securityToken";
    /** key: 备份数据库密钥 */
    public static final String INTENT_BACKUP_DB_KEY = "backupDbKey";

    public String BLOCK_CALL_RULE = "blockcall_rule";

    public static final String SP_KEY_TXL_SHOW_OPEN_TXL_DAILOG_LAST_TIME = "txl_show_open_dailog_last_time";

    public static final String SP_KEY_TXL_HAS_DONE_FOR_CID_BIND_DEFAULT = "txl_has_done_for_cid_bind_default";

    /**
     * Returns both a Uri and a ring type in one object, so a caller gets the ring choice and its
     * Uri together.
     */
    public ISharedPref.CustomPrivateRingUriInfo getCustromPrivateRingUri(Context context);

    public static final String KEY_PRE_COMPENSATE = "key_pre_compensate";

    //===========自定义拦截策略，%d为卡槽============

    public final String SP_CUSTOM_RULE_ALLOW_CONTACTS_CALL = "allow_contacts_call_%d"; // 联系人来电自动放行
    public final String SP_CUSTOM_RULE_ALLOW_CONTACTS_SMS = "allow_contacts_sms_%d"; // 联系人短信自动放行
    public final String SP_CUSTOM_RULE_BLOCK_BLACKLIST = "block_blacklist_%d"; // 黑名单拦截开启
    public final String SP_CUSTOM_RULE_FILTER_STRANGER_CALL = "filter_stranger_call_%d";// 陌生来电过滤
    public final String SP_CUSTOM_RULE_FILTER_STRANGER_SMS = "filter_stranger_sms_%d";// 陌生短信过滤
    public final String SP_CUSTOM_RULE_BLOCK_CALL_FROM_HIDDEN_NUM = "block_call_from_hidden_%d";// 拦截隐私号
    public final String SP_CUSTOM_RULE_BLOCK_RINGONCE_CALL = "block_ringonce_call_%d";// 拦截响一声电话
    public final String SP_CUSTOM_RULE_ALLOW_WHITELIST = "allow_whitelist_%d";// 信任名单自动放行

    // 「一键开启」弹框相关key定义
    public static final String SPKEY_ONE_KEY_OPEN_DLG_TIME = "key_one_key_open_dlg_time";
    public static final String SPKEY_ONE_KEY_OPEN_DLG_SHOW_TIMES_REMAINING = "key_one_key_open_dlg_show_time_remaining";
    /**
     * A single-bit mask, value 4. To test a flags int use (flags & ENABLE_MMS_MASK) != 0; for
     * example 0x0006 & 0x0004 gives 4, so the bit is set, while 0x0003 & 0x0004 gives 0, so it is
     * not.
     */
    public int	ENABLE_MMS_MASK					= 0x0004;

    /**最近提醒时间**/
    public static final String SP_UPDATE_LAST_NOTIFY_TIME = "sp_update_last_notify";
    public static final String SP_UPDATE_COUNT = "sp_update_count";
    public static final String SP_UPDATE_COUNT_TIME = "sp_update_count_time";

    /**
     * Every undisturb getter takes a slot, so each card reads its own mode and time window.
     */
    public int getUndisturbMode(Context context, int slot);
    public int getUndisturbSTimeH(Context context, int slot);
    public int getUndisturbSTimeM(Context context, int slot);
    public int getUndisturbETimeH(Context context, int slot);
    public int getUndisturbETimeM(Context context, int slot);

    /**
     * The setters take the slot before the value; swapping the two ints still compiles, so check
     * the argument order at each call site.
     */
    public void setUndisturbMode(Context context, int slotValue, int value);
    public void setUndisturbETimeM(Context context, int slotValue, int value);
    public void setUndisturbSTimeH(Context context, int slotValue, int value);
    public void setUndisturbETimeH(Context context, int slotValue, int value);
    public void setUndisturbSTimeM(Context context, int slotValue, int value);

    public void setFakeCallText(Context context, String value);
    public String getFakeCallText(Context context, String defaultValue);

    public long getBundleTimestamp(Context context, String fileName);

    public boolean getMonitorServiceStatus(Context context, String keyAll, boolean b);

    public boolean getBoolean(Context context, String key, boolean defaultValue);
    public void setBoolean(Context context, String key, boolean value);

    public String getString(Context context, String key);
    public void setString(Context context, String key, String value);

    public long getLong(Context context, String _key, long defaultValue);
    public void setLong(Context context, String key, long value);

    public double getDouble(Context context, String key, double defaultValue);
    public void setDouble(Context context, String key, double value);

    public int getInt(Context context, String key, int defaultValue);
    public void setInt(Context context, String key, int value);

    /** 原始的Int值 **/
    public int getIntRaw(Context context, String key, int defaultValue);
    public void setIntRaw(Context context, String key, int value);

    public boolean getCallWaitWithCard(Context context, int slotValue);
    public void setCallWaitWithCard(Context context, boolean value, int slot);

    public boolean isPrivateVibrate(Context context);

    public boolean getNetTrafficBoolean(Context context, String name, boolean defValue);
    /**
     * The file timestamp is read and written under an id string; a read must use the same id that
     * the write used.
     */
    public long getFileTimestamp(Context context, String _fileNameID);
    public void setFileTimestamp(Context context, String _fileNameID, long timestampVal);

    public boolean isBlockSettingSync(Context context);

    /**
     * A nested class in an interface is implicitly public and static. Both fields are public,
     * mutable and set by no constructor, so they stay null until a caller assigns them.
     */
    public class CustomPrivateRingUriInfo {
        public Uri mUri;
        public CustomPrivateRingUriInfo.RingType mRingType;

        /**
         * Enum constant names are used as they stand by name() and valueOf, so renaming DEFUALT
         * breaks any code that looks it up by its string.
         */
        public static enum RingType {
            DEFUALT,
            MUTE,
            CUSTOM
        }
    }
}
