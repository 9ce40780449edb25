/*
 * Defines a fixed table of named int identifiers and nothing else: no method reads, combines or
 * changes them, so other code only looks them up by name. Two kinds of member sit side by side.
 * Fields given a literal where they are declared are constant variables, and the compiler copies
 * their values into each class that names them. Blank finals get their values from the static
 * initializer at the bottom and are read from this class at run time once it has been initialized.
 * Apart from that initializer, no state or call order is involved.
 */
package unnamed;

/**
 * Being final, the class can't be extended. With no constructor written, Java supplies a public
 * no-argument one, though an instance would hold nothing since every member is static.
 */
public final class ResourceIds {
    /**
     * The literal initializer makes this a compile-time constant, so 2131428182, the largest value
     * in the class, is inlined into callers. Editing it here leaves already-compiled callers with
     * the old value until they are rebuilt, and it is allowed as a switch case label.
     */
    public static final int action_settings = 2131428182;
    /**
     * Left blank here and set to 2131427574 in the static block, so it is not a constant
     * expression. It can't be a case label or part of another compile-time constant, and each read
     * goes through this class, triggering its initialization first.
     */
    public static final int apk_icon;
    /**
     * apk_icon, apk_kill, apk_sneak and apk_speed take the consecutive values 2131427574 through
     * 2131427577, all assigned in the static block rather than here.
     */
    public static final int apk_kill;
    public static final int apk_sneak;
    public static final int apk_speed;
    /**
     * These three inline values, 2131427614 to 2131427616, directly follow tv_text at 2131427612
     * and dialog_conent_tv at 2131427613.
     */
    public static final int bottom_btn_layout = 2131427614;
    public static final int btn_closed = 2131427615;
    public static final int btn_start = 2131427616;
    /**
     * Set below to 2131427800. increment, timepicker_input and decrement follow it at 2131427801,
     * 2131427802 and 2131427803.
     */
    public static final int button_bar;
    /**
     * category_row (2131428054) and city_row (2131428052) interleave with province_row at
     * 2131428051 and operator_row at 2131428053, so name order and value order disagree here.
     */
    public static final int category_row;
    public static final int city_row;
    /**
     * Every common_ identifier except common_edt_root and common_pop_root is a blank final filled
     * in by the static block, so only those two from this family can be used where Java demands a
     * constant expression.
     */
    public static final int common_btn_bar;
    public static final int common_btn_left;
    public static final int common_btn_middle;
    public static final int common_btn_right;
    public static final int common_check;
    public static final int common_check_root;
    public static final int common_dialog_root;
    public static final int common_edt_middle;
    /**
     * Inline at 2131427469, right after common_btn_bar (2131427468) and before common_img_left
     * (2131427470), both of which are assigned in the static block.
     */
    public static final int common_edt_root = 2131427469;
    public static final int common_img_back;
    public static final int common_img_button;
    public static final int common_img_icon;
    public static final int common_img_left;
    public static final int common_img_right;
    public static final int common_img_setting;
    public static final int common_img_title_left;
    public static final int common_img_title_right;
    public static final int common_ll_bottom;
    public static final int common_ll_btns;
    public static final int common_ll_content;
    public static final int common_ll_content_parent;
    public static final int common_ll_left;
    public static final int common_ll_middle;
    public static final int common_ll_right;
    public static final int common_ll_root;
    public static final int common_ll_title_bar;
    public static final int common_loading_bg;
    public static final int common_loading_icon;
    public static final int common_loading_symbol;
    public static final int common_loading_text;
    public static final int common_pick_hour;
    public static final int common_pick_list;
    public static final int common_pick_minute;
    public static final int common_pick_second;
    public static final int common_picker_arrow;
    public static final int common_picker_arrow_bottom;
    public static final int common_picker_arrow_top;
    public static final int common_picker_dv;
    public static final int common_picker_root;
    public static final int common_picker_split_hm;
    public static final int common_picker_split_ms;
    /**
     * Inline at 2131427488, it sits numerically between the blank finals common_loading_symbol
     * (2131427487) and common_row_title (2131427489). The inline and static-block values therefore
     * interleave in one range rather than forming two separate ones.
     */
    public static final int common_pop_root = 2131427488;
    public static final int common_progress_bar;
    public static final int common_progress_bar_bg;
    public static final int common_red_point;
    public static final int common_row_img;
    public static final int common_row_title;
    public static final int common_title_bar_shadow;
    public static final int common_titlebar_root;
    public static final int common_tv_content;
    public static final int common_tv_setting;
    public static final int common_tv_status;
    public static final int common_tv_summary;
    public static final int common_tv_title;
    public static final int common_txt_content;
    public static final int common_txt_left;
    public static final int common_txt_title;
    public static final int container = 2131427517;
    /**
     * Inline at 2131427362. The exam_selected_tool_ identifiers follow it from 2131427363, and
     * paysafe_main_top_area_view_id takes 2131427373 right after them.
     */
    public static final int cost_guard_main_top_area_view_id = 2131427362;
    public static final int curr_conn_apks;
    public static final int curr_conn_speed;
    public static final int curr_netdevice_icon = 2131427556;
    public static final int decrement;
    public static final int dialog_conent_lv;
    public static final int dialog_conent_tv = 2131427613;
    /**
     * Fields are ordered by name, not value. dialog_delete_contact_confirmation holds 2131427332,
     * while dialog_digit_input_action_menu, declared after it, holds 2131427331, so no value can
     * be inferred from a field's position.
     */
    public static final int dialog_delete_all_callslog = 2131427329;
    public static final int dialog_delete_callslog_the_number = 2131427330;
    public static final int dialog_delete_contact_confirmation = 2131427332;
    public static final int dialog_digit_input_action_menu = 2131427331;
    public static final int dialog_left_btn;
    public static final int dialog_title_tv;
    /**
     * Items 1 to 6 run from 2131427364 to 2131427369 and the two separator lines take 2131427370
     * and 2131427371. The title, though declared before them, comes last at 2131427372.
     */
    public static final int exam_selected_tool_container = 2131427363;
    public static final int exam_selected_tool_item_1 = 2131427364;
    public static final int exam_selected_tool_item_2 = 2131427365;
    public static final int exam_selected_tool_item_3 = 2131427366;
    public static final int exam_selected_tool_item_4 = 2131427367;
    public static final int exam_selected_tool_item_5 = 2131427368;
    public static final int exam_selected_tool_item_6 = 2131427369;
    public static final int exam_selected_tool_item_title = 2131427372;
    public static final int exam_selected_tool_sep_line_hori_1 = 2131427370;
    public static final int exam_selected_tool_sep_line_hori_2 = 2131427371;
    /**
     * firewall_group_title (2131427755) is lower than firewall_group_arrow (2131427756) despite
     * sorting after it. firewall_group_item jumps to 2131428070, just before the firewall_item_
     * values 2131428071 to 2131428077.
     */
    public static final int firewall_group_arrow = 2131427756;
    public static final int firewall_group_item = 2131428070;
    public static final int firewall_group_title = 2131427755;
    public static final int firewall_head_loading_dot = 2131427879;
    public static final int firewall_head_loading_layout = 2131427877;
    public static final int firewall_head_loading_text = 2131427878;
    public static final int firewall_head_opt_arrow = 2131427874;
    public static final int firewall_head_opt_btn = 2131427875;
    public static final int firewall_head_opt_count = 2131427871;
    public static final int firewall_head_opt_count_layout = 2131427870;
    public static final int firewall_head_opt_result_layout = 2131427876;
    public static final int firewall_head_opt_stub = 2131427873;
    public static final int firewall_head_opt_unit = 2131427872;
    /**
     * The firewall_head_ identifiers run from this root at 2131427869 up to
     * firewall_head_loading_dot at 2131427879, with firewall_title_bar (2131427880) and
     * firewall_head_view (2131427883) following.
     */
    public static final int firewall_head_root_layout = 2131427869;
    public static final int firewall_head_view = 2131427883;
    public static final int firewall_item_arrow = 2131428076;
    public static final int firewall_item_back = 2131428074;
    public static final int firewall_item_icon = 2131428071;
    public static final int firewall_item_label = 2131428072;
    public static final int firewall_item_total = 2131428073;
    public static final int firewall_item_type_text = 2131428075;
    public static final int firewall_item_white = 2131428077;
    public static final int firewall_list_float_view = 2131427884;
    public static final int firewall_loading = 2131427425;
    public static final int firewall_loading_view = 2131427868;
    public static final int firewall_opt_white_detail_done = 2131427549;
    public static final int firewall_opt_white_detail_done_tip = 2131427550;
    public static final int firewall_opt_white_detail_title_bar = 2131427547;
    public static final int firewall_popupwindow_contentview_item_text = 2131427553;
    public static final int firewall_popupwindow_list = 2131427552;
    public static final int firewall_title_bar = 2131427880;
    public static final int firewall_white_app_list = 2131427548;
    public static final int firewall_white_app_onekey_btn = 2131427551;
    /**
     * Set below to 2131427584 and 2131427585, just before the inline float_dialog_icon at
     * 2131427586. float_checkbox (2131427583) and float_dialog_msg (2131427582) are also inline.
     */
    public static final int float_btn_left;
    public static final int float_btn_right;
    public static final int float_checkbox = 2131427583;
    public static final int float_dialog_icon = 2131427586;
    public static final int float_dialog_msg = 2131427582;
    public static final int float_window_dialog_viewstub = 2131427623;
    public static final int float_window_icon_status_net = 2131427620;
    public static final int float_window_interruption_free = 2131427622;
    public static final int float_window_interruption_free_container = 2131427621;
    public static final int float_window_net_tip = 2131427619;
    public static final int float_window_nettraffic_tag = 2131427358;
    /**
     * Set below to 2131427593, between two inline neighbours: nettraffic_main_container at
     * 2131427592 and float_window_nettraffic_title_setting at 2131427594.
     */
    public static final int float_window_nettraffic_title_netInfo;
    public static final int float_window_nettraffic_title_setting = 2131427594;
    /**
     * float_window_progress at 2131427618 through float_window_dialog_viewstub at 2131427623 form
     * an unbroken run just after layout_float_main at 2131427617.
     */
    public static final int float_window_progress = 2131427618;
    public static final int float_window_set_list_name;
    public static final int float_window_set_list_summary;
    public static final int flow_net_intercept_listview = 2131427882;
    public static final int framelayout = 2131427881;
    public static final int group_item_layout = 2131427754;
    public static final int header = 2131427689;
    /**
     * Set below to 2131427571, inside the run that starts with ll_run_app at 2131427568 and ends
     * with nettraffic_activity_gridview_cell at 2131427573.
     */
    public static final int horizontalListView;
    /**
     * hour and minute are set below to 2131427832 and 2131427833, followed by
     * net_traffic_time_start (2131427834) and net_traffic_time_end (2131427835).
     */
    public static final int hour;
    public static final int image;
    public static final int img_words = 2131428165;
    public static final int increment;
    public static final int item_icon;
    public static final int item_name;
    public static final int items = 2131427692;
    public static final int iv_close_floatwindow;
    public static final int layout_float_interrpt_free_setting_container;
    public static final int layout_float_main = 2131427617;
    public static final int ll_no_app;
    public static final int ll_run_app;
    public static final int ll_small_floatwindow_layout;
    public static final int ll_state_icon = 2131427561;
    /**
     * The main_bottom_ identifiers occupy 2131427761 to 2131427766. The layout comes before the
     * divider, and each save or net-manage layout sits one below its label.
     */
    public static final int main_bottom_divider = 2131427762;
    public static final int main_bottom_layout = 2131427761;
    public static final int main_bottom_net_manage = 2131427766;
    public static final int main_bottom_net_manage_layout = 2131427765;
    public static final int main_bottom_save = 2131427764;
    public static final int main_bottom_save_layout = 2131427763;
    public static final int main_content_layout = 2131427770;
    public static final int main_content_viewpager = 2131427771;
    public static final int main_nettraffic_netspeed = 2131427777;
    public static final int main_nettraffic_total_layout = 2131427778;
    public static final int main_nettraffic_total_txt = 2131427779;
    public static final int main_nettraffic_vpn_open = 2131427776;
    public static final int main_nettraffic_vpn_tips = 2131427773;
    public static final int main_nettraffic_vpn_tips_left = 2131427774;
    public static final int main_nettraffic_vpn_tips_right = 2131427775;
    public static final int main_notify_block_layout = 2131427359;
    public static final int main_notify_block_status = 2131427336;
    public static final int main_notify_call = 2131427342;
    public static final int main_notify_call_2 = 2131427344;
    public static final int main_notify_call_icon = 2131427343;
    public static final int main_notify_call_layout = 2131427341;
    /**
     * main_notify_layout at 2131427333 opens the main_notify_ run, which ends with
     * main_notify_net_traffic_label at 2131427346. notification_level and notification_value
     * continue at 2131427347 and 2131427348, but main_notify_block_layout stands apart at
     * 2131427359.
     */
    public static final int main_notify_layout = 2131427333;
    public static final int main_notify_logo = 2131427334;
    public static final int main_notify_net_traffic_label = 2131427346;
    public static final int main_notify_net_traffic_percent = 2131427345;
    public static final int main_notify_sms = 2131427338;
    public static final int main_notify_sms_2 = 2131427340;
    public static final int main_notify_sms_icon = 2131427339;
    public static final int main_notify_sms_layout = 2131427337;
    public static final int main_notify_text = 2131427335;
    public static final int main_title_bar_more = 2131427760;
    public static final int main_title_layout = 2131427758;
    public static final int main_title_logo = 2131427759;
    public static final int main_traffic_circle_view = 2131427772;
    public static final int minute;
    /**
     * single_upgrade_task_info (2131427349), upgrade_notify_title (2131427350), update_progressbar
     * (2131427351) and upgrade_task_count (2131427352) precede this value, and the update_ texts
     * continue to 2131427357.
     */
    public static final int muti_upgrade_task_info = 2131427353;
    /**
     * The my_about_ identifiers split into two ranges: 2131427690 to 2131427697, and the three
     * protocol entries at 2131428058 to 2131428060.
     */
    public static final int my_about_ball = 2131427690;
    public static final int my_about_bbs = 2131427693;
    public static final int my_about_license_protocol = 2131428058;
    public static final int my_about_private = 2131427696;
    public static final int my_about_protect_protocol = 2131428059;
    public static final int my_about_qq = 2131427695;
    public static final int my_about_question_diagnosis = 2131427697;
    public static final int my_about_user_protocol = 2131428060;
    public static final int my_about_website = 2131427694;
    /**
     * Within net_api_, only net_api_validate_loading_text, net_api_validate_remind and
     * net_api_validate_root_layout are inline. The other seven are assigned below, covering
     * 2131427703 to 2131427709.
     */
    public static final int net_api_request_code_btn;
    public static final int net_api_validate_code_value;
    public static final int net_api_validate_content_layout;
    public static final int net_api_validate_description;
    public static final int net_api_validate_loading_layout;
    public static final int net_api_validate_loading_text = 2131427710;
    public static final int net_api_validate_phone_number;
    public static final int net_api_validate_progress;
    public static final int net_api_validate_remind = 2131427702;
    public static final int net_api_validate_root_layout = 2131427701;
    public static final int net_btn_mgr;
    public static final int net_error_view = 2131427449;
    public static final int net_float_window_preference = 2131427737;
    public static final int net_month_warning_progress = 2131427711;
    public static final int net_month_warning_txt = 2131427712;
    /**
     * Each card2 setting is exactly 9 above its card1 counterpart. This close-GPRS entry is
     * 2131427725 for card1 and 2131427734 for card2, and net_setting_total_card1_quota at
     * 2131427721 pairs with card2's 2131427730.
     */
    public static final int net_setting_close_gprs_card1 = 2131427725;
    public static final int net_setting_close_gprs_card2 = 2131427734;
    public static final int net_setting_group_general = 2131427735;
    /**
     * net_setting_group_sim1 (2131427717) and net_setting_group_sim2 (2131427726) open the two
     * blocks of nine. The zz_ headline_sim1 and headline_sim2 entries follow them at 2131427718
     * and 2131427727.
     */
    public static final int net_setting_group_sim1 = 2131427717;
    public static final int net_setting_group_sim2 = 2131427726;
    public static final int net_setting_month_threshold_card1 = 2131427724;
    public static final int net_setting_month_threshold_card2 = 2131427733;
    public static final int net_setting_nosave_app_layout = 2131427740;
    public static final int net_setting_top_divide = 2131427715;
    public static final int net_setting_total_auto_adjust = 2131427739;
    public static final int net_setting_total_card1_quota = 2131427721;
    public static final int net_setting_total_card2_quota = 2131427730;
    public static final int net_setting_total_isp1 = 2131427720;
    public static final int net_setting_total_isp2 = 2131427729;
    public static final int net_setting_total_parent = 2131427714;
    public static final int net_setting_used_card1 = 2131427723;
    public static final int net_setting_used_card2 = 2131427732;
    public static final int net_setting_used_layout_card1 = 2131427722;
    public static final int net_setting_used_layout_card2 = 2131427731;
    /**
     * In the static block, net_state_icon_yellow gets 2131427563 and net_state_icon_red gets
     * 2131427564, the reverse of their declared order. net_state_text and net_tip follow at
     * 2131427565 and 2131427566.
     */
    public static final int net_state_icon;
    public static final int net_state_icon_red;
    public static final int net_state_icon_yellow;
    public static final int net_state_text;
    public static final int net_tip;
    public static final int net_traffic_app_firewall_msg = 2131427741;
    public static final int net_traffic_app_firewall_no_reminder = 2131427742;
    public static final int net_traffic_dialog_checkbox;
    public static final int net_traffic_dialog_des;
    public static final int net_traffic_dialog_link;
    public static final int net_traffic_dialog_tip;
    public static final int net_traffic_iccid_dialog_content;
    public static final int net_traffic_setting_title_bar;
    /**
     * The two tab identifiers, 2131427768 and 2131427769, fall between page_midle_tab_layout
     * (2131427767) and main_content_layout (2131427770).
     */
    public static final int net_traffic_tab_card1 = 2131427768;
    public static final int net_traffic_tab_card2 = 2131427769;
    public static final int net_traffic_time_end;
    public static final int net_traffic_time_start;
    public static final int net_traffic_total_dialog_checkbox;
    public static final int net_traffic_total_dialog_content;
    public static final int net_traffic_total_setting_container = 2131427713;
    public static final int nettraffic_activity_gridview_cell = 2131427573;
    /**
     * Inline and blank finals alternate here. nettraffic_apk_kill and nettraffic_apk_sneak are
     * inline at 2131427588 and 2131427589, while icon, label and speed are set below to
     * 2131427587, 2131427590 and 2131427591.
     */
    public static final int nettraffic_apk_icon;
    public static final int nettraffic_apk_kill = 2131427588;
    public static final int nettraffic_apk_label;
    public static final int nettraffic_apk_sneak = 2131427589;
    public static final int nettraffic_apk_speed;
    public static final int nettraffic_body;
    public static final int nettraffic_discount_time_set;
    public static final int nettraffic_enter_trafficstatic;
    public static final int nettraffic_firewall_root_layout = 2131427867;
    public static final int nettraffic_floatview_show_only_home;
    public static final int nettraffic_floatview_show_over_notification;
    public static final int nettraffic_floatview_show_switch;
    public static final int nettraffic_free_time_set;
    public static final int nettraffic_full_bk;
    public static final int nettraffic_gridview = 2131427599;
    public static final int nettraffic_gridview_container = 2131427570;
    public static final int nettraffic_head;
    public static final int nettraffic_hide_container;
    public static final int nettraffic_main_container = 2131427592;
    public static final int nettraffic_month_used_tip = 2131427603;
    public static final int nettraffic_netinfo_panel = 2131427598;
    public static final int nettraffic_nonenetapk;
    public static final int nettraffic_progress = 2131427602;
    public static final int nettraffic_setting = 2131427597;
    public static final int nettraffic_setting_container;
    public static final int nettraffic_settings_manager_parent = 2131427604;
    public static final int nettraffic_viewstub;
    public static final int network_setting = 2131427450;
    public static final int notification_level = 2131427347;
    public static final int notification_value = 2131427348;
    public static final int notify_call_icon_layout = 2131427360;
    public static final int notify_sms_icon_layout = 2131427361;
    public static final int operator_row;
    public static final int page_midle_tab_layout = 2131427767;
    public static final int password_edit_text;
    public static final int paysafe_main_top_area_view_id = 2131427373;
    public static final int province_row;
    /**
     * The quota_detail_ identifiers are all inline, running from quota_detail_root_container at
     * 2131427804 to quota_detail_line_3 at 2131427822. traffic_quota_setting_container then takes
     * 2131427823.
     */
    public static final int quota_detail_adjust_view = 2131427807;
    public static final int quota_detail_jyb_icon = 2131427818;
    public static final int quota_detail_jyb_label = 2131427819;
    public static final int quota_detail_jyb_layout = 2131427817;
    public static final int quota_detail_line_1 = 2131427820;
    public static final int quota_detail_line_2 = 2131427821;
    public static final int quota_detail_line_3 = 2131427822;
    public static final int quota_detail_quota_info_text = 2131427808;
    public static final int quota_detail_root_container = 2131427804;
    public static final int quota_detail_summary_layout = 2131427806;
    public static final int quota_detail_title_bar = 2131427805;
    public static final int quota_detail_traffic_icon = 2131427810;
    public static final int quota_detail_traffic_label = 2131427811;
    public static final int quota_detail_traffic_layout = 2131427809;
    public static final int quota_detail_traffic_value1 = 2131427812;
    public static final int quota_detail_traffic_value2 = 2131427813;
    public static final int quota_detail_wlan_icon = 2131427815;
    public static final int quota_detail_wlan_label = 2131427816;
    public static final int quota_detail_wlan_layout = 2131427814;
    public static final int scan_fee_sim_ownership_scroll;
    public static final int screen_shot;
    public static final int setting_switcher;
    /**
     * share_wx_friend and share_wx_friends differ by one letter but hold different values,
     * 2131428172 and 2131428173. A typo therefore silently picks the other identifier instead of
     * failing to compile.
     */
    public static final int share_wx_friend;
    public static final int share_wx_friends;
    public static final int sim_ownership_button_bar;
    public static final int single_upgrade_task_info = 2131427349;
    public static final int text;
    public static final int timepicker_input;
    /**
     * Numeric order here is back, title, more, help (2131427743 to 2131427746), not the
     * alphabetical order in which they are declared.
     */
    public static final int title_bar_back;
    public static final int title_bar_help;
    public static final int title_bar_more;
    public static final int title_bar_title;
    /**
     * Six traffic_correct_ names are inline, including this container at 2131427780, and the other
     * fourteen are set below. Together the twenty names cover every value from 2131427780 to
     * 2131427799 once.
     */
    public static final int traffic_correct_container = 2131427780;
    public static final int traffic_correct_sms;
    public static final int traffic_correct_sms_body;
    public static final int traffic_correct_sms_code_edittext;
    public static final int traffic_correct_sms_mes_button;
    public static final int traffic_correct_sms_mes_text;
    public static final int traffic_correct_sms_mes_title = 2131427791;
    public static final int traffic_correct_sms_number_edittext;
    public static final int traffic_correct_sms_send = 2131427794;
    public static final int traffic_correct_sms_send_button;
    public static final int traffic_correct_sms_send_tip;
    public static final int traffic_correct_sms_send_title = 2131427795;
    public static final int traffic_correct_sms_send_to = 2131427797;
    public static final int traffic_correct_used = 2131427782;
    public static final int traffic_correct_used_edittext;
    public static final int traffic_correct_used_edittext_free;
    public static final int traffic_correct_used_free;
    public static final int traffic_correct_used_free_layout;
    public static final int traffic_correct_used_free_title;
    public static final int traffic_correct_used_title;
    public static final int traffic_main = 2131427757;
    /**
     * With nettraffic_free_time_set and nettraffic_discount_time_set, the seven traffic_quota_
     * names fill 2131427823 to 2131427831 without gaps. Only traffic_quota_setting_container is
     * inline.
     */
    public static final int traffic_quota_discount_time_hide;
    public static final int traffic_quota_free_time_hide;
    public static final int traffic_quota_free_time_value_edittext;
    public static final int traffic_quota_setting_container = 2131427823;
    public static final int traffic_quota_setting_discount_show_icon;
    public static final int traffic_quota_setting_free_show_icon;
    public static final int traffic_quota_value_edittext;
    /**
     * traffic_value_day_container and traffic_value_day_edittext are set below to 2131428055 and
     * 2131428056, between category_row (2131428054) and sim_ownership_button_bar (2131428057).
     */
    public static final int traffic_value_day_container;
    public static final int traffic_value_day_edittext;
    public static final int tv_run_text = 2131427569;
    public static final int tv_small_floatwindow_conntype;
    public static final int tv_small_floatwindow_netspeed;
    public static final int tv_text = 2131427612;
    /**
     * unexpected_traffic_remind (2131427738) sits among the net_ settings, between
     * net_float_window_preference at 2131427737 and net_setting_total_auto_adjust at 2131427739.
     */
    public static final int unexpected_traffic_remind = 2131427738;
    public static final int update_desc_text = 2131427357;
    public static final int update_notify_logo = 2131427354;
    public static final int update_notify_text = 2131427355;
    public static final int update_progressbar = 2131427351;
    public static final int update_summary_text = 2131427356;
    public static final int upgrade_notify_title = 2131427350;
    public static final int upgrade_task_count = 2131427352;
    /**
     * username_edit is set below to 2131427698. The inline username_edit_divider follows at
     * 2131427699, then password_edit_text, set below to 2131427700.
     */
    public static final int username_edit;
    public static final int username_edit_divider = 2131427699;
    public static final int version = 2131427691;
    /**
     * These names and their neighbours run from 2131428160 to 2131428173 in this sequence: login
     * title bar and button, publish title bar and send, then text, img_words, image, words,
     * follow, screen_shot and the four share entries.
     */
    public static final int weibo_follow;
    public static final int weibo_login_btn;
    public static final int weibo_login_title_bar;
    public static final int weibo_publish_send;
    public static final int weibo_publish_title_bar;
    public static final int weibo_share_sms;
    public static final int weibo_share_weibo;
    public static final int words;
    /**
     * The zz_ names are inline and sort last, yet their values fall inside the net_setting_ range,
     * from serviceopen at 2131427716 to headline3 at 2131427736.
     */
    public static final int zz_net_setting_total_headline1 = 2131427719;
    public static final int zz_net_setting_total_headline2 = 2131427728;
    public static final int zz_net_setting_total_headline3 = 2131427736;
    public static final int zz_net_setting_total_headline_serviceopen = 2131427716;
    public static final int zz_net_setting_total_headline_sim1 = 2131427718;
    public static final int zz_net_setting_total_headline_sim2 = 2131427727;

