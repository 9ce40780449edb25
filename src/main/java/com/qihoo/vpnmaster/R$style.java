/*
 * Maps each style name to an int id. Unlike the layout ids, these values do not follow the order
 * of the names. Fields are sorted by name, with uppercase first, while values run in a separate
 * order. The 45 names cover every number from 2131296256 to 2131296300 exactly once, with no gaps
 * and no repeats. As with the other constants, users get a copy of each value when they are
 * compiled.
 */
package com.qihoo.vpnmaster;

public final class R$style {

	/**
	 * AppBaseTheme (2131296271) and vpn_AppBaseTheme (2131296289) are separate ids; a prefix makes
	 * a different style.
	 */
	public static final int AppBaseTheme = 2131296271;
	public static final int AppTheme = 2131296272;
	public static final int MyTransparent = 2131296282;
	public static final int ProgressBar_Green = 2131296287;
	public static final int Transparent = 2131296286;
	public static final int activity_settings_divider = 2131296276;
	public static final int btn_green = 2131296275;
	/**
	 * This common_dialog (2131296274) is a different number from the layout constant of the same
	 * name in R$layout, so the two cannot be swapped.
	 */
	public static final int common_dialog = 2131296274;
	public static final int dialog = 2131296279;
	public static final int dialog_factory = 2131296278;
	public static final int listview = 2131296277;
	public static final int n_common_dialog = 2131296273;
	public static final int phone_protection_sms_content_edit = 2131296281;
	/**
	 * The 15 names sharing this prefix hold the lowest values, 2131296256 to 2131296270, though
	 * they sort after the lowercase general names.
	 */
	public static final int qihoo_accounts_account_text_style = 2131296261;
	public static final int qihoo_accounts_dialog_exit_style = 2131296270;
	public static final int qihoo_accounts_dialog_style = 2131296269;
	public static final int qihoo_accounts_input_delete_btn_style = 2131296266;
	public static final int qihoo_accounts_input_show_btn_style = 2131296265;
	public static final int qihoo_accounts_input_text_style = 2131296267;
	public static final int qihoo_accounts_link_btn_style = 2131296264;
	public static final int qihoo_accounts_main_btn_style = 2131296262;
	public static final int qihoo_accounts_note_text_style = 2131296259;
	public static final int qihoo_accounts_pwd_input_text_style = 2131296268;
	public static final int qihoo_accounts_second_btn_style = 2131296263;
	public static final int qihoo_accounts_tip_text_style = 2131296260;
	public static final int qihoo_accounts_top_title_back_style = 2131296258;
	public static final int qihoo_accounts_top_title_style = 2131296256;
	public static final int qihoo_accounts_top_title_text_style = 2131296257;
	public static final int tabhost_title = 2131296283;
	public static final int update_dlg_btn_gray = 2131296285;
	public static final int update_dlg_btn_green = 2131296284;
	/**
	 * The 13 vpn_ names fill the top of the range, 2131296288 to 2131296300, in an order unrelated
	 * to their names.
	 */
	public static final int vpn_ActivityDialog = 2131296296;
	public static final int vpn_AnimBottom = 2131296300;
	public static final int vpn_AppBaseTheme = 2131296289;
	public static final int vpn_AppTheme = 2131296290;
	public static final int vpn_CustumDialog = 2131296295;
	public static final int vpn_DialogCustomCheckboxTheme = 2131296291;
	public static final int vpn_FullHeightDialog = 2131296288;
	public static final int vpn_FullScreenDialog = 2131296298;
	public static final int vpn_GuideCheckboxTheme = 2131296292;
	public static final int vpn_GuideImprovePlanCheckboxTheme = 2131296293;
	public static final int vpn_LauncherWorkspaceText = 2131296294;
	public static final int vpn_Theme_AppStartLoadTranslucent = 2131296299;
	public static final int vpn_dialog_text = 2131296297;
	public static final int wifi_dialog = 2131296280;
}
