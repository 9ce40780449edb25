/*
 * Holds 855 named int constants and nothing else: no methods, no changing state and no required
 * order of calls, since every member is a static final field set by a literal. All values lie
 * between 2131427328 and 2131428182, which in hex is 0x7F0B0000 to 0x7F0B0356, so every value
 * shares the upper 16 bits 0x7F0B. Fields are listed roughly in alphabetical order of name, not in
 * order of value, so a field's position says nothing about its number.
 */
package com.qihoo.vpnmaster;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one and no subclass can exist. The '$' is an ordinary identifier character in Java source, so
 * this is a top-level class whose simple name is R$id. Each field is a constant variable (a static
 * final primitive with a constant initializer), so the compiler copies its value into every class
 * that reads it. After changing a value here, every such class must be recompiled or it keeps the
 * old number. The same property lets these fields serve as switch case labels.
 */
public final class R$id {
  /**
   * The 41 act_main_ fields down to act_main_title_popu fill the unbroken run 2131427382 to
   * 2131427422. Their order by value differs from the alphabetical order here: act_main_layout is
   * the lowest (2131427382) and act_main_save_mode_sbr the highest (2131427422).
   */
  public static final int act_main_app_control_layout = 2131427387;
  public static final int act_main_app_msg_btn = 2131427399;
  public static final int act_main_app_run_away_tv = 2131427388;
  public static final int act_main_get_traffic_layout = 2131427389;
  public static final int act_main_large_number_view = 2131427392;
  public static final int act_main_layout = 2131427382;
  public static final int act_main_net_bottom = 2131427386;
  public static final int act_main_net_layout = 2131427390;
  public static final int act_main_net_top = 2131427385;
  public static final int act_main_plan_layout = 2131427400;
  public static final int act_main_plan_mack_iv = 2131427405;
  public static final int act_main_plan_setting_tv = 2131427406;
  public static final int act_main_plan_sim_label_tv = 2131427402;
  public static final int act_main_plan_total_value_tv = 2131427408;
  public static final int act_main_plan_traffic_detail_tv = 2131427401;
  public static final int act_main_plan_traffic_unit_tv = 2131427404;
  public static final int act_main_plan_traffic_value_pb = 2131427407;
  public static final int act_main_plan_traffic_value_tv = 2131427403;
  public static final int act_main_save_detail_layout = 2131427409;
  public static final int act_main_save_label_tv = 2131427415;
  public static final int act_main_save_level_tv = 2131427416;
  public static final int act_main_save_mack_iv = 2131427410;
  public static final int act_main_save_mode_gray_tv = 2131427420;
  public static final int act_main_save_mode_high_tv = 2131427419;
  public static final int act_main_save_mode_middle_tv = 2131427418;
  public static final int act_main_save_mode_none_tv = 2131427421;
  public static final int act_main_save_mode_sbr = 2131427422;
  public static final int act_main_save_time_tv = 2131427412;
  public static final int act_main_save_unit_tv = 2131427414;
  public static final int act_main_save_value_layout = 2131427411;
  public static final int act_main_save_value_tv = 2131427413;
  public static final int act_main_save_vpn_open_close_tv = 2131427417;
  public static final int act_main_speed_btn = 2131427396;
  public static final int act_main_speed_detail = 2131427393;
  public static final int act_main_speed_layout = 2131427391;
  public static final int act_main_speed_unit = 2131427394;
  public static final int act_main_speed_unit_iv = 2131427395;
  public static final int act_main_tip_iv = 2131427397;
  public static final int act_main_tip_tv = 2131427398;
  public static final int act_main_title_layout = 2131427383;
  public static final int act_main_title_popu = 2131427384;
  /**
   * action_settings holds 2131428182, the largest value in the class. The next highest is
   * zz_sim_chooser_close at 2131428181, declared near the end of the class.
   */
  public static final int action_settings = 2131428182;
  /**
   * The seven add_accounts_dialog_error fields fill 2131427907 to 2131427913 with no gaps: title
   * 907, title_text 908, title_icon 909, message_text 910, layout 911, ok_btn 912, cancel_btn 913.
   */
  public static final int add_accounts_dialog_error_cancel_btn = 2131427913;
  public static final int add_accounts_dialog_error_layout = 2131427911;
  public static final int add_accounts_dialog_error_message_text = 2131427910;
  public static final int add_accounts_dialog_error_ok_btn = 2131427912;
  public static final int add_accounts_dialog_error_title = 2131427907;
  public static final int add_accounts_dialog_error_title_icon = 2131427909;
  public static final int add_accounts_dialog_error_title_text = 2131427908;
  /**
   * Six adjust_button fields form the run 2131427443 to 2131427448: layout 443, divider 444,
   * clickable_layout 445, button 446, text 447, progress_bar 448. The ones ending _unset_ref
   * (2131427644) and _in_set (2131427652) sit far from that run, so a shared name prefix does not
   * imply neighbouring values.
   */
  public static final int adjust_button = 2131427446;
  public static final int adjust_button_clickable_layout = 2131427445;
  public static final int adjust_button_divider = 2131427444;
  public static final int adjust_button_layout = 2131427443;
  public static final int adjust_button_layout_in_set = 2131427652;
  public static final int adjust_button_layout_unset_ref = 2131427644;
  public static final int adjust_button_progress_bar = 2131427448;
  public static final int adjust_button_text = 2131427447;
  public static final int allow_agreement = 2131427660;
  /**
   * apk_icon, apk_kill, apk_sneak and apk_speed are 2131427574 through 2131427577, one apart, in
   * the same order as listed.
   */
  public static final int apk_icon = 2131427574;
  public static final int apk_kill = 2131427575;
  public static final int apk_sneak = 2131427576;
  public static final int apk_speed = 2131427577;
  /**
   * The app_ fields cluster between 2131427423 (app_layout) and 2131427430 (app_selected_iv). The
   * value 2131427425 inside that span belongs to firewall_loading, declared far below, so the run
   * is not held by one prefix alone.
   */
  public static final int app_add_btn = 2131427427;
  public static final int app_app_name = 2131427429;
  public static final int app_bottom_layout = 2131427426;
  public static final int app_item_icon = 2131427428;
  public static final int app_layout = 2131427423;
  public static final int app_lv = 2131427424;
  public static final int app_selected_iv = 2131427430;
  /**
   * bottomToTop, leftToRight, rightToLeft and topToBottom take the four values 2131427378 to
   * 2131427381, just below act_main_layout at 2131427382. Only alphabetical order spreads them
   * across the list.
   */
  public static final int bottomToTop = 2131427378;
  public static final int bottom_btn_layout = 2131427614;
  public static final int bottom_layout = 2131427662;
  public static final int bottom_left_line = 2131428047;
  public static final int btn_closed = 2131427615;
  public static final int btn_privacy_confirm = 2131427665;
  public static final int btn_right = 2131428097;
  public static final int btn_start = 2131427616;
  public static final int btns_bar = 2131428095;
  public static final int button_bar = 2131427800;
  public static final int button_line = 2131427519;
  public static final int buy_traffic_icon = 2131427672;
  public static final int buy_traffic_tip = 2131427674;
  public static final int buy_traffic_title = 2131427673;
  public static final int category_row = 2131428054;
  public static final int cb_not_promote = 2131428117;
  public static final int cb_user_experience_plan = 2131427663;
  public static final int city_row = 2131428052;
  public static final int cloud_safe = 2131427661;
  /**
   * Of the 66 fields starting with common_, 63 fill 2131427451 to 2131427513 without a gap, from
   * common_ll_root (451) to common_title_bar_shadow (513). The other three stand apart:
   * common_tv_content at 2131427328, common_title at 2131427656 and common_sub_title_content_tv at
   * 2131428078.
   */
  public static final int common_btn_bar = 2131427468;
  public static final int common_btn_left = 2131427453;
  public static final int common_btn_middle = 2131427454;
  public static final int common_btn_right = 2131427455;
  public static final int common_check = 2131427456;
  public static final int common_check_root = 2131427457;
  public static final int common_dialog_root = 2131427459;
  public static final int common_edt_middle = 2131427472;
  public static final int common_edt_root = 2131427469;
  public static final int common_exception_iv = 2131427474;
  public static final int common_img_back = 2131427509;
  public static final int common_img_button = 2131427458;
  public static final int common_img_icon = 2131427478;
  public static final int common_img_left = 2131427470;
  public static final int common_img_right = 2131427473;
  public static final int common_img_setting = 2131427511;
  public static final int common_img_title_left = 2131427462;
  public static final int common_img_title_right = 2131427464;
  public static final int common_ll_bottom = 2131427467;
  public static final int common_ll_btns = 2131427452;
  public static final int common_ll_content = 2131427465;
  public static final int common_ll_content_parent = 2131427460;
  public static final int common_ll_left = 2131427477;
  public static final int common_ll_middle = 2131427479;
  public static final int common_ll_right = 2131427482;
  public static final int common_ll_root = 2131427451;
  public static final int common_ll_title_bar = 2131427461;
  public static final int common_loading_bg = 2131427485;
  public static final int common_loading_icon = 2131427484;
  public static final int common_loading_symbol = 2131427487;
  public static final int common_loading_text = 2131427486;
  /**
   * By value, the picker-related common_ fields run pick_list 495, picker_arrow 496, arrow_top
   * 497, arrow_bottom 498, pick_hour 499, split_hm 500, pick_minute 501, split_ms 502 and
   * pick_second 503. So hour, minute and second each sit two apart, with a split field between
   * them.
   */
  public static final int common_pick_hour = 2131427499;
  public static final int common_pick_list = 2131427495;
  public static final int common_pick_minute = 2131427501;
  public static final int common_pick_second = 2131427503;
  public static final int common_picker_arrow = 2131427496;
  public static final int common_picker_arrow_bottom = 2131427498;
  public static final int common_picker_arrow_top = 2131427497;
  public static final int common_picker_dv = 2131427494;
  public static final int common_picker_root = 2131427493;
  public static final int common_picker_split_hm = 2131427500;
  public static final int common_picker_split_ms = 2131427502;
  public static final int common_pop_root = 2131427488;
  public static final int common_progress_bar = 2131427492;
  public static final int common_progress_bar_bg = 2131427491;
  public static final int common_red_point = 2131427512;
  public static final int common_row_img = 2131427490;
  public static final int common_row_title = 2131427489;
  public static final int common_sub_title_content_tv = 2131428078;
  public static final int common_tip_content = 2131427475;
  public static final int common_tip_subcontent = 2131427476;
  public static final int common_title = 2131427656;
  public static final int common_title_bar_shadow = 2131427513;
  public static final int common_title_cancle = 2131427505;
  public static final int common_title_content_tv = 2131427506;
  public static final int common_title_detail_tv = 2131427507;
  public static final int common_title_layout = 2131427504;
  public static final int common_titlebar_root = 2131427508;
  /**
   * common_tv_content holds 2131427328, the smallest value in the class and the low end
   * (0x7F0B0000) of the span. dialog_delete_all_callslog, dialog_delete_callslog_the_number,
   * dialog_digit_input_action_menu and dialog_delete_contact_confirmation follow at 329 to 332.
   */
  public static final int common_tv_content = 2131427328;
  public static final int common_tv_setting = 2131427510;
  public static final int common_tv_status = 2131427483;
  public static final int common_tv_summary = 2131427481;
  public static final int common_tv_title = 2131427480;
  public static final int common_txt_content = 2131427466;
  public static final int common_txt_left = 2131427471;
  public static final int common_txt_title = 2131427463;
  public static final int container = 2131427517;
  /**
   * cost_guard_main_top_area_view_id (2131427362) and paysafe_main_top_area_view_id (2131427373)
   * bracket the exam_selected_tool fields, which fill 2131427363 to 2131427372.
   */
  public static final int cost_guard_main_top_area_view_id = 2131427362;
  public static final int curr_conn_apks = 2131427557;
  public static final int curr_conn_speed = 2131427558;
  public static final int curr_netdevice_icon = 2131427556;
  public static final int decrement = 2131427803;
  public static final int detail = 2131428049;
  /**
   * The twelve diagnosis_ fields fill 2131427520 to 2131427531 completely. diagnosis_id_tips (520)
   * and diagnosis_id (521) come first and diagnosis_engine_start (531) comes last.
   */
  public static final int diagnosis_baseinfo = 2131427523;
  public static final int diagnosis_callshow = 2131427529;
  public static final int diagnosis_clear = 2131427530;
  public static final int diagnosis_contact = 2131427528;
  public static final int diagnosis_dualmode = 2131427524;
  public static final int diagnosis_engine_start = 2131427531;
  public static final int diagnosis_id = 2131427521;
  public static final int diagnosis_id_tips = 2131427520;
  public static final int diagnosis_netraffic = 2131427527;
  public static final int diagnosis_pic = 2131427522;
  public static final int diagnosis_root = 2131427525;
  public static final int diagnosis_shield = 2131427526;
  /**
   * The dialog_ names do not form one block. Their values range from 2131427329
   * (dialog_delete_all_callslog) to 2131428069 (dialog_right_btn).
   */
  public static final int dialog_center_division = 2131427514;
  public static final int dialog_conent_lv = 2131428061;
  public static final int dialog_conent_tv = 2131427613;
  public static final int dialog_delete_all_callslog = 2131427329;
  public static final int dialog_delete_callslog_the_number = 2131427330;
  public static final int dialog_delete_contact_confirmation = 2131427332;
  public static final int dialog_digit_input_action_menu = 2131427331;
  public static final int dialog_left_btn = 2131428062;
  public static final int dialog_right_btn = 2131428069;
  public static final int dialog_rotate_image = 2131427915;
  public static final int dialog_rotate_layout = 2131427914;
  public static final int dialog_rotate_text = 2131427916;
  public static final int dialog_title_tv = 2131427515;
  /**
   * exam_selected_tool_container is 2131427363 and items _1 to _6 are 364 to 369, so item n equals
   * 2131427363 + n; for example, item_4 is 2131427367. The two separators take 370 and 371, and
   * item_title takes the last slot, 372.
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
  public static final int feedback_loading = 2131427533;
  public static final int feedback_webview = 2131427535;
  /**
   * The findpwd_by_mobile_captcha fields run from 2131427917 to 2131427924 except 2131427920,
   * which is held by qihoo_accounts_reg_down_sms_captcha_layout. In the same way, 2131427926 in
   * the findpwd_by_mobile run goes to qihoo_accounts_findpwd_by_mobile_layout, so values of
   * different prefixes interleave.
   */
  public static final int findpwd_by_mobile_captcha_commit = 2131427924;
  public static final int findpwd_by_mobile_captcha_delete = 2131427921;
  public static final int findpwd_by_mobile_captcha_phone = 2131427919;
  public static final int findpwd_by_mobile_captcha_phone_tip = 2131427918;
  public static final int findpwd_by_mobile_captcha_send_click = 2131427923;
  public static final int findpwd_by_mobile_captcha_text = 2131427922;
  public static final int findpwd_by_mobile_captcha_view = 2131427917;
  public static final int findpwd_by_mobile_delete_tel = 2131427927;
  public static final int findpwd_by_mobile_next = 2131427929;
  /**
   * The savePwd fields run from 2131427932 (savePwd) to 2131427938 (savePwd_click), seven
   * consecutive values.
   */
  public static final int findpwd_by_mobile_savePwd = 2131427932;
  public static final int findpwd_by_mobile_savePwd_click = 2131427938;
  public static final int findpwd_by_mobile_savePwd_delete_password = 2131427935;
  public static final int findpwd_by_mobile_savePwd_passwd_input = 2131427936;
  public static final int findpwd_by_mobile_savePwd_psw_layout = 2131427934;
  public static final int findpwd_by_mobile_savePwd_pwd = 2131427933;
  public static final int findpwd_by_mobile_savePwd_show_password = 2131427937;
  public static final int findpwd_by_mobile_text = 2131427928;
  public static final int findpwd_by_mobile_view = 2131427925;
  public static final int findpwd_by_other_button = 2131427931;
  public static final int findpwd_sms_tips = 2131427930;
  /**
   * firewall_group_title (2131427755) and firewall_group_arrow (2131427756) are adjacent.
   * firewall_group_item sits apart at 2131428070, directly before firewall_item_icon (071).
   */
  public static final int firewall_group_arrow = 2131427756;
  public static final int firewall_group_item = 2131428070;
  public static final int firewall_group_title = 2131427755;
  /**
   * The firewall_head fields fill 2131427869 (root_layout) to 2131427879 (loading_dot), eleven in
   * a row, with firewall_head_view apart at 2131427883.
   */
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
  public static final int firewall_head_root_layout = 2131427869;
  public static final int firewall_head_view = 2131427883;
  /**
   * The firewall_item_ values, led by firewall_group_item at 070, form the run 2131428070 to
   * 2131428077: icon 071, label 072, total 073, back 074, type_text 075, arrow 076, white 077.
   */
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
  /**
   * The eleven firewall_manage_listview_item fields fill 2131427536 to 2131427546. rl_all_layout
   * is the lowest at 536 and tv_escape_data the highest at 546.
   */
  public static final int firewall_manage_listview_item_iv_icon = 2131427537;
  public static final int firewall_manage_listview_item_iv_right_arrow = 2131427539;
  public static final int firewall_manage_listview_item_ll_opt = 2131427538;
  public static final int firewall_manage_listview_item_rl_all_layout = 2131427536;
  public static final int firewall_manage_listview_item_tv_app_name = 2131427541;
  public static final int firewall_manage_listview_item_tv_back_dispose = 2131427543;
  public static final int firewall_manage_listview_item_tv_back_value = 2131427545;
  public static final int firewall_manage_listview_item_tv_escape_data = 2131427546;
  public static final int firewall_manage_listview_item_tv_net_opt = 2131427540;
  public static final int firewall_manage_listview_item_tv_suggest_back = 2131427542;
  public static final int firewall_manage_listview_item_tv_used_value = 2131427544;
  public static final int firewall_manage_title_bar = 2131427439;
  public static final int firewall_manage_title_strip_pager = 2131427440;
  /**
   * firewall_opt_white_detail_title_bar 547, firewall_white_app_list 548, done 549, done_tip 550
   * and firewall_white_app_onekey_btn 551 form one run. The popup list (552) and its item text
   * (553) continue it, even though these names are spread apart here.
   */
  public static final int firewall_opt_white_detail_done = 2131427549;
  public static final int firewall_opt_white_detail_done_tip = 2131427550;
  public static final int firewall_opt_white_detail_title_bar = 2131427547;
  public static final int firewall_popupwindow_contentview_item_text = 2131427553;
  public static final int firewall_popupwindow_list = 2131427552;
  /**
   * The firewall_realtime_net fields fill 2131427624 to 2131427631, eight values. The
   * firewall_thismonth_flow fields continue straight on at 2131427632 to 2131427638, seven values.
   */
  public static final int firewall_realtime_net_iv_prompt_icon = 2131427629;
  public static final int firewall_realtime_net_ll_ctrl_chunk = 2131427625;
  public static final int firewall_realtime_net_ll_no_data_model = 2131427628;
  public static final int firewall_realtime_net_lv_app_epalist = 2131427627;
  public static final int firewall_realtime_net_tv_all_ctrl = 2131427626;
  public static final int firewall_realtime_net_tv_back_run_app_text = 2131427624;
  public static final int firewall_realtime_net_tv_text_down = 2131427631;
  public static final int firewall_realtime_net_tv_text_top = 2131427630;
  public static final int firewall_thismonth_flow_ll_ctrl_chunk = 2131427632;
  public static final int firewall_thismonth_flow_ll_no_data_model = 2131427635;
  public static final int firewall_thismonth_flow_loading = 2131427638;
  public static final int firewall_thismonth_flow_lv_app_epalist = 2131427634;
  public static final int firewall_thismonth_flow_tv_all_ctrl = 2131427633;
  public static final int firewall_thismonth_flow_tv_text_down = 2131427637;
  public static final int firewall_thismonth_flow_tv_text_top = 2131427636;
  public static final int firewall_title_bar = 2131427880;
  public static final int firewall_white_app_list = 2131427548;
  public static final int firewall_white_app_onekey_btn = 2131427551;
  public static final int fl = 2131427677;
  /**
   * float_ and nettraffic_ names interleave in 2131427578 to 2131427623. For example,
   * float_dialog_msg is 582, float_checkbox 583, float_btn_left 584, float_btn_right 585 and
   * float_dialog_icon 586, and the nettraffic_apk_ fields follow at 587 to 591.
   */
  public static final int float_btn_left = 2131427584;
  public static final int float_btn_right = 2131427585;
  public static final int float_checkbox = 2131427583;
  public static final int float_dialog_icon = 2131427586;
  public static final int float_dialog_msg = 2131427582;
  public static final int float_window_dialog_viewstub = 2131427623;
  public static final int float_window_icon_status_net = 2131427620;
  public static final int float_window_interruption_free = 2131427622;
  public static final int float_window_interruption_free_container = 2131427621;
  public static final int float_window_net_tip = 2131427619;
  public static final int float_window_nettraffic_tag = 2131427358;
  public static final int float_window_nettraffic_title_netInfo = 2131427593;
  public static final int float_window_nettraffic_title_setting = 2131427594;
  public static final int float_window_progress = 2131427618;
  public static final int float_window_set_list_name = 2131427609;
  public static final int float_window_set_list_summary = 2131427610;
  public static final int flow_net_intercept_listview = 2131427882;
  public static final int fragment = 2131427516;
  public static final int framelayout = 2131427881;
  public static final int freetime_package_layout = 2131427650;
  public static final int group_item_layout = 2131427754;
  public static final int guide_page_layout = 2131427658;
  public static final int guide_page_main_image_content = 2131427659;
  public static final int header = 2131427689;
  public static final int horizontalListView = 2131427571;
  public static final int horizontal_line = 2131428153;
  /**
   * hour and minute hold 2131427832 and 2131427833. They come right after
   * nettraffic_discount_time_set (831) and right before net_traffic_time_start (834) and
   * net_traffic_time_end (835).
   */
  public static final int hour = 2131427832;
  public static final int image = 2131428166;
  public static final int imageView1 = 2131427648;
  public static final int img_words = 2131428165;
  public static final int increment = 2131427801;
  public static final int item_icon = 2131428064;
  public static final int item_name = 2131428063;
  public static final int items = 2131427692;
  public static final int iv_close_floatwindow = 2131427559;
  public static final int iv_left_line = 2131427675;
  public static final int iv_right_line = 2131427676;
  public static final int iv_rihgt_line = 2131427678;
  public static final int iv_rotate = 2131427653;
  public static final int iv_rotate_center_icon = 2131427654;
  public static final int layout = 2131428150;
  public static final int layout_float_interrpt_free_setting_container = 2131427581;
  public static final int layout_float_main = 2131427617;
  public static final int leftToRight = 2131427379;
  public static final int left_icon = 2131428046;
  public static final int ll_no_app = 2131427572;
  public static final int ll_run_app = 2131427568;
  public static final int ll_small_floatwindow_layout = 2131427578;
  public static final int ll_state_icon = 2131427561;
  public static final int ll_update_dlg_size = 2131428111;
  /**
   * The login_ fields, together with the qihoo_accounts_login fields and login_qaet_account,
   * occupy 2131427942 (login_view) through 2131427957 (login_forget_password). login_other_bt, at
   * 2131428023, stands outside that range.
   */
  public static final int login_captcha_imageView = 2131427954;
  public static final int login_captcha_layout = 2131427951;
  public static final int login_captcha_text = 2131427952;
  public static final int login_click = 2131427955;
  public static final int login_delete_captcha_btn = 2131427953;
  public static final int login_delete_password = 2131427948;
  public static final int login_forget_password = 2131427957;
  public static final int login_other_bt = 2131428023;
  public static final int login_password = 2131427949;
  public static final int login_qaet_account = 2131427945;
  public static final int login_quick_register = 2131427956;
  public static final int login_show_password = 2131427950;
  public static final int login_view = 2131427942;
  /**
   * The main_bottom_ fields fill 2131427761 to 2131427766. They come directly after
   * main_title_layout 758, main_title_logo 759 and main_title_bar_more 760, and directly before
   * page_midle_tab_layout 767 and net_traffic_tab_card1 and card2 at 768 and 769.
   */
  public static final int main_bottom_divider = 2131427762;
  public static final int main_bottom_layout = 2131427761;
  public static final int main_bottom_net_manage = 2131427766;
  public static final int main_bottom_net_manage_layout = 2131427765;
  public static final int main_bottom_save = 2131427764;
  public static final int main_bottom_save_layout = 2131427763;
  public static final int main_content_layout = 2131427770;
  public static final int main_content_viewpager = 2131427771;
  /**
   * The main_nettraffic_ fields and main_traffic_circle_view sit in 2131427772 to 2131427779, with
   * vpn_tips 773, vpn_tips_left 774 and vpn_tips_right 775 consecutive.
   */
  public static final int main_nettraffic_netspeed = 2131427777;
  public static final int main_nettraffic_total_layout = 2131427778;
  public static final int main_nettraffic_total_txt = 2131427779;
  public static final int main_nettraffic_vpn_open = 2131427776;
  public static final int main_nettraffic_vpn_tips = 2131427773;
  public static final int main_nettraffic_vpn_tips_left = 2131427774;
  public static final int main_nettraffic_vpn_tips_right = 2131427775;
  /**
   * The main_notify_ fields fill 2131427333 (main_notify_layout) to 2131427346
   * (net_traffic_label), except main_notify_block_layout at 2131427359. Inside the run, the sms
   * set (layout 337, sms 338, icon 339, sms_2 340) and the call set (layout 341, call 342, icon
   * 343, call_2 344) have the same shape, offset by 4.
   */
  public static final int main_notify_block_layout = 2131427359;
  public static final int main_notify_block_status = 2131427336;
  public static final int main_notify_call = 2131427342;
  public static final int main_notify_call_2 = 2131427344;
  public static final int main_notify_call_icon = 2131427343;
  public static final int main_notify_call_layout = 2131427341;
  public static final int main_notify_layout = 2131427333;
  public static final int main_notify_logo = 2131427334;
  public static final int main_notify_net_traffic_label = 2131427346;
  public static final int main_notify_net_traffic_percent = 2131427345;
  public static final int main_notify_sms = 2131427338;
  public static final int main_notify_sms_2 = 2131427340;
  public static final int main_notify_sms_icon = 2131427339;
  public static final int main_notify_sms_layout = 2131427337;
  public static final int main_notify_text = 2131427335;
  /**
   * The ten miui fields fill 2131427679 (miui_layout) to 2131427688 (main_screen_miui_tosetting).
   * Names starting main_screen_miui_ and miui_ share that run.
   */
  public static final int main_screen_miui_close = 2131427680;
  public static final int main_screen_miui_toopen = 2131427685;
  public static final int main_screen_miui_tosetting = 2131427688;
  public static final int main_title_bar_more = 2131427760;
  public static final int main_title_layout = 2131427758;
  public static final int main_title_logo = 2131427759;
  public static final int main_traffic_circle_view = 2131427772;
  public static final int minute = 2131427833;
  public static final int miui_auto_runnning = 2131427687;
  public static final int miui_floating_window = 2131427684;
  public static final int miui_layout = 2131427679;
  public static final int miui_permission_management = 2131427686;
  public static final int miui_subtitle = 2131427683;
  public static final int miui_title = 2131427682;
  public static final int miui_title_text_field = 2131427681;
  /**
   * mobilenet_tip_layout 2131428155, mobilenet_tip_cb 156, mobilenet_keep_forbid 157 and
   * mobilenet_permit 158 are consecutive, in a value order that differs from their name order.
   */
  public static final int mobilenet_keep_forbid = 2131428157;
  public static final int mobilenet_permit = 2131428158;
  public static final int mobilenet_tip_cb = 2131428156;
  public static final int mobilenet_tip_layout = 2131428155;
  public static final int muti_upgrade_task_info = 2131427353;
  /**
   * The my_about_ fields split into two runs. The first is 2131427690 to 2131427697, with version
   * at 691 and items at 692 inside it. The second is 2131428058 to 2131428060, for
   * license_protocol, protect_protocol and user_protocol.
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
  public static final int name = 2131428048;
  /**
   * The net_api_validate fields and net_api_request_code_btn fill 2131427701 (root_layout) to
   * 2131427710 (loading_text), ten values.
   */
  public static final int net_api_request_code_btn = 2131427707;
  public static final int net_api_validate_code_value = 2131427706;
  public static final int net_api_validate_content_layout = 2131427703;
  public static final int net_api_validate_description = 2131427704;
  public static final int net_api_validate_loading_layout = 2131427708;
  public static final int net_api_validate_loading_text = 2131427710;
  public static final int net_api_validate_phone_number = 2131427705;
  public static final int net_api_validate_progress = 2131427709;
  public static final int net_api_validate_remind = 2131427702;
  public static final int net_api_validate_root_layout = 2131427701;
  public static final int net_btn_mgr = 2131427567;
  public static final int net_error_view = 2131427449;
  /**
   * network_setting sits out of alphabetical order, between net_error_view and
   * net_float_window_preference, and holds the value next to net_error_view (449 and 450). Field
   * order in a class has no effect on the values or on how code reads them.
   */
  public static final int network_setting = 2131427450;
  public static final int net_float_window_preference = 2131427737;
  public static final int net_month_warning_progress = 2131427711;
  public static final int net_month_warning_txt = 2131427712;
  /**
   * The net_setting fields for the two cards mirror each other at a fixed offset of 9. Examples
   * are group_sim1 717 and group_sim2 726, total_isp1 720 and 729, total_card1_quota 721 and
   * card2_quota 730, used_card1 723 and used_card2 732, and close_gprs_card1 725 and card2 734.
   * The zz_net_setting_total_headline fields follow the same pattern: sim1 718 and sim2 727,
   * headline1 719 and headline2 728.
   */
  public static final int net_setting_close_gprs_card1 = 2131427725;
  public static final int net_setting_close_gprs_card2 = 2131427734;
  public static final int net_setting_group_general = 2131427735;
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
   * net_state_icon 2131427562, net_state_icon_yellow 563 and net_state_icon_red 564 are
   * consecutive. By value, yellow comes before red, the opposite of their order here.
   */
  public static final int net_state_icon = 2131427562;
  public static final int net_state_icon_red = 2131427564;
  public static final int net_state_icon_yellow = 2131427563;
  public static final int net_state_text = 2131427565;
  public static final int net_tip = 2131427566;
  public static final int net_traffic_app_firewall_msg = 2131427741;
  public static final int net_traffic_app_firewall_no_reminder = 2131427742;
  public static final int net_traffic_dialog_checkbox = 2131427753;
  public static final int net_traffic_dialog_des = 2131427748;
  public static final int net_traffic_dialog_link = 2131427749;
  public static final int net_traffic_dialog_tip = 2131427747;
  public static final int net_traffic_iccid_dialog_content = 2131427752;
  public static final int net_traffic_setting_title_bar = 2131427532;
  public static final int net_traffic_tab_card1 = 2131427768;
  public static final int net_traffic_tab_card2 = 2131427769;
  public static final int net_traffic_time_end = 2131427835;
  public static final int net_traffic_time_start = 2131427834;
  public static final int net_traffic_total_dialog_checkbox = 2131427751;
  public static final int net_traffic_total_dialog_content = 2131427750;
  public static final int net_traffic_total_setting_container = 2131427713;
  public static final int net_unicom_order_progress = 2131427838;
  public static final int net_unicom_traffic_order_description = 2131427836;
  public static final int net_unicom_traffic_order_loading_layout = 2131427837;
  /**
   * netspeed_divider_1 to _4 are 2131427860, 862, 864 and 866, two apart. Each follows a
   * netspeed_share_ field: weibo 859, sms 861, weixin_friend 863 and weixin_friend_group 865.
   */
  public static final int netspeed_divider_1 = 2131427860;
  public static final int netspeed_divider_2 = 2131427862;
  public static final int netspeed_divider_3 = 2131427864;
  public static final int netspeed_divider_4 = 2131427866;
  /**
   * The netspeed_measure_ fields sit mostly in 2131427885 (title_bar) to 2131427898 (btn). The
   * exceptions are result_root (839) and root (857), each placed at the start of the result and
   * share runs.
   */
  public static final int netspeed_measure_average_text = 2131427891;
  public static final int netspeed_measure_bottom_divider = 2131427897;
  public static final int netspeed_measure_bottom_layout = 2131427893;
  public static final int netspeed_measure_btn = 2131427898;
  public static final int netspeed_measure_delay_text = 2131427887;
  public static final int netspeed_measure_divider1 = 2131427888;
  public static final int netspeed_measure_divider2 = 2131427890;
  public static final int netspeed_measure_loading_layout = 2131427894;
  public static final int netspeed_measure_loading_text = 2131427896;
  public static final int netspeed_measure_max_text = 2131427889;
  public static final int netspeed_measure_progress = 2131427895;
  public static final int netspeed_measure_result_root = 2131427839;
  public static final int netspeed_measure_root = 2131427857;
  public static final int netspeed_measure_speed_panel = 2131427892;
  public static final int netspeed_measure_title_bar = 2131427885;
  public static final int netspeed_measure_top_layout = 2131427886;
  /**
   * The netspeed_result_ fields fill 2131427840 (top) to 2131427856 (share_btn), seventeen values.
   * speed_value_text 846, speed_label_text 847 and speed_unit_text 848 are adjacent.
   */
  public static final int netspeed_result_bottom_divider = 2131427854;
  public static final int netspeed_result_bottom_layout = 2131427842;
  public static final int netspeed_result_cancel_btn = 2131427855;
  public static final int netspeed_result_chatline = 2131427849;
  public static final int netspeed_result_content_layout = 2131427841;
  public static final int netspeed_result_des_text = 2131427851;
  public static final int netspeed_result_max_speed_text = 2131427850;
  public static final int netspeed_result_rank = 2131427852;
  public static final int netspeed_result_share_btn = 2131427856;
  public static final int netspeed_result_speed_label_text = 2131427847;
  public static final int netspeed_result_speed_unit_text = 2131427848;
  public static final int netspeed_result_speed_value_text = 2131427846;
  public static final int netspeed_result_stamp = 2131427853;
  public static final int netspeed_result_title_divider = 2131427845;
  public static final int netspeed_result_title_layout = 2131427843;
  public static final int netspeed_result_title_text = 2131427844;
  public static final int netspeed_result_top = 2131427840;
  public static final int netspeed_share_sms_layout = 2131427861;
  public static final int netspeed_share_title_bar = 2131427858;
  public static final int netspeed_share_weibo_layout = 2131427859;
  public static final int netspeed_share_weixin_friend_group_layout = 2131427865;
  public static final int netspeed_share_weixin_friend_layout = 2131427863;
  /**
   * The nettraffic_ fields scatter between 2131427554 (full_bk) and 2131427831
   * (discount_time_set), with net_state_ and float_window_ fields interleaved among them.
   */
  public static final int nettraffic_activity_gridview_cell = 2131427573;
  public static final int nettraffic_apk_icon = 2131427587;
  public static final int nettraffic_apk_kill = 2131427588;
  public static final int nettraffic_apk_label = 2131427590;
  public static final int nettraffic_apk_sneak = 2131427589;
  public static final int nettraffic_apk_speed = 2131427591;
  public static final int nettraffic_body = 2131427560;
  public static final int nettraffic_discount_time_set = 2131427831;
  public static final int nettraffic_enter_trafficstatic = 2131427601;
  public static final int nettraffic_firewall_root_layout = 2131427867;
  public static final int nettraffic_floatview_show_only_home = 2131427606;
  public static final int nettraffic_floatview_show_over_notification = 2131427607;
  public static final int nettraffic_floatview_show_switch = 2131427605;
  public static final int nettraffic_free_time_set = 2131427828;
  public static final int nettraffic_full_bk = 2131427554;
  public static final int nettraffic_gridview = 2131427599;
  public static final int nettraffic_gridview_container = 2131427570;
  public static final int nettraffic_head = 2131427555;
  public static final int nettraffic_hide_container = 2131427595;
  public static final int nettraffic_main_container = 2131427592;
  public static final int nettraffic_month_used_tip = 2131427603;
  public static final int nettraffic_netinfo_panel = 2131427598;
  public static final int nettraffic_nonenetapk = 2131427600;
  public static final int nettraffic_progress = 2131427602;
  public static final int nettraffic_setting = 2131427597;
  public static final int nettraffic_setting_container = 2131427596;
  public static final int nettraffic_settings_manager_parent = 2131427604;
  public static final int nettraffic_viewstub = 2131427608;
  public static final int normal_update_btn = 2131428118;
  /**
   * The eight nosave_ fields fill 2131427431 to 2131427438. They come directly after the app_ run
   * that ends at 430 and before firewall_manage_title_bar at 439.
   */
  public static final int nosave_add_btn = 2131427435;
  public static final int nosave_add_layout = 2131427434;
  public static final int nosave_app_layout = 2131427432;
  public static final int nosave_app_lv = 2131427433;
  public static final int nosave_app_name = 2131427437;
  public static final int nosave_item_icon = 2131427436;
  public static final int nosave_no_app_layout = 2131427431;
  public static final int nosave_remove_iv = 2131427438;
  /**
   * notification_level and notification_value (347 and 348) sit between the main_notify_ run,
   * which ends at 346, and the upgrade fields starting at 349.
   */
  public static final int notification_level = 2131427347;
  public static final int notification_value = 2131427348;
  public static final int notify_app_icon_small = 2131427377;
  public static final int notify_call_icon_layout = 2131427360;
  public static final int notify_right_open_btn = 2131427375;
  public static final int notify_right_txt = 2131427374;
  public static final int notify_sms_icon_layout = 2131427361;
  /**
   * num_0_iv to num_5_iv are 2131427666 to 2131427671, so num_k_iv equals 2131427666 + k; for
   * example, num_3_iv is 2131427669.
   */
  public static final int num_0_iv = 2131427666;
  public static final int num_1_iv = 2131427667;
  public static final int num_2_iv = 2131427668;
  public static final int num_3_iv = 2131427669;
  public static final int num_4_iv = 2131427670;
  public static final int num_5_iv = 2131427671;
  /**
   * The open_setting_ fields and simcard_prompt_icon sit between simcard_unset_layout (2131427639)
   * and simcard_set_layout (2131427645), with adjust_button_layout_unset_ref at 644 just before
   * the latter.
   */
  public static final int open_setting_btn = 2131427643;
  public static final int open_setting_down_tv = 2131427642;
  public static final int open_setting_tv = 2131427641;
  public static final int operator_row = 2131428053;
  public static final int optimize_btn = 2131428119;
  public static final int optimize_text = 2131428120;
  public static final int optimize_update_layout = 2131428108;
  public static final int order_not_setting_operator_view = 2131428081;
  public static final int order_not_support_traffic_view = 2131428082;
  public static final int order_webview = 2131428080;
  /**
   * The package_ fields run from package_name_layout 2131428035 to package_quota_prgress_tv
   * 2131428044, with quota_text_layout at 038 inside. top_left_line, left_icon and
   * bottom_left_line follow at 045 to 047.
   */
  public static final int package_name_layout = 2131428035;
  public static final int package_name_tv = 2131428036;
  public static final int package_quota_prgress_tv = 2131428044;
  public static final int package_quota_progress = 2131428043;
  public static final int package_quota_progress_layout = 2131428041;
  public static final int package_quota_progress_top_margin = 2131428042;
  public static final int package_quota_tv = 2131428039;
  public static final int package_quota_unit_tv = 2131428040;
  public static final int package_status_tv = 2131428037;
  public static final int page_midle_tab_layout = 2131427767;
  public static final int password_edit = 2131427902;
  public static final int password_edit_text = 2131427700;
  public static final int paysafe_main_top_area_view_id = 2131427373;
  public static final int pb_loading = 2131428079;
  public static final int province_row = 2131428051;
  /**
   * qaet_autoComplete (2131427958) and qaet_delete (959) come directly after login_forget_password
   * (957).
   */
  public static final int qaet_autoComplete = 2131427958;
  public static final int qaet_delete = 2131427959;
  /**
   * The qihoo_accounts_ fields spread from 2131427904 (register) to 2131428031
   * (webview_top_title). They interleave with findpwd_, login_ and register_ fields rather than
   * forming a block of their own.
   */
  public static final int qihoo_accounts_email_lisence_layout = 2131428000;
  public static final int qihoo_accounts_findpwd_by_mobile_layout = 2131427926;
  public static final int qihoo_accounts_findpwd_step1_layout = 2131427939;
  public static final int qihoo_accounts_findpwd_step2_layout = 2131427940;
  public static final int qihoo_accounts_findpwd_step3_layout = 2131427941;
  public static final int qihoo_accounts_findpwd_view = 2131427906;
  public static final int qihoo_accounts_lisence_layout = 2131427979;
  public static final int qihoo_accounts_login = 2131427905;
  public static final int qihoo_accounts_login_account_layout = 2131427944;
  public static final int qihoo_accounts_login_psw = 2131427946;
  public static final int qihoo_accounts_login_psw_layout = 2131427947;
  public static final int qihoo_accounts_login_top_title = 2131428020;
  public static final int qihoo_accounts_login_top_title_layout = 2131427943;
  public static final int qihoo_accounts_reg_down_sms_captcha_layout = 2131427920;
  public static final int qihoo_accounts_reg_down_sms_phone_layout = 2131427968;
  public static final int qihoo_accounts_reg_down_sms_psw_layout = 2131427971;
  public static final int qihoo_accounts_reg_email_account_layout = 2131427989;
  public static final int qihoo_accounts_reg_email_psw_layout = 2131427991;
  public static final int qihoo_accounts_reg_up_sms_psw_layout = 2131428006;
  public static final int qihoo_accounts_register = 2131427904;
  /**
   * The five qihoo_accounts_register_*_layout fields, from down_sms_captcha_layout to
   * email_active_layout, are consecutive at 2131428015 to 2131428019.
   */
  public static final int qihoo_accounts_register_down_sms_captcha_layout = 2131428015;
  public static final int qihoo_accounts_register_down_sms_layout = 2131428016;
  public static final int qihoo_accounts_register_email_active_layout = 2131428019;
  public static final int qihoo_accounts_register_email_layout = 2131428018;
  public static final int qihoo_accounts_register_up_sms_layout = 2131428017;
  public static final int qihoo_accounts_top_back = 2131428028;
  public static final int qihoo_accounts_top_title = 2131428027;
  public static final int qihoo_accounts_up_sms_lisence_layout = 2131428011;
  public static final int qihoo_accounts_webview_top_title = 2131428031;
  public static final int qihoo_accounts_webview_view = 2131428029;
  /**
   * The nineteen quota_detail_ fields fill 2131427804 (root_container) to 2131427822 (line_3). The
   * traffic, wlan and jyb groups each take layout, icon and label in that order: 809/810/811,
   * 814/815/816 and 817/818/819.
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
  public static final int quota_text_layout = 2131428038;
  public static final int register_bt = 2131428024;
  /**
   * The register_down_sms_ and register_captcha_down_sms fields fall in 2131427960 to 2131427981.
   * The exceptions are 968, 971 and 979, which belong to qihoo_accounts_reg_down_sms_phone_layout,
   * qihoo_accounts_reg_down_sms_psw_layout and qihoo_accounts_lisence_layout.
   */
  public static final int register_captcha_down_sms_imageView = 2131427977;
  public static final int register_captcha_down_sms_text = 2131427975;
  public static final int register_dowm_delete_captcha_btn = 2131427976;
  public static final int register_down_sms_auto_read_lisence = 2131427980;
  public static final int register_down_sms_captcha_commit = 2131427966;
  public static final int register_down_sms_captcha_delete = 2131427963;
  public static final int register_down_sms_captcha_phone = 2131427962;
  public static final int register_down_sms_captcha_phone_tip = 2131427961;
  public static final int register_down_sms_captcha_send_click = 2131427965;
  public static final int register_down_sms_captcha_text = 2131427964;
  public static final int register_down_sms_captcha_view = 2131427960;
  public static final int register_down_sms_delete_password = 2131427972;
  public static final int register_down_sms_delete_tel = 2131427969;
  public static final int register_down_sms_license = 2131427981;
  public static final int register_down_sms_password_text = 2131427973;
  public static final int register_down_sms_reg = 2131427978;
  public static final int register_down_sms_show_password = 2131427974;
  public static final int register_down_sms_tel_text = 2131427970;
  public static final int register_down_sms_view = 2131427967;
  /**
   * The register_email fields, with rigster_email_active_tip, span 2131427982
   * (register_email_button) to 2131428002 (register_email_license). Within that span, 989, 991 and
   * 2131428000 are taken by qihoo_accounts_ layouts.
   */
  public static final int register_email = 2131427988;
  public static final int register_email_active_view = 2131427983;
  public static final int register_email_addr = 2131427985;
  public static final int register_email_auto_read_lisence = 2131428001;
  public static final int register_email_button = 2131427982;
  public static final int register_email_captcha_imageView = 2131427998;
  public static final int register_email_captcha_layout = 2131427995;
  public static final int register_email_captcha_text = 2131427996;
  public static final int register_email_click = 2131427999;
  public static final int register_email_delete_captcha_btn = 2131427997;
  public static final int register_email_delete_password = 2131427992;
  public static final int register_email_license = 2131428002;
  public static final int register_email_password = 2131427993;
  public static final int register_email_show_password = 2131427994;
  public static final int register_email_submit = 2131427987;
  public static final int register_email_tip = 2131427984;
  public static final int register_password_tip = 2131428005;
  /**
   * register_phone_button, at 2131428003, starts the register_up_sms run, which ends at
   * register_up_sms_free_register 2131428014. Values 006 and 011 in that run belong to
   * qihoo_accounts_ layouts.
   */
  public static final int register_phone_button = 2131428003;
  public static final int register_qaet_account = 2131427990;
  public static final int register_up_sms_auto_read_lisence = 2131428012;
  public static final int register_up_sms_click = 2131428010;
  public static final int register_up_sms_delete_password = 2131428007;
  public static final int register_up_sms_free_register = 2131428014;
  public static final int register_up_sms_license = 2131428013;
  public static final int register_up_sms_password_text = 2131428008;
  public static final int register_up_sms_show_password = 2131428009;
  public static final int register_up_sms_view = 2131428004;
  /**
   * rightToLeft holds 2131427380, between leftToRight (379) and topToBottom (381).
   */
  public static final int rightToLeft = 2131427380;
  public static final int rigster_email_active_tip = 2131427986;
  public static final int rl_save_button = 2131427376;
  /**
   * scan_fee_sim_ownership_scroll, at 2131428050, comes right before province_row 051, city_row
   * 052, operator_row 053 and category_row 054.
   */
  public static final int scan_fee_sim_ownership_scroll = 2131428050;
  public static final int screen_shot = 2131428169;
  public static final int scrollview = 2131427518;
  public static final int select_account_list = 2131428022;
  public static final int select_account_note = 2131428021;
  public static final int select_item_bt = 2131428025;
  public static final int select_item_username_textview = 2131428026;
  public static final int setting_switcher = 2131427611;
  public static final int share_wx_friend = 2131428172;
  public static final int share_wx_friends = 2131428173;
  public static final int show_password = 2131427903;
  public static final int sim_ownership_button_bar = 2131428057;
  public static final int simcard_prompt_icon = 2131427640;
  public static final int simcard_set_layout = 2131427645;
  public static final int simcard_unset_layout = 2131427639;
  public static final int single_upgrade_task_info = 2131427349;
  public static final int specified_package_layout = 2131427651;
  /**
   * splash_main 2131428065, splash_logo1 066, splash_text 067 and splash_fack_anim 068 are
   * consecutive. They sit between item_icon (064) and dialog_right_btn (069).
   */
  public static final int splash_fack_anim = 2131428068;
  public static final int splash_logo1 = 2131428066;
  public static final int splash_main = 2131428065;
  public static final int splash_text = 2131428067;
  public static final int standard_package_layout = 2131427646;
  public static final int standard_subpackage_layout = 2131427647;
  public static final int start_using_layout = 2131428096;
  public static final int subpackage_content_linearlayout = 2131427649;
  public static final int text = 2131428164;
  public static final int timepicker_input = 2131427802;
  public static final int tip_info = 2131428154;
  public static final int tishi_text = 2131428159;
  public static final int title_bar = 2131427441;
  public static final int title_bar_back = 2131427743;
  public static final int title_bar_help = 2131427746;
  public static final int title_bar_more = 2131427745;
  public static final int title_bar_title = 2131427744;
  public static final int title_strip_pager = 2131427442;
  public static final int topToBottom = 2131427381;
  public static final int top_layout = 2131428146;
  public static final int top_left_line = 2131428045;
  public static final int top_strip = 2131428148;
  public static final int top_textview_layout = 2131428147;
  /**
   * The twenty traffic_correct_ fields fill 2131427780 (container) to 2131427799 (sms_send_button)
   * with no gap. button_bar, increment, timepicker_input and decrement continue at 800 to 803.
   */
  public static final int traffic_correct_container = 2131427780;
  public static final int traffic_correct_sms = 2131427789;
  public static final int traffic_correct_sms_body = 2131427790;
  public static final int traffic_correct_sms_code_edittext = 2131427796;
  public static final int traffic_correct_sms_mes_button = 2131427793;
  public static final int traffic_correct_sms_mes_text = 2131427792;
  public static final int traffic_correct_sms_mes_title = 2131427791;
  public static final int traffic_correct_sms_number_edittext = 2131427798;
  public static final int traffic_correct_sms_send = 2131427794;
  public static final int traffic_correct_sms_send_button = 2131427799;
  public static final int traffic_correct_sms_send_tip = 2131427788;
  public static final int traffic_correct_sms_send_title = 2131427795;
  public static final int traffic_correct_sms_send_to = 2131427797;
  public static final int traffic_correct_used = 2131427782;
  public static final int traffic_correct_used_edittext = 2131427783;
  public static final int traffic_correct_used_edittext_free = 2131427787;
  public static final int traffic_correct_used_free = 2131427786;
  public static final int traffic_correct_used_free_layout = 2131427784;
  public static final int traffic_correct_used_free_title = 2131427785;
  public static final int traffic_correct_used_title = 2131427781;
  public static final int traffic_main = 2131427757;
  /**
   * The traffic_order_validate_ fields and traffic_order_loading_layout fill 2131428083
   * (root_layout) to 2131428089 (loading_text).
   */
  public static final int traffic_order_loading_layout = 2131428087;
  public static final int traffic_order_validate_code = 2131428086;
  public static final int traffic_order_validate_content_layout = 2131428084;
  public static final int traffic_order_validate_description = 2131428085;
  public static final int traffic_order_validate_loading_text = 2131428089;
  public static final int traffic_order_validate_progress = 2131428088;
  public static final int traffic_order_validate_root_layout = 2131428083;
  /**
   * The traffic_quota_ fields and the nettraffic free and discount time fields interleave in
   * 2131427823 to 2131427831. The free group is free_show_icon 825, free_time_hide 826,
   * free_time_value_edittext 827 and nettraffic_free_time_set 828. The discount group is
   * discount_show_icon 829, discount_time_hide 830 and nettraffic_discount_time_set 831.
   */
  public static final int traffic_quota_discount_time_hide = 2131427830;
  public static final int traffic_quota_free_time_hide = 2131427826;
  public static final int traffic_quota_free_time_value_edittext = 2131427827;
  public static final int traffic_quota_setting_container = 2131427823;
  public static final int traffic_quota_setting_discount_show_icon = 2131427829;
  public static final int traffic_quota_setting_free_show_icon = 2131427825;
  public static final int traffic_quota_value_edittext = 2131427824;
  public static final int traffic_value_day_container = 2131428055;
  public static final int traffic_value_day_edittext = 2131428056;
  public static final int tv_loading_content = 2131427655;
  public static final int tv_run_text = 2131427569;
  public static final int tv_small_floatwindow_conntype = 2131427579;
  public static final int tv_small_floatwindow_netspeed = 2131427580;
  public static final int tv_text = 2131427612;
  public static final int unexpected_traffic_remind = 2131427738;
  /**
   * The update_ and upgrade_ fields spread over two areas: 2131427349 to 2131427357 near the start
   * of the span and 2131428090 to 2131428120 near its end. update_notify_logo_layout, text_tail
   * and summmary_text sit between them at 2131427899 to 2131427901.
   */
  public static final int update_app_descr_layout = 2131428101;
  public static final int update_app_size = 2131428103;
  public static final int update_app_version = 2131428102;
  public static final int update_brief = 2131428100;
  public static final int update_desc_text = 2131427357;
  public static final int update_dlg = 2131428107;
  public static final int update_dlg_3g_prompt = 2131428116;
  public static final int update_dlg_close_btn = 2131428092;
  public static final int update_dlg_content = 2131428093;
  public static final int update_dlg_downloaded = 2131428115;
  public static final int update_dlg_msg = 2131428094;
  public static final int update_dlg_size_optimize = 2131428114;
  public static final int update_dlg_size_original = 2131428113;
  public static final int update_dlg_size_title = 2131428112;
  public static final int update_dlg_title = 2131428091;
  public static final int update_dlg_title_bar = 2131428090;
  public static final int update_dlg_version_content = 2131428110;
  public static final int update_dlg_version_title = 2131428109;
  public static final int update_notify_logo = 2131427354;
  public static final int update_notify_logo_layout = 2131427899;
  public static final int update_notify_progress = 2131428098;
  public static final int update_notify_summmary_text = 2131427901;
  public static final int update_notify_text = 2131427355;
  public static final int update_notify_text_tail = 2131427900;
  public static final int update_progress_bar = 2131428106;
  public static final int update_progress_layout = 2131428104;
  public static final int update_progress_text = 2131428105;
  public static final int update_progressbar = 2131427351;
  public static final int update_screen = 2131428099;
  public static final int update_summary_text = 2131427356;
  public static final int upgrade_net_error_view = 2131427534;
  public static final int upgrade_notify_title = 2131427350;
  public static final int upgrade_task_count = 2131427352;
  public static final int user_experience = 2131427664;
  public static final int username_edit = 2131427698;
  public static final int username_edit_divider = 2131427699;
  /**
   * The v_save_ and vpn_save_ fields interleave in 2131428121 (v_save_detail_layout) to 2131428145
   * (vpn_save_flow_unit).
   */
  public static final int v_save_app_name_tv = 2131428133;
  public static final int v_save_border_v = 2131428128;
  public static final int v_save_center_layout = 2131428130;
  public static final int v_save_child_clock_layout = 2131428124;
  public static final int v_save_child_line_layout = 2131428127;
  public static final int v_save_clock_iv = 2131428125;
  public static final int v_save_clock_tv = 2131428126;
  public static final int v_save_detail_layout = 2131428121;
  public static final int v_save_group_layout = 2131428136;
  public static final int v_save_icon_iv = 2131428129;
  public static final int v_save_saved = 2131428132;
  public static final int v_save_saved_tv = 2131428135;
  public static final int v_save_top_v = 2131428141;
  public static final int v_save_used = 2131428131;
  public static final int v_save_used_tv = 2131428134;
  public static final int version = 2131427691;
  public static final int view_pager = 2131428149;
  public static final int vpn_flow_save_top_layout = 2131428142;
  public static final int vpn_flow_save_value_layout = 2131428143;
  public static final int vpn_save_flow_unit = 2131428145;
  public static final int vpn_save_g_date_tv = 2131428137;
  public static final int vpn_save_g_direction = 2131428140;
  public static final int vpn_save_g_save_tv = 2131428139;
  public static final int vpn_save_g_use_tv = 2131428138;
  public static final int vpn_save_large_number_view = 2131428144;
  public static final int vpn_save_loading_animation_layout = 2131428123;
  public static final int vpn_save_traffic_detail_lv = 2131428122;
  public static final int web_view = 2131428030;
  public static final int webview = 2131427657;
  public static final int webview_rotate_image = 2131428034;
  public static final int webview_top_back = 2131428032;
  public static final int webview_top_close = 2131428033;
  /**
   * The weibo_ fields occupy 2131428160 to 2131428171, with text, img_words, image and words (164
   * to 167) and screen_shot (169) among them. share_wx_friend and share_wx_friends follow at 172
   * and 173.
   */
  public static final int weibo_follow = 2131428168;
  public static final int weibo_login_btn = 2131428161;
  public static final int weibo_login_title_bar = 2131428160;
  public static final int weibo_publish_send = 2131428163;
  public static final int weibo_publish_title_bar = 2131428162;
  public static final int weibo_share_sms = 2131428171;
  public static final int weibo_share_weibo = 2131428170;
  public static final int wifi_safe_title = 2131428152;
  public static final int wifi_tip_logo = 2131428151;
  public static final int words = 2131428167;
  /**
   * The zz_net_setting_total_headline fields hold 2131427716, 718, 719, 727, 728 and 736. Each
   * sits among the net_setting_ card fields rather than in a run of its own.
   */
  public static final int zz_net_setting_total_headline1 = 2131427719;
  public static final int zz_net_setting_total_headline2 = 2131427728;
  public static final int zz_net_setting_total_headline3 = 2131427736;
  public static final int zz_net_setting_total_headline_serviceopen = 2131427716;
  public static final int zz_net_setting_total_headline_sim1 = 2131427718;
  public static final int zz_net_setting_total_headline_sim2 = 2131427727;
  /**
   * The zz_sim_ fields fill 2131428174 (chooser_title) to 2131428181 (chooser_close). The two sim
   * sets share a shape offset by 3: chooser_sim1 175, image 176 and displayname 177 against
   * chooser_sim2 178, image2 179 and displayname2 180.
   */
  public static final int zz_sim_chooser_close = 2131428181;
  public static final int zz_sim_chooser_sim1 = 2131428175;
  public static final int zz_sim_chooser_sim2 = 2131428178;
  public static final int zz_sim_chooser_title = 2131428174;
  public static final int zz_sim_displayname = 2131428177;
  public static final int zz_sim_displayname2 = 2131428180;
  public static final int zz_sim_image = 2131428176;
  public static final int zz_sim_image2 = 2131428179;
}
