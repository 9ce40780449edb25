/*
 * Declares the statistics contract for the contacts plugin. It has overloaded log methods that
 * take a Context, a tag or backup ID, and optionally a function ID and one or two Dates. Other
 * methods reset the counters, send a full upload, report the backup ID, check the on/off switch
 * and build a report string. The int constants are function IDs, mostly grouped by hundreds: 50s
 * quick menu, 100s dialer and yellow pages, 200s popup, 300s SMS, 400s contacts, 500s privacy,
 * 600s unbind reasons, 700s skins. A few low values sit outside those ranges.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

import java.util.Date;

public interface IStatistics {

	/**
	 * Module codes are a separate kind of identifier from the function IDs. MODULE_CODE happens to
	 * equal the function ID FUNCTION_PRECOMPENSATE_SCAN_USE_SYS_OK (24), so the meaning of the
	 * number depends on which parameter receives it.
	 */
	public static final int MODULE_CODE                             = 24;
	public static final int MODULE_ID_NET_TRAFFIC           = 10;    // 联系人备份流量统计
	/**
	 * This module ID is a String while MODULE_ID_NET_TRAFFIC is an int. The two can't be compared
	 * or switched on together without converting one of them.
	 */
	public static final String MODULE_ID_PRIVAE_SPACE       = "12";  // 加密私人空间

	/**
	 * 统计函数
	 * 
	 * @param c
	 * @param tag
	 */
	public void log(Context c, String tag);

	/**
	 * 统计函数
	 * 
	 * @param c
	 * @param tag
	 */
	public void log(Context c, String tag, int functionID);

	/**
	 * 带时间统计的统计函数
	 * 
	 * @param c
	 * @param tag
	 */
	public void log(Context c, String tag, Date timeSent);

	/**
	 * Extends the timed overload with a second Date, so one call can carry both a sent and a
	 * received time. With three arguments, a literal null third argument can only bind to the Date
	 * overload, because the int functionID overload can't take null.
	 */
	public void log(Context c, String tag, Date timeSent,
			Date timeReceived);

	/**
	 * lastBackupId is a String, the same type that getBackupId returns and that the function-ID
	 * overloads below take as their second argument.
	 */
	public void resetStatistics(Context c, String lastBackupId);
	
	/**
	 * 发送数据
	 * @param context
	 * @param uploadtime
	 */
	public void logFull(Context context,String uploadtime);
	
	/**
	 * 获取备份ID
	 * @return
	 */
	public String getBackupId();
	
	/**
	 * Same shape as the tag-based overloads, but the String slot is a backup ID and the int is one
	 * of the FUNCTION_ constants below. The four-argument calls don't clash in overload
	 * resolution: an int third argument picks this method, and a Date third argument picks the
	 * two-Date tag overload.
	 */
	public void log( final Context context, String lastBackupId, int functionID, Date timeSent );

	/**
	 * Five-argument form with both a sent and a received time; no other overload takes five
	 * parameters, so calls to it are never ambiguous.
	 */
	public void log( final Context context, String lastBackupId, int functionID, Date timeSent, Date timeReceived );
	
	/**
	 * 开关状态判断
	 * @param context
	 */
	public boolean isStatEnabled(Context context);

	/**
	 * 获取统计报告
	 * @param context
	 * @param id
	 * @return
	 */
	public String getReportStr(Context context,String id);

	/**
	 * Quick menu IDs 50 to 54. Values 50, 51 and 52 record where the menu was opened from (dialer,
	 * contacts, SMS), and 53 and 54 record close and open.
	 */
	public static final int FUNCTION_START_QUICK_MENU_FROM_DIAL = 50;
	public static final int FUNCTION_START_QUICK_MENU_FROM_CONTACTS = 51;
	public static final int FUNCTION_START_QUICK_MENU_FROM_SMS = 52;
	public static final int FUNCTION_CLOSE_QUICK_MENU = 53;
	public static final int FUNCTION_OPEN_QUICK_MENU = 54;
	// F_DIAL_ENTER
	public static final int FUNCTION_DIAL_ENTERDIAL = 101;
	// F_DIAL_LONGCLICK_ITEM
	public static final int FUNCTION_DIAL_LONGCLICK_ITEM = 102;
	// F_DIAL_QUICKSEARCH
	public static final int FUNCTION_DIAL_QUICKSEARCH = 103;
	// F_DIAL_CLICKITEM2DIAL
	public static final int FUNCTION_DIAL_CLICKITEM2DIAL = 104;
	// F_DIAL_ENTER_CALLLOG_DETAIL
	public static final int FUNCTION_DIAL_ENTER_CALLLOG_DETAIL = 105;
	// F_DIAL_CALLLOG_COUNT
	public static final int FUNCTION_DIAL_CALLLOG_COUNT = 106;
	// F_DIAL_ENTER_FROMSHORTCUT
	public static final int FUNCTION_DIAL_ENTER_FROMSHORTCUT = 107;
	// F_QUERYNUMBER_FROMBROWSER
	public static final int FUNCTION_QUERYNUMBER_FROMBROWSER = 108;
	
	/**
	 * Yellow-page IDs continue straight after the dialer block (101 to 108) and run from 109 to
	 * 117. No constant in this interface uses 118.
	 */
	public static final int FUNCTION_ENTER_YELLOW_PAGE = 109;//企业黄页主界面点击量
	public static final int FUNCTION_YELLOW_PAGE_UNKNOWN_CALL = 110;//企业黄页未知号码找黄页
	public static final int FUNCTION_YELLOW_PAGE_YELLOW_CALL = 111;//有企业黄页数据的号码查黄页
	public static final int FUNCTION_YELLOW_PAGE_CLOUND_MARK_CALL_NUM = 112;//云标号码找黄页
	public static final int FUNCTION_YELLOW_PAGE_LOCAL_MARK_CALL_NUM = 113;//本地标记号码找黄页
	public static final int FUNCTION_YELLOW_PAGE_UNKNOWN_SMS = 114;//短信界面打开陌生人找黄页
	public static final int FUNCTION_YELLOW_PAGE_YELLOW_SMS = 115;//短信界面打开有企业通讯录的号码找黄页
	/**
	 * These are the SMS-screen counterparts of 112 and 113. They repeat the cloud-marked and
	 * locally-marked lookups, just as 114 and 115 mirror the call-side 110 and 111.
	 */
	public static final int FUNCTION_YELLOW_PAGE_CLOUND_MARK_SMS_NUM = 116;
	public static final int FUNCTION_YELLOW_PAGE_LOCAL_MARK_SMS_NUM = 117;
	

	/**
	 * Entry-point counters for the yellow pages run from 119 to 123, one per screen or shortcut
	 * that can open the main page.
	 */
	public static final int FUNCTION_YELLOW_PAGE_ENTER_FROM_TAB4 = 119;//4层进入企业黄页次数
	public static final int FUNCTION_YELLOW_PAGE_ENTER_FROM_SHORTCUT = 120;//tab2点击企业黄页列表快捷方式进入
	public static final int FUNCTION_YELLOW_PAGE_ENTER_FROM_YELLOW_DETAIL_SEARCH = 121;//企业黄页列表进入搜索企业
	public static final int FUNCTION_YELLOW_PAGE_ENTER_FROM_DIALPAD114 = 122;//4层拨114进入企业黄页次数
	public static final int FUNCTION_YELLOW_PAGE_ENTER_FROM_WEISHI_TAB3 =  123;//tab3进入企业黄页主界面点击量
	
	/**
	 * Values 124 to 126 extend the yellow-page block. They count 114 dialing and jumps from the
	 * call log straight into a detail page.
	 */
	public static final int FUNCTION_YELLOW_PAGE_DIALPAD_DIAL114 = 124;//tab2点击进入拨号界面拨打114
	public static final int FUNCTION_YELLOW_PAGE_CALLLOG_2YELLOWPAGEDETAIL = 125;//tab2未知电话点击直接进入企业黄页二层
	public static final int FUNCTION_YELLOW_PAGE_114_2YELLOWPAGEDETAIL = 126;//tab2 114来电
	
	/**
	 * The name belongs to the yellow-page family, but the value sits in the 700s skin range next
	 * to 705. Placement by value and by name don't match for this constant.
	 */
	public static final int FUNCTION_YELLOW_PAGE_USED_STATE = 706;  //企业黄页平均使用状态数据

	// NOTICE: F3_STAT_POPUP
	public static final int FUNCTION_MSG_POPUP_COUNT = 201;
	/**
	 * Popup IDs 201 to 205: 201 counts popups shown, and 202 to 205 count the setting, more, close
	 * and reply actions on a popup.
	 */
	public static final int FUNCTION_MSG_POPUP_SETTING = 202;
	public static final int FUNCTION_MSG_POPUP_MORE = 203;
	public static final int FUNCTION_MSG_POPUP_CLOSE = 204;
	public static final int FUNCTION_MSG_POPUP_REPLY = 205;

	/**
	 * SMS IDs begin at 301 and run consecutively to 318. No constant here uses 319 to 326, so the
	 * robot block resumes at 327.
	 */
	public static final int FUNCTION_MSG_ENTERMSG = 301;// 进入短信主界面
	public static final int FUNCTION_MSG_SERCHERMSG = 302;// 短信搜索次数
	public static final int FUNCTION_MSG_GOTONEWCHAT = 303;// 新对话点击量
	public static final int FUNCTION_MSG_MSGLISTONLONG = 304;// 短信页面长点某个对话次数
	public static final int FUNCTION_MSG_QIPAOONLONG = 305;// 短信页面长点某个对话气泡内容次数
	public static final int FUNCTION_MSG_GOTOFULLSCREENMSG = 306;// 全屏短信点击量
	public static final int FUNCTION_MSG_GROUPHELPER_SHOW = 307;// 群发助手展现
	public static final int FUNCTION_MSG_GROUPHELPER_ONCLICK = 308;// 群发助手点击次数
	public static final int FUNCTION_MSG_FOWARDHELPER_SHOW = 309;// 转发助手展现
	public static final int FUNCTION_MSG_FOWARDHELPER_ONCLICK = 310;// 转发助手点击次数
	public static final int FUNCTION_MSG_SENDMSGITEM = 311;// 点击全部短信，联系人，对话列表的item
	public static final int FUNCTION_MSG_MSGALL_DIVIDER20 = 312;// 加密短信新手引导消失前点击次数
	public static final int FUNCTION_MSG_GUARDMSG_OPENWINDOW_SHOW = 313;// 加密短信打开加密短信窗口提示窗点击次数
	public static final int FUNCTION_MSG_GUARDMSG_OPENWINDOW_OPEN = 314;// 加密短信打开加密短信窗口提示窗点击开启次数
	public static final int FUNCTION_MSG_GUARDMSG_SETTINGS_OPEN = 315;// 判断新手引导结束加密短信默认设置或者是用户进来开启加密
	public static final int FUNCTION_MSG_GUARDMSG_SETTINGS_CLOSE = 316;// 判断新手引导结束加密短信默认设置或者是用户自己关闭加密

	/**
	 * The lock-message IDs 317 and 318 close the consecutive SMS run, after the encrypted-SMS
	 * guide IDs 312 to 316.
	 */
	public static final int FUNCTION_MSG_LOCKMSG_ADDLOCK_ALL = 317;// 新手引导结束锁联系人
	public static final int FUNCTION_MSG_LOCKMSG_ADDLOCK_ISNOT_CONTACT = 318;// 新手引导短信是锁，非联系人栏加锁次数

	/**
	 * Robot IDs come in show/click pairs, with the show on the odd value and the click on the next
	 * even one. The business-card pair, 345 and 346, is declared here but numbered after 337 to
	 * 344.
	 */
	public static final int FUNCTION_MSG_SMSROBOT_CHONGZHI_SHOW = 327;// 机器人充值功能展现
	public static final int FUNCTION_MSG_SMSROBOT_CHONGZHI_CLICK = 328;// 机器人充值功能展现点击次数
	public static final int FUNCTION_MSG_SMSROBOT_XINYONGKA_SHOW = 329;// 信用卡
	public static final int FUNCTION_MSG_SMSROBOT_XINYONGKA_CLICK = 330;// 信用卡
	public static final int FUNCTION_MSG_SMSROBOT_DITU_SHOW = 331;// 地图
	public static final int FUNCTION_MSG_SMSROBOT_DITU_CLICK = 332;// 地图
	public static final int FUNCTION_MSG_SMSROBOT_KUAIDI_SHOW = 333;// 快递
	public static final int FUNCTION_MSG_SMSROBOT_KUAIDI_CLICK = 334;// 快递
	public static final int FUNCTION_MSG_SMSROBOT_LIULIANG_SHOW = 335;// 流量
	public static final int FUNCTION_MSG_SMSROBOT_LIULIANG_CLICK = 336;// 流量
	public static final int FUNCTION_MSG_SMSROBOT_MINGPIAN_SHOW = 345;// 名片
	public static final int FUNCTION_MSG_SMSROBOT_MINGPIAN_CLICK = 346;// 名片

	public static final int FUNCTION_MSG_BLESSING_CLICK = 337;// 贺卡点击

	/**
	 * Buttons inside the robot popup take 338 to 340. The matching show counter for the reminder
	 * button is declared further down as 350.
	 */
	public static final int FUNCTION_MSG_SMSROBOT_CHONGZHI_POP_CLICK = 338;// 弹窗下的充值按钮
	public static final int FUNCTION_MSG_SMSROBOT_XINYONGKA_POP_CLICK = 339;// 弹窗下的银行
																			// 按钮
	public static final int FUNCTION_MSG_SMSROBOT_TIXING_CLICK = 340;// 弹窗下的待办的按钮
	/**
	 * 341 is a single counter for the birthday-reminder call button, with no show/click partner.
	 */
	public static final int FUNCTION_MSG_BIRTHDAY_NOTIFY_COUNT = 341;	//拨打生日提醒按钮
	
	/**
	 * Public-number SMS actions take 342 to 344, one click counter each for query, handle and
	 * top-up.
	 */
	public static final int FUNCTION_MSG_PUBNUM_CHAXUN_CLICK = 342;//对公短信点击查询
	public static final int FUNCTION_MSG_PUBNUM_BANLI_CLICK = 343;//对公办理
	public static final int FUNCTION_MSG_PUBNUM_CHONGZHI_CLICK = 344;//对公充值

	/**
	 * Values 347 to 349 form a show/open/close triple for the prompt shown after encrypted SMS has
	 * been set up.
	 */
	public static final int FUNCTION_MSG_AFTER_GUARDMSG_OPEN_TXL_SHOW = 347;// 设置了加密短信后展现开启防控骚扰电话提示框
	public static final int FUNCTION_MSG_AFTER_GUARDMSG_OPEN_TXL_OPENCLICK = 348;// 设置了加密短信后展现开启防控骚扰电话提示框点击开启
	public static final int FUNCTION_MSG_AFTER_GUARDMSG_OPEN_TXL_CLOSECLICK = 349;// 设置了加密短信后展现开启防控骚扰电话提示框点击关闭
	/**
	 * Show counter for the reminder popup whose click is FUNCTION_MSG_SMSROBOT_TIXING_CLICK (340).
	 */
	public static final int FUNCTION_MSG_SMSROBOT_TIXING_SHOW = 350;// 弹窗
	/**
	 * Values 351 to 358 are show/click pairs for the SMS safety guide categories. Show is odd and
	 * click is the following even number, as in the robot block.
	 */
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_BANK_SHOW = 351;// 短信安全馆
																						// 点击盾钳之信用卡弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_BANK_CLICK = 352;// 短信安全馆
																							// 点击盾钳之信用卡弹击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_OPERATOR_SHOW = 353;// 短信安全馆
																								// 点击盾钳之电信弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_OPERATOR_CLICK = 354;// 短信安全馆
																								// 点击盾钳之电信点击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_EBANK_SHOW = 355;
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_EBANK_CLICK = 356;
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_TRAVEL_SHOW = 357;
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_DUOQU_TRAVEL_CLICK = 358;

	/**
	 * The safety-guide pairs continue from 359 to 370 with the same odd-show, even-click rule,
	 * ending the 300s SMS block.
	 */
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_SHOW = 359;// 短信安全馆
																			// 点击盾钳管家数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_SAFE_CLICK = 360;// 短信安全馆
																			// 点击盾钳管家点击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_PAY_SHOW = 361;// 短信安全馆
																			// 点击消费记录弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_PAY_CLICK = 362;// 短信安全馆
																			// 点击消费记录点击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_DELIVERY_SHOW = 363;// 短信安全馆
																				// 点击物流运单弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_DELIVERY_CLICK = 364;// 短信安全馆
																				// 点击物流运单点击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_ADDRESS_SHOW = 365;// 短信安全馆
																				// 点击新地址弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_ADDRESS_CLICK = 366;// 短信安全馆
																				// 点击新地址点击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_REVENT_SHOW = 367;// 短信安全馆
																				// 点击回执弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_REVENT_CLICK = 368;// 短信安全馆
																				// 点击回执点击数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_CARDNAME_SHOW = 369;// 短信安全馆
																				// 点击名片弹出数量
	public static final int FUNCTION_MSG_GUIDE_OPEN_TYPE_CARDNAME_CLICK = 370;// 短信安全馆
																				// 点击名片点击数量

	// 联系人
	public static final int FUNCTION_CONTACTS_BIND_STATE = 31;
	/**
	 * Contacts IDs run from 401 to 409. FUNCTION_CONTACTS_BIND_STATE (31) sits far outside this
	 * range among the low-numbered IDs.
	 */
	public static final int FUNCTION_GOTO_CONTACTS_TAB = 401;
	public static final int FUNCTION_CONTACTS_LONG_CLICK = 402;
	public static final int FUNCTION_CONTACTS_DO_SEARCH = 403;
	public static final int FUNCTION_CONTACTS_DO_STAR = 404;
	public static final int FUNCTION_CONTACTS_SETTINGS_USE_SYS_KEYBOARD = 405;
	public static final int FUNCTION_CONTACTS_NUM = 406;
	public static final int FUNCTION_CONTACTS_HAS_SYS_PHOTO = 407;
	public static final int FUNCTION_CONTACTS_HAS_CALLSHOW_PHOTO = 408;
	public static final int FUNCTION_CONTACTS_MERGED_CONTACTS_NUM = 409;

	//用户隐私
	public static final int FUNCTION_PRIVACY_NEW_CHAT = 501;//主界面新建聊天次数
	/**
	 * Values here are not in declaration order: 503 is declared before 502, so read the number
	 * rather than the position when adding a new ID.
	 */
	public static final int FUNCTION_PRIVACY_NEW_CHAT_ADD_PRIVACY_CONTACT=503;//新建聊天增加隐私联系人数量
	public static final int FUNCTION_PRIVACY_NEW_CHAT_ADD_NORMAL_CONTACT =502;//新建聊天增加普通联系人数量
	public static final int FUNCTION_PRIVACY_CHAT_ACTIVITY_SEND_IMAGE=504;//隐私短信页面发送图片数量
	public static final int FUNCTION_PRIVACY_BUDDY_DETAIL_DELETE_CALLLOG_MESSAGE=505;//联系人详情页删除聊天与通话记录
	public static final int FUNCTION_PRIVACY_BUDDY_DETAIL_DELETE_CONTACT = 506; //联系人详情页删除联系人
	public static final int FUNCTION_PRIVACY_BUDDY_DETAIL_RECOVER_CONTACT =507; //联系人详情页恢复到普通联系人
	public static final int FUNCTION_PRIVACY_SETTING_HANGUP_SOUND = 508; //已开启挂断音设置
	public static final int FUNCTION_PRIVACY_SETTING_HANGUP_SILENT= 509; //已开启系统静音设置
	public static final int FUNCTION_PRIVACY_SETTING_FAKE_CALLLOG= 510; //已开启伪造通话记录设置
	
	/**
	 * Values 511 to 513 are count-type IDs for privacy contacts, messages and call logs, and 514
	 * continues the new-chat counters begun at 501 to 503.
	 */
	public static final int FUNCTION_PRIVACY_CONTACT_COUNT = 511;
	public static final int FUNCTION_PRIVACY_MESSAGE_COUNT = 512;
	public static final int FUNCTION_PRIVACY_CALLLOG_COUNT = 513;
	public static final int FUNCTION_PRIVACY_NEW_CHAT_ADD_FREQUENT_CONTACT = 514;

	// 其他
	public static final int FUNCTION_PRECOMPENSATE_SCAN_CLICK_FINISH = 21;// 扫描条主动点击"完成"按钮数量
	/**
	 * The precompensate scan IDs use 21 to 25, 29, 30, 32 and 33. Nothing here uses 26 to 28, and
	 * 31 belongs to FUNCTION_CONTACTS_BIND_STATE.
	 */
	public static final int FUNCTION_PRECOMPENSATE_SCAN_CLICK_TRY_TXL = 22;// 扫描界面通讯录试用开启数量
	public static final int FUNCTION_PRECOMPENSATE_SCAN_CLICK_USE_SYS_TXL = 23;// 扫描界面系统通讯录开启数量
	public static final int FUNCTION_PRECOMPENSATE_SCAN_USE_SYS_OK = 24;// 系统通讯录确认对话框点击“确认”
	public static final int FUNCTION_PRECOMPENSATE_SCAN_USE_SYS_CANCEL = 25;// 系统通讯录确认对话框点击“取消”
	public static final int FUNCTION_PRECOMPENSATE_SCAN_RESULT_SHOW = 32;// 扫描结束显示详情页
	public static final int FUNCTION_PRECOMPENSATE_SCAN_RESULT_SUCCESS_SHOW = 33;// 成功拉起二扫并把主插件升级成功
	public static final int FUNCTION_PRECOMP_PURE_TEXT_DLG_COUNT = 29;// 主插件纯文字托管升级对话框总数
	public static final int FUNCTION_PRECOMP_PURE_TEXT_DLG_OPEN_COUNT = 30;// 主插件纯文字托管升级对话框打开总数

	/**
	 * 2 is the lowest function ID in this interface and is not part of the 21 to 33 scan block.
	 */
	public static final int FUNCTION_PRECOMP_NORMAL_TEXT_DLG_COUNT = 2; // 正常升级提示次数
	/**
	 * Unbind reasons run from 600 to 608, one ID per choice. The separate unbind event itself uses
	 * the low value 9 below.
	 */
	public static final int FUNCTION_UNBIND_DISLIKE_UI_DESIGN = 600;
	public static final int FUNCTION_UNBIND_SOME_FUNC_DISABLE = 601;
	public static final int FUNCTION_UNBIND_DISLIKE_PERFORMANCE = 602;
	public static final int FUNCTION_UNBIND_LACK_NECESSARY_FUNC = 603;
	public static final int FUNCTION_UNBIND_OTHER_NO_THANKS = 604;
	public static final int FUNCTION_UNBIND_GO_TO_CHANGE_SKIN = 605;
	public static final int FUNCTION_UNBIND_TRY_NEW_VERSION = 606;
	public static final int FUNCTION_UNBIND_GIVE_ONCE_CHANGE = 607;
	public static final int FUNCTION_UNBIND_SEND_TO_ME = 608;
	public static final int FUNCTION_UNBIND_TXL = 9;

	// 通知中心换肤
	public static final int FUNCTION_SKIN_ENTRANCE_DIALER = 701; // 拨号界面按钮统计
	/**
	 * Skin IDs 701 to 705: two entrance buttons, an apply count, the applied skin ID and a
	 * switch-time state. 706 in the yellow-page block also falls in this range.
	 */
	public static final int FUNCTION_SKIN_ENTRANCE_SAFECENTER = 702; // 安全中心按钮统计
	public static final int FUNCTION_SKIN_APPLY = 703;// 应用皮肤 数量
	public static final int FUNCTION_SKIN_CURRENT_ID = 704;// 应用皮肤id

	public static final int FUNCTION_SKIN_CHANGED_STATE = 705;// 皮肤换肤平均时间值

}
