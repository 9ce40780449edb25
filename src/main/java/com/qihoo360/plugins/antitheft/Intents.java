/*
 * Collects the string keys and int codes that anti-theft components share. These are broadcast
 * action names, activity action names, Intent extra keys, and the int values some extras carry.
 * Interface fields are implicitly public static final, so importers use them as plain constants.
 * The string values act as a protocol: sender and receiver must agree on them, and changing a
 * value cuts off any component still using the old string.
 */
package com.qihoo360.plugins.antitheft;

/**
 * EXTRAS_QID and ACTIVITY_EXTRAS_QID both hold "qid", so either constant reads an extra written
 * with the other. The check-stolen result codes are 1 for stolen, 0 for not stolen, -1 for a
 * client network error and -2 for a server error. A reader can therefore test below zero for any
 * failure.
 */
public interface Intents {

    //////////////////////////////
    // action
    //////////////////////////////

    /**
     * 查询当前手机是否被盗
     */
    String ACTION_CHECK_STOLEN = "action_checkStolen";

    /**
     * Its value "bind_action" differs from ACTION_IS_BIND's "isBind", so these are separate
     * actions despite their similar names.
     */
    String ACTION_SER_BIND = "bind_action";

    /** 启动器处于顶层 */
    String ACTION_LAUNCHER_STATUS_TOP = "launcher_status_top";

    /** 是否被绑定 */
    String ACTION_IS_BIND = "isBind";

    /**
     * 遥控设备，锁定手机，拍摄背面照片
     */
    String ACTION_FUNCTION_LOCK = "action_lock";

    /**
     * 遥控设备，定位报警
     */
    String ACTION_FUNCTION_ALARM = "action_alarm";

    /**
     * 遥控设备，定位手机
     */
    String ACTION_FUNCTION_LOCATE = "action_locate";

    /**
     * 遥控设备，拍摄背面照片
     */
    String ACTION_FUNCTION_TAKE_PHOTO = "action_takePhoto";

    /**
     * 遥控设备，解锁手机，拍摄背面照片
     */
    String ACTION_FUNCTION_UNLOCK_TAKE_PHOTO = "action_unlockTakePhoto";

    /**
     * 遥控设备，标记为丢失
     */
    String ACTION_FUNCTION_MARK = "action_mark";

    /**
     * 遥控设备，取消标记丢失
     */
    String ACTION_FUNCTION_UNMARK = "action_unmark";

    /**
     * 遥控设备，销毁数据
     */
    String ACTION_FUNCTION_DESTORY = "action_destory";

    /**
     * 遥控设备，找回设备
     */
    String ACTION_FUNCTION_RETRIEVE_DATA = "action_retrieve_data";

    /** 绑定短信是否发送成功 */
    String ACTION_CHECK_BIND_SMS_SEND_RESULT = "check_bind_sms_send_result";

    /** 一键开通功能界面开通成功 */
    String ACTION_OPEN_V2_FINISHED = "quick_open_v2_finished";

    /** 一键通过短信 请求后台发送短信 */
    String ACTION_QUICK_OPEN_V1_BY_SMS_FOR_LOCAL = "quick_open_v1_by_sms_local";

    /** 免短信开通账号保护的结果 */
    String ACTION_OPEN_ACCOUNT_PROTECTION_SILENTLY_RES = "open_account_protection_silently_result";

    //////////////////////////////
    // activity action
    //////////////////////////////
    /**
     * 我的电话的Action标识
     */
    String ACTIVITY_ACTION_MY_PHONE = "my_phone";

    /**
     * 他人电话的Action标识
     */
    String ACTIVITY_ACTION_OTHERS_PHONE = "others_phone";

    //////////////////////////////
    // extras
    //////////////////////////////
    /** 帐号信息 */
    String EXTRAS_QID = "qid";

    /**
     * Intent lookups match the exact key string "ser_result". A reader using any other spelling
     * gets the default value passed to the getter instead.
     */
    String EXTRAS_SER_RESULT = "ser_result";

    /**
     * 用户绑定方式
     */
    String EXTRAS_INT_WAY_OF_BIND_WITH_SERVER = "way_of_bind_with_server";

    /**
     * 检测是否被盗结果
     */
    String EXTRAS_INT_CHECK_STOLEN_RESULT = "check_stolen_result";

