/*
 * Integer codes that name where a screen was launched from. The values are not contiguous: small
 * numbers up to 70, then 108, a block from 201 to 209, and 1090 and 1091.
 */
package com.qihoo360.plugins.main;

public interface IAppEntry {
	/**
	 * These are static final int literals, so the compiler inlines them into callers. Changing a
	 * value means recompiling every caller.
	 */
	public static final int LAUNCH_FROM_OPT_FUN_APP              = 2;//"快捷管理"
	public static final int LAUNCH_FROM_STRONGBOX                = 10;//"保险柜"
	public static final int LAUNCH_FROM_SHORTCUT_PRIVACY         = 34;// marketplace快捷跳转至"保险柜"
	public static final int LAUNCH_FROM_SHORTCUT_APP_MARKET      = 39;// marketplace快捷跳转至"软件商店"
	public static final int LAUNCH_FROM_APPSTORE_APP_INSTALLED   = 46; // "已安装"按钮点击
	public static final int LAUNCH_FROM_APPSTORE_APP_SYSTEM      = 47; // "系统应用"按钮点击
	public static final int LAUNCH_FROM_APPSTORE_APK_MANAGER     = 48; // "APK管理器" 入口
	public static final int LAUNCH_FROM_APPSTORE_APP_MOVE        = 49; // "应用搬家"按钮点击
	
	/**
	 * Callers compare codes as plain ints, so every value must stay unique across the whole
	 * interface. 70 is declared apart from the 2 to 49 group but must still not collide with it.
	 */
	public static final int LAUNCH_FROM_DADA_MANAGE = 70; // 搭载管理

	public static final int LAUNCH_FROM_CONTACT_PRIVACY        = 55;//通讯录保护
	
	/**
	 * 201 to 209 form one consecutive block. A new code there must take a free value, not reuse
	 * one.
	 */
	public static final int LAUNCH_FROM_ZTE_PRIVACY_APP            = 201;//"保险柜"，没有经过启动加载
	public static final int LAUNCH_FROM_PRIVACY_DESKTOP_FOR_PRIVACY_SPACE = 202;//"隐私保险箱"，没有经过启动加载

	public static final int LAUNCH_FROM_CONTACT_FOR_PRIVACY_SPACE = 203;//"保险柜"，通宝360提醒，的通讯录部分
	public static final int LAUNCH_FROM_NOTIF_PRIVACY_CALL        = 204;//通宝360提醒，电话部分
	public static final int LAUNCH_FROM_NOTIF_PRIVACY_SMS         = 205;//通宝360提醒，短信部分
	public static final int LAUNCH_FROM_SINGLECHAT_FOR_PRIVACY_SPACE = 206;//"保险柜"，单个聊天模式
	public static final int LAUNCH_FROM_CHATLIST_FOR_PRIVACY_SPACE = 207;//"保险柜"，双聊天列表，
	public static final int LAUNCH_FROM_LOCK_NOTIFY_FOR_PRIVACY_SPACE = 208;//锁屏信息，
	public static final int LAUNCH_FROM_PAYGUARD_APP = 209;				
	
	public final static int LAUCH_FROM_PRIVACY = 1090;//隐私页面
	public final static int LAUCH_FROM_PRIVACY_NEED_GO_HOME = 1091;
	public static final int LAUNCH_FROM_360LAUNCHER_PRIVACY = 108;//保险柜
	
}
