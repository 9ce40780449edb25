/*
 * Holds one int constant per layout name, and nothing else: no methods, no instance state. The
 * values start at 2130903040 and rise by exactly one per field, in the same alphabetical order as
 * the names, so every name has its own id. Other code reads these ids by name. Each field is a
 * static final int with a constant initializer, so Java copies the value into every class that
 * uses it when that class is compiled. A changed value only reaches classes that are compiled
 * again.
 */
package com.qihoo.vpnmaster;

/**
 * Only static constants live here, so nothing needs an instance; the final modifier stops
 * subclassing.
 */
public final class R$layout {

	/**
	 * This is the base of the sequence. For example, act_main_part_net is 2130903040 + 1 =
	 * 2130903041, and each later name adds one more.
	 */
	public static final int act_main = 2130903040;
	/**
	 * The sequence is one unbroken run. Adding a name in the middle while keeping it unbroken
	 * would shift every later value by one. Classes compiled against the old numbers would then
	 * point at the wrong entry.
	 */
	public static final int act_main_part_net = 2130903041;
	public static final int act_main_part_plan = 2130903042;
	public static final int act_main_part_save = 2130903043;
	public static final int act_nosave_app_list = 2130903044;
	/**
	 * The list, its _head and its _item ids sit side by side only because their names sort
	 * together. Values follow alphabetical order, not screen structure.
	 */
	public static final int act_nosave_app_list_head = 2130903045;
	public static final int act_nosave_app_list_item = 2130903046;
	public static final int act_nosave_list = 2130903047;
	public static final int act_nosave_list_item = 2130903048;
	public static final int activity_firewall_manage_layout = 2130903049;
	public static final int activity_main = 2130903050;
	public static final int activity_quota_detail = 2130903051;
	public static final int adjust_button_layout = 2130903052;
	public static final int appmgr_upgrade_net_error_view = 2130903053;
	public static final int assist_switcher_toast_view = 2130903054;
	/**
	 * Names are sorted as plain strings, so common_10dp_divider comes before
	 * common_bottom_btns_bar1 because '1' sorts ahead of letters.
	 */
	public static final int common_10dp_divider = 2130903055;
	public static final int common_bottom_btns_bar1 = 2130903056;
	public static final int common_bottom_btns_bar2 = 2130903057;
	public static final int common_checkbox1 = 2130903058;
	public static final int common_dialog = 2130903059;
	public static final int common_edittext2 = 2130903060;
	public static final int common_exception_view = 2130903061;
	public static final int common_list_row1 = 2130903062;
	/**
	 * common_loading_anim and nettraffic_common_loading_anim are different constants with
	 * different values (2130903063 and 2130903132). Sharing part of a name does not make them one
	 * layout.
	 */
	public static final int common_loading_anim = 2130903063;
	public static final int common_loading_circle_dialog = 2130903064;
	public static final int common_popup_row = 2130903065;
	public static final int common_progress_bar1 = 2130903066;
	public static final int common_scroll_picker = 2130903067;
	public static final int common_time_picker = 2130903068;
	public static final int common_title = 2130903069;
	public static final int common_title_bar = 2130903070;
	public static final int common_traffic_dialog_bottom = 2130903071;
	public static final int common_traffic_dialog_title = 2130903072;
	public static final int crash_upload = 2130903073;
	public static final int diagnosis_main_activity = 2130903074;
	public static final int diagnosis_main_fragment = 2130903075;
	public static final int divider = 2130903076;
	public static final int feedback = 2130903077;
	public static final int firewall_manage_listview_item = 2130903078;
	public static final int firewall_opt_white_app_detail = 2130903079;
	public static final int firewall_popupwindow_contentview = 2130903080;
	public static final int firewall_popupwindow_contentview_item = 2130903081;
	public static final int float_big_window = 2130903082;
	public static final int float_big_window_app_item = 2130903083;
	/**
	 * A numbered variant such as float_small_windows2 is a separate id, one above its base name,
	 * because the digit sorts after the end of the shorter name.
	 */
	public static final int float_small_windows = 2130903084;
	public static final int float_small_windows2 = 2130903085;
	public static final int float_window_dialog = 2130903086;
	public static final int float_window_nettraffic_dialog = 2130903087;
	public static final int float_window_nettraffic_gridview_cell = 2130903088;
	public static final int float_window_nettraffic_view = 2130903089;
	public static final int float_window_nettraffic_view2 = 2130903090;
	public static final int float_window_settings_item = 2130903091;
	public static final int float_window_wifisafe_dialog = 2130903092;
	public static final int float_windows = 2130903093;
	public static final int float_windows2 = 2130903094;
	public static final int fragment_firewall_realtime_net_layout = 2130903095;
	public static final int fragment_firewall_thismonth_flow_layout = 2130903096;
	public static final int fragment_quota_detail = 2130903097;
	public static final int get_root_activity = 2130903098;
	public static final int get_root_on_pc_activity = 2130903099;
	public static final int guide_page_main_item_one = 2130903100;
	public static final int large_number_view = 2130903101;
	public static final int main_buy_traffic_error_view = 2130903102;
	public static final int main_not_support_traffic_error_view = 2130903103;
	public static final int main_notify_partition = 2130903104;
	public static final int main_notify_partition_red = 2130903105;
	public static final int main_notify_partition_whiteskin = 2130903106;
	public static final int main_notify_partition_whiteskin_red = 2130903107;
	/**
	 * The plain, _v5 and _v6 screen names are three distinct ids, 2130903108 to 2130903110.
	 * Picking among them is left to the code that reads them.
	 */
	public static final int main_screen_miui_layout = 2130903108;
	public static final int main_screen_miui_layout_v5 = 2130903109;
	public static final int main_screen_miui_layout_v6 = 2130903110;
	public static final int my_about = 2130903111;
	public static final int my_user_info = 2130903112;
	public static final int net_api_validate = 2130903113;
	public static final int net_month_warning_progress = 2130903114;
	public static final int net_total_settings = 2130903115;
	public static final int net_traffic_app_firewall_dialog = 2130903116;
	public static final int net_traffic_common_title_bar_layout = 2130903117;
	public static final int net_traffic_dialog_middle_view = 2130903118;
	public static final int net_traffic_dialog_month_remind = 2130903119;
	public static final int net_traffic_firewall_group_item = 2130903120;
	public static final int net_traffic_main_activity = 2130903121;
	public static final int net_traffic_main_traffic_pager = 2130903122;
	public static final int net_traffic_manul_adjust = 2130903123;
	public static final int net_traffic_number_picker = 2130903124;
	public static final int net_traffic_quota_detail_activity_v2 = 2130903125;
	public static final int net_traffic_quota_setting = 2130903126;
	public static final int net_traffic_time_picker = 2130903127;
	public static final int net_traffic_time_picker_dialog = 2130903128;
	public static final int net_unicom_traffic_order_dialog = 2130903129;
	public static final int netspeed_measure_result_activity = 2130903130;
	public static final int netspeed_measure_share_activity = 2130903131;
	public static final int nettraffic_common_loading_anim = 2130903132;
	public static final int nettraffic_firewall_activity = 2130903133;
	public static final int nettraffic_firewall_head_view = 2130903134;
	public static final int nettraffic_firewall_powerful_list = 2130903135;
	public static final int network_speed_measure_activity = 2130903136;
	public static final int notify_alert_auto_cancel = 2130903137;
	public static final int notify_auto_cancel = 2130903138;
	public static final int password_edit_text = 2130903139;
	/**
	 * This block of 21 names that share one prefix runs from 2130903140 to 2130903160 without a
	 * gap. Adding a name with that prefix would move every id after it.
	 */
	public static final int qihoo_accounts_add_account_activity = 2130903140;
	public static final int qihoo_accounts_dialog_do_error = 2130903141;
	public static final int qihoo_accounts_dialog_doing = 2130903142;
	public static final int qihoo_accounts_findpwd_mobile_captcha_view = 2130903143;
	public static final int qihoo_accounts_findpwd_mobile_view = 2130903144;
	public static final int qihoo_accounts_findpwd_save_pwd_view = 2130903145;
	public static final int qihoo_accounts_findpwd_view = 2130903146;
	public static final int qihoo_accounts_login_view = 2130903147;
	public static final int qihoo_accounts_qaet_item = 2130903148;
	public static final int qihoo_accounts_qaet_view = 2130903149;
	public static final int qihoo_accounts_register_down_sms_captcha_view = 2130903150;
	public static final int qihoo_accounts_register_down_sms_view = 2130903151;
	public static final int qihoo_accounts_register_email_active_view = 2130903152;
	public static final int qihoo_accounts_register_email_view = 2130903153;
	public static final int qihoo_accounts_register_up_sms_view = 2130903154;
	public static final int qihoo_accounts_register_view = 2130903155;
	public static final int qihoo_accounts_select_account_activity = 2130903156;
	public static final int qihoo_accounts_select_account_item = 2130903157;
	public static final int qihoo_accounts_top_title = 2130903158;
	public static final int qihoo_accounts_webview_activity = 2130903159;
	public static final int qihoo_accounts_webview_top_title = 2130903160;
	public static final int quota_detail_progress_layout = 2130903161;
	public static final int quota_detail_subpackage_item = 2130903162;
	public static final int root_getting_dialog = 2130903163;
	public static final int scan_fee_sim_ownership = 2130903164;
	public static final int setting_protect = 2130903165;
	public static final int single_choice_dialog = 2130903166;
	public static final int single_choice_item = 2130903167;
	public static final int splashscreen = 2130903168;
	/**
	 * t_common_dialog (2130903169) and common_dialog (2130903059) are unrelated values. The class
	 * R$style also has a common_dialog, with a different number, so the class a name is read
	 * through decides the id.
	 */
	public static final int t_common_dialog = 2130903169;
	public static final int traffic_firewall_item = 2130903170;
	public static final int traffic_order_activity = 2130903171;
	public static final int traffic_order_validate_dialog = 2130903172;
	public static final int update_dlg_layout = 2130903173;
	public static final int update_notify = 2130903174;
	public static final int update_progress_notify = 2130903175;
	public static final int update_screen = 2130903176;
	/**
	 * The seven v_save_detail names take 2130903177 to 2130903183. The bare v_save_detail sorts
	 * first because it is a prefix of the others.
	 */
	public static final int v_save_detail = 2130903177;
	public static final int v_save_detail_child_clock = 2130903178;
	public static final int v_save_detail_child_icon = 2130903179;
	public static final int v_save_detail_child_top = 2130903180;
	public static final int v_save_detail_group_item = 2130903181;
	public static final int v_save_detail_head = 2130903182;
	public static final int v_save_detail_none = 2130903183;
	public static final int view_pager_with_title_strip = 2130903184;
	public static final int vpn_mobilenet_forbid_tip = 2130903185;
	public static final int vpn_toast_define = 2130903186;
	public static final int weibo_login = 2130903187;
	public static final int weibo_publish = 2130903188;
	public static final int weibo_screen_shot = 2130903189;
	public static final int weibo_share = 2130903190;
	/**
	 * The last value is 2130903040 + 151 = 2130903191, which confirms 152 constants with no gaps
	 * or repeats.
	 */
	public static final int zz_sim_chooser_layout = 2130903191;
}