    /**
     * 检测是否被盗结果-是被盗
     */
    int VALUE_INT_CHECK_STOLEN_RESULT_IS_STOLEN = 1;

    /**
     * 检测是否被盗结果-未被盗
     */
    int VALUE_INT_CHECK_STOLEN_RESULT_NOT_STOLEN = 0;

    /**
     * 检测是否被盗结果-客户端网络错误
     */
    int VALUE_INT_CHECK_STOLEN_RESULT_NET_ERROR = -1;

    /**
     * 检测是否被盗结果-服务端错误
     */
    int VALUE_INT_CHECK_STOLEN_RESULT_SERVER_ERROR = -2;

    /**
     * 导入安全联系人界面启动类型，用于区分直接启动和从1.0开通页面过来的启动
     */
    String EXTRAS_INT_IMPORT_CONTACT_LAUNCHER_TYPE = "import_contact_launcher_type";

    /**
     * 导入安全联系人界面启动类型-常规启动
     */
    int VALUE_INT_IMPORT_CONTACT_LAUNCHER_TYPE_DEFAULT = 0;

    /**
     * 导入安全联系人界面启动类型-从1.0快捷开通页面启动
     */
    int VALUE_INT_IMPORT_CONTACT_LAUNCHER_TYPE_OPEN_V1_BY_SMS = 1;

    /**
     * 使用短信绑定时，记录下需要请求的holder
     */
    String EXTRAS_FUNCTION_ID = "function_id";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的data
     */
    String EXTRAS_FUNCTION_TIME = "function_time";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的address
     */
    String EXTRAS_FUNCTION_LOCATE_ADDRES = "function_locate_addres";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的city
     */
    String EXTRAS_FUNCTION_LOCATE_CITY = "function_locate_city";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的acc
     */
    String EXTRAS_FUNCTION_LOCATE_ACC = "function_locate_acc";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的lat
     */
    String EXTRAS_FUNCTION_LOCATE_LAT = "function_locate_lat";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的lng
     */
    String EXTRAS_FUNCTION_LOCATE_LNG = "function_locate_lng";

    /**
     * 使用短信绑定时，记录下需要请求的holder后获取的device_key
     */
    String EXTRAS_FUNCTION_DEVICE_KEY = "device_key";

    /**
     * 下载手机版的Activity的account信息的标识
     */
    String ACTIVITY_EXTRAS_ACCOUNT = "account";

    /**
     * Activity之间传递的qid标识
     */
    String ACTIVITY_EXTRAS_QID = "qid";

    /**
     * 从我的设备字Activity到其他Activity的设备Vo的传递标识
     */
    String ACTIVITY_EXTRAS_DEVICE_VO = "deviceVo";

    /**
     * 发送短信绑定时，记录下需要请求的holder后获取的device_name
     */
    String EXTRAS_FUNCTION_DEVICE_NAME = "deivce_name";

    /**
     * 功能执行的结果
     */
    String EXTRAS_FUNCTION_RESULT = "function_result";

    /**
     * 绑定失败的错误信息
     */
    String EXTRAS_STRING_BIND_ERROR_MSG = "bind_error_msg";

    /**
     * 绑定短信的结果
     */
    String EXTRAS_BOOL_BIND_SMS_SEND_RESULT = "bind_sms_send_result";

    /**
     * 一键通过短信开通时的手机号
     */
    String EXTRAS_STRING_QUICK_OPEN_V1_BY_SMS_PHONE_NUMBER = "quick_open_v1_by_sms_extra_phone_number";

    /**
     * 一键通过短信开通时的昵称
     */
    String EXTRAS_STRING_QUICK_OPEN_V1_BY_SMS_NICK_NAME = "quick_open_v1_by_sms_extra_nick_name";

    /**
     * 私有化防盗 激活 错误号
     */
    String EXTRAS_FUNCTION_PRIVATE_ERROR_CODE = "function_private_error_code";

    /**
     * Unlike the EXTRAS_INT_ and EXTRAS_BOOL_ keys, this name carries no type hint, so sender and
     * reader must agree on the stored type themselves.
     */
    String EXTRAS_FUNCTION_NO_SDCARD = "no_sdcard";

    /**
     * 电话标识
     */
    String ACTIVITY_EXTRAS_PHONE_NUMBER = "phone_number";

}