    static {
        // Runs once when the class is initialized, before any blank final above can be observed by
        // other classes. Java requires each blank final to be definitely assigned exactly once
        // here, so dropping a line or assigning a field twice fails to compile, and any new blank
        // final needs its own line.
        apk_icon = 2131427574;
        apk_kill = 2131427575;
        apk_sneak = 2131427576;
        apk_speed = 2131427577;
        button_bar = 2131427800;
        category_row = 2131428054;
        city_row = 2131428052;
        common_btn_bar = 2131427468;
        common_btn_left = 2131427453;
        common_btn_middle = 2131427454;
        common_btn_right = 2131427455;
        common_check = 2131427456;
        common_check_root = 2131427457;
        common_dialog_root = 2131427459;
        common_edt_middle = 2131427472;
        common_img_back = 2131427509;
        common_img_button = 2131427458;
        common_img_icon = 2131427478;
        common_img_left = 2131427470;
        common_img_right = 2131427473;
        common_img_setting = 2131427511;
        common_img_title_left = 2131427462;
        common_img_title_right = 2131427464;
        common_ll_bottom = 2131427467;
        common_ll_btns = 2131427452;
        common_ll_content = 2131427465;
        common_ll_content_parent = 2131427460;
        common_ll_left = 2131427477;
        common_ll_middle = 2131427479;
        common_ll_right = 2131427482;
        common_ll_root = 2131427451;
        common_ll_title_bar = 2131427461;
        common_loading_bg = 2131427485;
        common_loading_icon = 2131427484;
        common_loading_symbol = 2131427487;
        common_loading_text = 2131427486;
        common_pick_hour = 2131427499;
        common_pick_list = 2131427495;
        common_pick_minute = 2131427501;
        common_pick_second = 2131427503;
        common_picker_arrow = 2131427496;
        common_picker_arrow_bottom = 2131427498;
        common_picker_arrow_top = 2131427497;
        common_picker_dv = 2131427494;
        common_picker_root = 2131427493;
        common_picker_split_hm = 2131427500;
        common_picker_split_ms = 2131427502;
        common_progress_bar = 2131427492;
        common_progress_bar_bg = 2131427491;
        common_red_point = 2131427512;
        common_row_img = 2131427490;
        common_row_title = 2131427489;
        common_title_bar_shadow = 2131427513;
        common_titlebar_root = 2131427508;
        // 2131427328 is the smallest value in the class, one below dialog_delete_all_callslog. The
        // remaining common_ values assigned here sit much higher, from common_ll_root at
        // 2131427451 up to common_title_bar_shadow at 2131427513.
        common_tv_content = 2131427328;
        common_tv_setting = 2131427510;
        common_tv_status = 2131427483;
        common_tv_summary = 2131427481;
        common_tv_title = 2131427480;
        common_txt_content = 2131427466;
        common_txt_left = 2131427471;
        common_txt_title = 2131427463;
        curr_conn_apks = 2131427557;
        curr_conn_speed = 2131427558;
        decrement = 2131427803;
        dialog_conent_lv = 2131428061;
        dialog_left_btn = 2131428062;
        dialog_title_tv = 2131427515;
        float_btn_left = 2131427584;
        float_btn_right = 2131427585;
        float_window_nettraffic_title_netInfo = 2131427593;
        float_window_set_list_name = 2131427609;
        float_window_set_list_summary = 2131427610;
        horizontalListView = 2131427571;
        hour = 2131427832;
        image = 2131428166;
        increment = 2131427801;
        item_icon = 2131428064;
        item_name = 2131428063;
        iv_close_floatwindow = 2131427559;
        layout_float_interrpt_free_setting_container = 2131427581;
        ll_no_app = 2131427572;
        ll_run_app = 2131427568;
        ll_small_floatwindow_layout = 2131427578;
        minute = 2131427833;
        net_api_request_code_btn = 2131427707;
        net_api_validate_code_value = 2131427706;
        net_api_validate_content_layout = 2131427703;
        net_api_validate_description = 2131427704;
        net_api_validate_loading_layout = 2131427708;
        net_api_validate_phone_number = 2131427705;
        net_api_validate_progress = 2131427709;
        net_btn_mgr = 2131427567;
        // No assignment in this block reads another field, so reordering lines changes nothing.
        // Each value is a plain literal that could be moved into its declaration, which would make
        // that field a compile-time constant inlined by callers.
        net_state_icon = 2131427562;
        net_state_icon_red = 2131427564;
        net_state_icon_yellow = 2131427563;
        net_state_text = 2131427565;
        net_tip = 2131427566;
        net_traffic_dialog_checkbox = 2131427753;
        net_traffic_dialog_des = 2131427748;
        net_traffic_dialog_link = 2131427749;
        net_traffic_dialog_tip = 2131427747;
        net_traffic_iccid_dialog_content = 2131427752;
        net_traffic_setting_title_bar = 2131427532;
        net_traffic_time_end = 2131427835;
        net_traffic_time_start = 2131427834;
        net_traffic_total_dialog_checkbox = 2131427751;
        net_traffic_total_dialog_content = 2131427750;
        nettraffic_apk_icon = 2131427587;
        nettraffic_apk_label = 2131427590;
        nettraffic_apk_speed = 2131427591;
        nettraffic_body = 2131427560;
        nettraffic_discount_time_set = 2131427831;
        nettraffic_enter_trafficstatic = 2131427601;
        nettraffic_floatview_show_only_home = 2131427606;
        nettraffic_floatview_show_over_notification = 2131427607;
        nettraffic_floatview_show_switch = 2131427605;
        nettraffic_free_time_set = 2131427828;
        nettraffic_full_bk = 2131427554;
        nettraffic_head = 2131427555;
        nettraffic_hide_container = 2131427595;
        nettraffic_nonenetapk = 2131427600;
        nettraffic_setting_container = 2131427596;
        nettraffic_viewstub = 2131427608;
        operator_row = 2131428053;
        password_edit_text = 2131427700;
        province_row = 2131428051;
        scan_fee_sim_ownership_scroll = 2131428050;
        screen_shot = 2131428169;
        setting_switcher = 2131427611;
        share_wx_friend = 2131428172;
        share_wx_friends = 2131428173;
        sim_ownership_button_bar = 2131428057;
        text = 2131428164;
        timepicker_input = 2131427802;
        title_bar_back = 2131427743;
        title_bar_help = 2131427746;
        title_bar_more = 2131427745;
        title_bar_title = 2131427744;
        // traffic_correct_sms and traffic_correct_sms_body take 2131427789 and 2131427790, just
        // below the inline traffic_correct_sms_mes_title at 2131427791.
        traffic_correct_sms = 2131427789;
        traffic_correct_sms_body = 2131427790;
        traffic_correct_sms_code_edittext = 2131427796;
        traffic_correct_sms_mes_button = 2131427793;
        traffic_correct_sms_mes_text = 2131427792;
        traffic_correct_sms_number_edittext = 2131427798;
        traffic_correct_sms_send_button = 2131427799;
        traffic_correct_sms_send_tip = 2131427788;
        traffic_correct_used_edittext = 2131427783;
        traffic_correct_used_edittext_free = 2131427787;
        traffic_correct_used_free = 2131427786;
        traffic_correct_used_free_layout = 2131427784;
        traffic_correct_used_free_title = 2131427785;
        traffic_correct_used_title = 2131427781;
        traffic_quota_discount_time_hide = 2131427830;
        traffic_quota_free_time_hide = 2131427826;
        traffic_quota_free_time_value_edittext = 2131427827;
        traffic_quota_setting_discount_show_icon = 2131427829;
        traffic_quota_setting_free_show_icon = 2131427825;
        traffic_quota_value_edittext = 2131427824;
        traffic_value_day_container = 2131428055;
        traffic_value_day_edittext = 2131428056;
        tv_small_floatwindow_conntype = 2131427579;
        tv_small_floatwindow_netspeed = 2131427580;
        username_edit = 2131427698;
        // weibo_follow (2131428168) is assigned before weibo_login_title_bar (2131428160) because
        // these lines follow name order, not value order.
        weibo_follow = 2131428168;
        weibo_login_btn = 2131428161;
        weibo_login_title_bar = 2131428160;
        weibo_publish_send = 2131428163;
        weibo_publish_title_bar = 2131428162;
        weibo_share_sms = 2131428171;
        weibo_share_weibo = 2131428170;
        // Every line above assigns a literal and calls nothing, so no other code runs during this
        // block. No reader can therefore catch a blank final still holding its default 0.
        words = 2131428167;
    }
}
