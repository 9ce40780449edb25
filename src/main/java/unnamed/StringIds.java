/*
 * Gives named int constants for the app's string ids and, in the last block, for a drawable,
 * layouts, view ids and strings read from R, so other code can name a resource instead of writing
 * a bare number. The class is final and has no methods or mutable state. Every field is static and
 * final, so callers only read fields and no call order applies. Most values are literals grouped
 * by feature prefix, while the final block takes its values from R's fields rather than fixing
 * numbers here.
 */
package unnamed;

/**
 * String resource ids.
 */
public final class StringIds {

    /**
     * Every field is a public static final int set from a literal, so each is a compile-time
     * constant that javac copies into any class that reads it. A changed value reaches callers
     * compiled earlier only once they are rebuilt; renaming a field breaks them at compile time
     * instead. The values must equal the ids the app's generated resource table gives the same
     * strings, or a lookup returns other text or fails. No two fields share a value, so any of
     * them can sit together as case labels in one switch. Declaration order does not follow value
     * order, so nothing should depend on a field's position in this file. Values run from
     * 2131230829 here up to 2131231322 for wx_share_content. All are positive and about 16.25
     * million below Integer.MAX_VALUE (2147483647 - 2131231322 = 16252325).
     */
    public static final int app_name = 2131230829;
    /**
     * hello_world holds 2131230831 yet is declared before action_settings at 2131230830, an early
     * case of values not following declaration order.
     */
    public static final int hello_world = 2131230831;
    /**
     * action_settings (2131230830) sits between app_name (829) and hello_world (831), so these
     * three and the five common_ ids form one unbroken run from 2131230829 to 2131230836.
     */
    public static final int action_settings = 2131230830;

    /**
     * cancel (2131231184), common_cancel (2131230832) and cancle (2131231280) are three distinct
     * ids. Swapping one for another changes which entry is looked up, even where the texts match.
     */
    public static final int cancel = 2131231184;
    /**
     * continue_use is cancel plus one. Both sit between tips (2131231183) and title_select_city
     * (2131231186), which are declared much further down, so by value they belong with that later
     * group and not with the common_ ids.
     */
    public static final int continue_use = 2131231185;
    /**
     * ok, common_confirm and nettraffic_sim_change_dialog_ok_btn are likewise separate ids, not
     * aliases of one another.
     */
    public static final int ok = 2131231278;
    /**
     * next (2131230913) falls between traffic_correct_sms_button_send (912) and
     * traffic_telehone_value_detail_content (914). ok (2131231278) falls between
     * float_window_wifi_now_speed (1277) and i_know (1279). These general labels take their
     * numbers from feature blocks far away.
     */
    public static final int next = 2131230913;

    /**
     * The common_ block fills 2131230832 to 2131230836 without gaps but is declared out of order:
     * confirm 833, cancel 832, setting 836, loading 835, default 834 (last three digits).
     */
    public static final int common_confirm = 2131230833;
    /**
     * common_cancel to cancel is 352 (2131231184 - 2131230832), while common_confirm to ok is 445
     * (2131231278 - 2131230833). No single offset turns a common_ button id into its plain
     * counterpart.
     */
    public static final int common_cancel = 2131230832;
    public static final int common_setting = 2131230836;
    public static final int common_loading = 2131230835;
    /**
     * common_default closes the common_ run at 2131230836. The next value, 2131230837, belongs to
     * nettraffic_share, which is declared near the end of the traffic_ group.
     */
    public static final int common_default = 2131230834;



    /**
     * The ids are not contiguous. 2131230839 lies between nettraffic_continue (2131230838) and
     * net_traffic_main_card1 (2131230840), and no field here holds it, so walking a numeric range
     * meets values with no constant.
     */
    public static final int nettraffic_sim_change_dialog_ok_btn = 2131230859;
    public static final int nettraffic_sim_change_dialog_msg_one_card_change = 2131230860;
    /**
     * The one-card and both-card messages differ by one (2131230860, 2131230861). An off-by-one
     * when choosing between them shows the other message instead of failing.
     */
    public static final int nettraffic_sim_change_dialog_msg_both_card_change = 2131230861;
    /**
     * The summary (2131230858) is the lowest sim_change value though declared last of the four. It
     * is one below ok_btn and one above net_traffic_prompt_adjusting (2131230857).
     */
    public static final int nettraffic_sim_change_notification_summary = 2131230858;
    /**
     * nettraffic_colon (2131230862) starts a run that continues through nettraffic_0_b (863),
     * nettraffic_unit_m (864) and the nettraffic_main_ ids from 865 to 873.
     */
    public static final int nettraffic_colon = 2131230862;
    /**
     * nettraffic_unit_m (2131230864) is one above nettraffic_0_b (2131230863) though declared
     * first.
     */
    public static final int nettraffic_unit_m = 2131230864;
    public static final int nettraffic_0_b = 2131230863;
    /**
     * The two net_title_ ids, 957 and 958, sit far from their neighbours here. They lie just above
     * the toast run that ends at 956 and just below traffic_setting_sim_title (959).
     */
    public static final int net_title_total_setting = 2131230957;
    public static final int net_title_setting = 2131230958;
    /**
     * setquota (848) is one above setoperator (847) though declared first. Both fill the gap
     * between net_traffic_main_use_over_title (846) and net_traffic_main_vpn_save (849), which are
     * declared further down.
     */
    public static final int net_traffic_main_setquota = 2131230848;
    public static final int net_traffic_main_setoperator = 2131230847;
    /**
     * net_manage (866) is one above save_traffic (865) though declared first. From vpn_tip_off on,
     * the values rise by one per line.
     */
    public static final int nettraffic_main_net_manage = 2131230866;
    public static final int nettraffic_main_save_traffic = 2131230865;
    /**
     * vpn_tip_off and vpn_tip_on are 2131230867 and 2131230868, and btn_open_vpn and btn_close_vpn
     * are 872 and 873. Each pair puts its two states on adjacent ids but in opposite orders: off
     * is lower for the tips, open is lower for the buttons.
     */
    public static final int nettraffic_main_vpn_tip_off = 2131230867;
    public static final int nettraffic_main_vpn_tip_on = 2131230868;
    public static final int nettraffic_main_vpn_tip_in_wifi = 2131230869;
    public static final int nettraffic_main_vpn_tip_invalid_net = 2131230870;
    public static final int nettraffic_main_vpn_tip_save = 2131230871;
    public static final int nettraffic_main_btn_open_vpn = 2131230872;
    public static final int nettraffic_main_btn_close_vpn = 2131230873;
    /**
     * Sorted by value these five read set_quota 874, auto_adjust_not_support 875, upgrade 876,
     * oder_btn_disable 877 and upgrade_continue 878. So upgrade and upgrade_continue are two
     * apart, with oder_btn_disable between them.
     */
    public static final int net_traffic_upgrade = 2131230876;
    public static final int net_traffic_set_quota = 2131230874;
    public static final int net_traffic_auto_adjust_not_support = 2131230875;
    public static final int net_traffic_upgrade_continue = 2131230878;
    /**
     * The order_ warn title, buy, cancel, warn and warn_link ids run in declaration order from
     * 2131230887 to 2131230891. order_url_empty (886), declared later, sits just below the title.
     */
    public static final int net_traffic_order_warn_title = 2131230887;
    public static final int net_traffic_oder_btn_disable = 2131230877;
    public static final int net_traffic_order_buybtn = 2131230888;
    public static final int net_traffic_order_cancelbtn = 2131230889;
    public static final int net_traffic_order_warn = 2131230890;
    public static final int net_traffic_order_warn_link = 2131230891;
    /**
     * suishen_wifi_link (895) is one above suishen_wifi (894). net_traffic_wifi_url_empty (892)
     * and net_traffic_wifi (893), declared further down, fill the values just below them.
     */
    public static final int net_traffic_suishen_wifi_link = 2131230895;
    public static final int net_traffic_suishen_wifi = 2131230894;
    public static final int net_traffic_telephone_management_title = 2131230896;
    /**
     * charge_no_support (898) is declared before traffic_no_support (897) yet is one higher. The
     * browser dialog pair at 899 and 900 follows directly in value.
     */
    public static final int net_traffic_querycode_charge_no_support = 2131230898;
    public static final int net_traffic_querycode_traffic_no_support = 2131230897;
    /**
     * card1 + 1 == card2 (2131230840, 2131230841). Deriving a card's string as card1 plus a
     * zero-based slot index gives the right id only while the two stay adjacent; naming the field
     * directly does not depend on that.
     */
    public static final int net_traffic_main_card1 = 2131230840;
    public static final int net_traffic_main_card2 = 2131230841;
    /**
     * With card1 and card2 before them, these ids make net_traffic_main_ contiguous from
     * 2131230840 to 2131230852, once setoperator and setquota (847, 848) are counted.
     */
    public static final int net_traffic_main_nomal = 2131230842;
    public static final int net_traffic_main_free = 2131230843;
    public static final int net_traffic_main_left_title = 2131230844;
    public static final int net_traffic_main_use_title = 2131230845;
    public static final int net_traffic_main_use_over_title = 2131230846;
    public static final int net_traffic_main_vpn_save = 2131230849;
    public static final int net_traffic_main_vpn_saveing = 2131230850;
    public static final int net_traffic_main_vpn_wifi_no_save = 2131230851;
    public static final int net_traffic_main_vpn_disconect_no_save = 2131230852;
    /**
     * The operator and package prompts run in order from 2131230853 to 2131230857, closing up
     * against the sim_change notification summary at 858.
     */
    public static final int net_traffic_operator_not_set = 2131230853;
    public static final int net_traffic_prompt_set_operator = 2131230854;
    public static final int net_traffic_package_not_set = 2131230855;
    public static final int net_traffic_prompt_set_package = 2131230856;
    public static final int net_traffic_prompt_adjusting = 2131230857;
    /**
     * The month warning, gprs and dialog fields from here to net_traffic_open_net_setting_err fill
     * 2131230934 to 2131230944 without gaps, but in scattered order. The dialog messages (934,
     * 935) are the lowest yet come after the month warnings and gprs settings.
     */
    public static final int net_traffic_month_warn_msg = 2131230939;
    public static final int net_traffic_month_above_warn_msg = 2131230940;
    public static final int net_traffic_month_above_close_grps_msg = 2131230941;
    public static final int net_traffic_gprs_setting = 2131230937;
    public static final int net_traffic_gprs_close_toopen = 2131230938;
    public static final int net_traffic_warn_txt = 2131230936;
    public static final int net_dialog_traffic_month_quota_msg = 2131230934;
    public static final int net_dialog_traffic_month_warn_msg = 2131230935;
    /**
     * gprs_close is 2131230943 and gprs_open 2131230942. Numeric order is the reverse of
     * declaration order, so comparing these two ids says nothing about which state is meant.
     */
    public static final int net_traffic_gprs_close = 2131230943;
    public static final int net_traffic_gprs_open = 2131230942;
    /**
     * open_net_setting_err (944) is followed in value by net_traffic_toast_sms_err (945), declared
     * two lines below.
     */
    public static final int net_traffic_open_net_setting_err = 2131230944;

    /**
     * just_send_sms (946) is one above sms_err (945) though declared first. From
     * query_traffic_data on, the toasts climb by one per line up to the balance variant at 953.
     */
    public static final int net_traffic_toast_just_send_sms = 2131230946;
    public static final int net_traffic_toast_sms_err = 2131230945;
    public static final int net_traffic_toast_sms_query_traffic_data = 2131230947;
    public static final int net_traffic_toast_sms_time_failed = 2131230948;
    public static final int net_traffic_toast_adjust_number_or_code_empty = 2131230949;
    public static final int net_traffic_toast_adjust_fail = 2131230950;
    public static final int net_traffic_toast_adjust_suss = 2131230951;
    public static final int net_traffic_toast_query_code_not_support = 2131230952;
    public static final int net_taffic_balance_toast_query_code_not_support = 2131230953;
    /**
     * service_closed (955) is one above another_card_adjust (954) though declared first.
     * free_quota_empty (956) ends the toast run.
     */
    public static final int net_trafic_toast_service_closed = 2131230955;
    public static final int net_trafic_toast_another_card_adjust = 2131230954;
    public static final int net_traffic_toast_free_quota_empty = 2131230956;
    /**
     * The order_sms toasts (885, 884) lie far below the other toasts. They sit between the
     * net_unicom_order_ ids (879 to 883) and order_url_empty (886).
     */
    public static final int net_traffic_toast_order_sms_done = 2131230885;
    public static final int net_traffic_toast_order_sms_err_no_sim = 2131230884;

    /**
     * content (900) is one above title (899) though declared first, and
     * traffic_setting_general_operation at 901 follows directly.
     */
    public static final int net_traffic_order_browser_dialog_content = 2131230900;
    public static final int net_traffic_order_browser_dialog_title = 2131230899;
    public static final int net_traffic_order_url_empty = 2131230886;
    public static final int net_traffic_wifi_url_empty = 2131230892;
    public static final int net_traffic_wifi = 2131230893;
    /**
     * sms_schedule (2131230970) sits among the net_setting_ values, not near the other
     * net_traffic_ ids. It lies between net_month_quota_not_set (969) and
     * net_setting_screen_warning_summary (971).
     */
    public static final int net_traffic_settings_dialog_title_sms_schedule = 2131230970;

    public static final int traffic_telehone_value_detail_content = 2131230914;
    public static final int traffic_correct_des = 2131230907;
    /**
     * From sms_button_send to sms_title the values fall by one per line, from 2131230912 down to
     * 2131230908, right after traffic_correct_des at 907.
     */
    public static final int traffic_correct_sms_button_send = 2131230912;
    public static final int traffic_correct_sms_to = 2131230911;
    public static final int traffic_correct_sms_send = 2131230910;
    public static final int traffic_correct_sms_mes_title = 2131230909;
    public static final int traffic_correct_sms_title = 2131230908;
    /**
     * free_quota (906) and normal_quota (904) are two apart. traffic_correct_used_title (905),
     * declared further down, sits between them.
     */
    public static final int traffic_free_quota = 2131230906;
    public static final int traffic_normal_quota = 2131230904;
    public static final int net_traffic_unknown_app = 2131230915;
    public static final int traffic_main_sms_balance_title = 2131230916;
    /**
     * Values 901 to 903 are declared as 902, 901, 903, so the sim-ownership title bar sits
     * numerically between the general-operation label and the correct title.
     */
    public static final int simownership_title_bar_title = 2131230902;
    public static final int traffic_setting_general_operation = 2131230901;
    public static final int traffic_correct_title = 2131230903;
    public static final int traffic_correct_used_title = 2131230905;
    /**
     * share (837) and continue (838) lie just above the common_ run and just below the gap at
     * 2131230839. They are far from the other nettraffic_ ids they are declared among.
     */
    public static final int nettraffic_share = 2131230837;
    public static final int nettraffic_continue = 2131230838;

    /**
     * appmgr_upgrade_network_setting (2131231283) sits numerically next to the appmgr_app_upgrade_
     * pair at 2131231281 and 2131231282 declared further down, not next to its neighbours here.
     */
    public static final int appmgr_upgrade_network_setting = 2131231283;
    /**
     * cancle (1280) sits one above i_know (1279) and one below appmgr_app_upgrade_net_error_title
     * (1281).
     */
    public static final int cancle = 2131231280;



    /**
     * The loading text and its four dot variants are consecutive, 2131231209 to 2131231213.
     * dot_none + n equals the dot field for n from 1 to 3; stepping through them by adding n
     * relies on that adjacency.
     */
    public static final int firewall_head_loading_text = 2131231209;
    public static final int firewall_head_loading_dot_none = 2131231210;
    public static final int firewall_head_loading_dot1 = 2131231211;
    public static final int firewall_head_loading_dot2 = 2131231212;
    public static final int firewall_head_loading_dot3 = 2131231213;
    /**
     * The head_opt_ ids (1214 to 1217), firewall_manager (1218) and the white_ ids (1219 to 1222)
     * continue the loading run without gaps. Together they cover 2131231209 to 2131231222.
     */
    public static final int firewall_head_opt_title = 2131231214;
    public static final int firewall_head_opt_unit = 2131231215;
    public static final int firewall_head_opt_onekey = 2131231216;
    public static final int firewall_head_opt_result_title = 2131231217;
    public static final int firewall_manager = 2131231218;
    /**
     * allow, forbid and back (1205, 1206, 1207) sit directly below firewall_head_loading_text
     * (1209). only_wifi, declared further down, takes 1208 to complete that span.
     */
    public static final int firewall_net_allow = 2131231205;
    public static final int firewall_net_forbid = 2131231206;
    public static final int firewall_net_back = 2131231207;
    public static final int firewall_net_white_opt = 2131231219;
    public static final int firewall_opt_white_detail = 2131231220;
    public static final int firewall_opt_white_detail_done_tip = 2131231221;
    public static final int firewall_opt_white_detail_done = 2131231222;
    public static final int firewall_vpn_service_opening = 2131231224;
    public static final int firewall_vpn_service_not_init = 2131231223;
    /**
     * The three firewall_manage_ ids run from 1225 to 1227 in order. sys_app (1228), declared
     * among the flow-data strings, follows them.
     */
    public static final int firewall_manage_realtime_net_statistics = 2131231225;
    public static final int firewall_manage_thismonth_flow_statistics = 2131231226;
    public static final int firewall_manage_back_run_app = 2131231227;
    public static final int firewall_net_only_wifi = 2131231208;
    /**
     * check_up_net (1232) sits between now_nonet (1231) and not_statistics_flow_data (1233), both
     * declared below it.
     */
    public static final int check_up_net = 2131231232;



    /**
     * These titles use the same allow, forbid, back order as the firewall_net_ fields, each three
     * lower: 1202 + 3 = 1205 allow, 1203 + 3 = 1206 forbid, 1204 + 3 = 1207 back. Mapping a group
     * title to its item by adding 3 depends on that spacing.
     */
    public static final int firewall_net_allow_group_title = 2131231202;
    public static final int firewall_net_forbid_group_title = 2131231203;
    public static final int firewall_net_back_group_title = 2131231204;
    /**
     * The firewall_exlist_group_ titles lie at 2131230918 to 2131230922, far from the
     * firewall_net_*_group_title values at 2131231202 to 2131231204, though declared together.
     */
    public static final int firewall_exlist_group_forbid_title = 2131230918;
    public static final int firewall_exlist_group_allow_title = 2131230919;
    public static final int firewall_exlist_group_conotforbid_title = 2131230920;
    public static final int firewall_exlist_group_assist_title = 2131230921;
    public static final int firewall_exlist_group_proxy_title_mobile = 2131230922;

    /**
     * not_support_msg (917) is one below firewall_exlist_group_forbid_title (918). The traffic
     * description and list ids from 923 to 927 pick up right after proxy_title_mobile (922).
     */
    public static final int firewall_not_support_msg = 2131230917;
    public static final int firewall_all_traffic_des = 2131230923;
    public static final int firewall_back_traffic_des = 2131230924;
    public static final int firewall_back_switch = 2131230925;
    public static final int firewall_list_total_traffic = 2131230926;
    public static final int firewall_list_back_traffic = 2131230927;

    /**
     * cannot_forbid (1237) lies between suspected_of_stealing_run (1236) and unloaded (1238),
     * which is declared below it.
     */
    public static final int cannot_forbid = 2131231237;

    /**
     * This block, with check_up_net and cannot_forbid, covers 2131231228 to 2131231239 without
     * gaps. sys_app (1228) is declared fourth though it is the lowest.
     */
    public static final int no_flow_data = 2131231229;
    public static final int networking_have_data = 2131231230;
    public static final int now_nonet = 2131231231;
    public static final int sys_app = 2131231228;
    public static final int unloaded = 2131231238;
    public static final int now_no_uesd_flow_app = 2131231239;
    public static final int not_statistics_flow_data = 2131231233;
    public static final int optimize_finish = 2131231234;
    public static final int one_key_optimize = 2131231235;
    public static final int suspected_of_stealing_run = 2131231236;

    /**
     * From here to float_window_nettraffic_setting the values run in declaration order from
     * 2131231240 to 2131231254, across the blank line.
     */
    public static final int float_windows_setting_title = 2131231240;
    public static final int float_window_show_only_home = 2131231241;
    public static final int float_window_show_over_notification = 2131231242;

    public static final int float_window_handle = 2131231243;
    public static final int float_window_nettraffic_tile = 2131231244;
    public static final int float_window_nettraffic_invalid = 2131231245;
    public static final int float_window_nettraffic_month_used = 2131231246;
    public static final int float_window_nettraffic_noneapks = 2131231247;
    public static final int float_window_nettraffic_tempclose = 2131231248;
    public static final int float_window_dialog_msg_disable = 2131231249;
    public static final int float_window_nettraffic_tempclose_tip = 2131231250;
    public static final int float_window_disable_toast = 2131231251;
    public static final int float_window_nettraffic_tempclose_continue = 2131231252;
    public static final int float_window_nettraffic_tempclose_cancel = 2131231253;
    public static final int float_window_nettraffic_setting = 2131231254;
    /**
     * dialog_remember (1258) leaves 1255 to 1257 between itself and nettraffic_setting (1254).
     * Those three values go to android_label, android_pkg and notification_toast, declared further
     * down.
     */
    public static final int float_window_dialog_remember = 2131231258;
    /**
     * i_know (1279) lies between ok (1278) and cancle (1280), a long way from the float_window_
     * ids around it.
     */
    public static final int i_know = 2131231279;

    /**
     * float_window_2G, 3G and 4G are 2131231260, 2131231261 and 2131231262, so 2G plus 1 gives 3G
     * and plus 2 gives 4G. The float_window_ fields after them break declaration order (toupao
     * 2131231263, net_risk 2131231269, mul_app_run_away 2131231268).
     */
    public static final int float_window_2G = 2131231260;
    public static final int float_window_3G = 2131231261;
    public static final int float_window_4G = 2131231262;
    /**
     * toupao (1263) and toupao_count (1264) are adjacent in value though declared six lines apart.
     */
    public static final int float_window_toupao = 2131231263;
    public static final int float_window_net_risk = 2131231269;
    public static final int float_window_mul_app_run_away = 2131231268;
    public static final int float_window_run_safe = 2131231270;
    public static final int float_window_app_run_away = 2131231267;
    /**
     * mobile_speed (1265) and float_window_wifi_speed (1266) are adjacent, though the wifi variant
     * is declared further down.
     */
    public static final int float_window_mobile_speed = 2131231265;
    public static final int float_window_toupao_count = 2131231264;

    public static final int float_window_run_text = 2131231272;

    public static final int float_window_has_risk = 2131231271;
    /**
     * tip, tip2, closed and start run from 1273 to 1276 in order, and wifi_now_speed (1277)
     * continues the run.
     */
    public static final int float_window_wifi_safe_tip = 2131231273;
    public static final int float_window_wifi_safe_tip2 = 2131231274;
    public static final int float_window_wifi_safe_closed = 2131231275;

    public static final int float_window_wifi_safe_start = 2131231276;

    public static final int float_window_wifi_speed = 2131231266;
    /**
     * wifi_speed (1266) and wifi_now_speed (1277) are eleven apart, so the two speed labels are
     * not a pair in value.
     */
    public static final int float_window_wifi_now_speed = 2131231277;

    /**
     * notify_title_no_connection and notify_right_txt (2131231159, 2131231160) are just above the
     * three notify_title_ values declared below them (2131231156 to 2131231158).
     */
    public static final int notify_title_no_connection = 2131231159;
    public static final int notify_right_txt = 2131231160;



    /**
     * These three fall by one per line, from 1158 down to 1156. remind_tip at 1156 comes right
     * after menu_submit_proposal (1155).
     */
    public static final int notify_title_wifi = 2131231158;
    public static final int notify_title_save_m = 2131231157;
    public static final int notify_title_remind_tip = 2131231156;


    public static final int tips = 2131231183;
    public static final int title_select_city = 2131231186;

    /**
     * scan_fee_toast_sim_err (1187) is one above title_select_city (1186) and one below
     * scan_fee_sim_ownership_tips (1188).
     */
    public static final int scan_fee_toast_sim_err = 2131231187;
    /**
     * Sorted by value: send_page_updating 1196, network_error 1197, other_error 1198, then the
     * security dialog pair 1199 and 1200. err_no_network (1201) comes next and reaches the
     * firewall group titles at 1202.
     */
    public static final int scan_fee_check_data_network_error = 2131231197;
    public static final int scan_fee_check_data_other_error = 2131231198;
    public static final int scan_fee_send_page_updating = 2131231196;
    public static final int security_dialog_neterror_title = 2131231199;
    public static final int security_dialog_config_network = 2131231200;
    public static final int err_no_network = 2131231201;
    /**
     * firewall_iptables_not_support (933) is far from the scan_fee_ ids around it. It sits between
     * nettraffic_firewall_init_success (932) and net_dialog_traffic_month_quota_msg (934).
     */
    public static final int firewall_iptables_not_support = 2131230933;

    /**
     * The init wait title, wait text and success text run from 930 to 932 in order, right after
     * firewall_start_shield_content (929).
     */
    public static final int nettraffic_firewall_init_wait_title = 2131230930;
    public static final int nettraffic_firewall_init_wait = 2131230931;
    public static final int nettraffic_firewall_init_success = 2131230932;


    /**
     * The two same_start_end ids are adjacent (981, 982). net_setting_time (997) lies fifteen
     * above them, between net_traffic_text_divide (996) and net_setting_unexpected_traffic_remind
     * (998).
     */
    public static final int net_setting_dicount_same_start_end = 2131230981;
    public static final int net_setting_night_time_same_start_end = 2131230982;
    public static final int net_setting_time = 2131230997;

    /**
     * android_label (1255) and android_pkg (1256) are adjacent and directly follow
     * float_window_nettraffic_setting (1254).
     */
    public static final int float_window_nettraffic_android_label = 2131231255;
    public static final int float_window_nettraffic_android_pkg = 2131231256;

    /**
     * The sim_ownership ids fill 1188 to 1195 but are declared as 1191, 1189, 1188, 1190, 1192,
     * 1193, 1195, 1194. tips is the lowest and select_province the highest.
     */
    public static final int scan_fee_sim_ownership_operator = 2131231191;
    public static final int scan_fee_sim_ownership_province = 2131231189;
    public static final int scan_fee_sim_ownership_tips = 2131231188;
    public static final int scan_fee_sim_ownership_city = 2131231190;
    public static final int scan_fee_sim_ownership_category = 2131231192;
    public static final int scan_fee_sim_ownership_button_svae_correct = 2131231193;
    public static final int scan_fee_sim_ownership_select_province = 2131231195;
    public static final int scan_fee_sim_ownership_city_default = 2131231194;
    /**
     * formatspeed (1259) is one below float_window_2G (1260). notification_toast (1257) is one
     * below dialog_remember (1258).
     */
    public static final int float_window_nettraffic_formatspeed = 2131231259;
    public static final int float_window_nettraffic_notification_toast = 2131231257;

    /**
     * The four root_dialog_ ids run from 1179 to 1182 in order, directly after
     * netspeed_measure_share_weibo_no_support (1178), with tips (1183) next.
     */
    public static final int root_dialog_no_rt_firewall_title = 2131231179;
    public static final int root_dialog_no_rt_firewall_msg = 2131231180;
    public static final int root_dialog_no_rt_autorun_btn_ok = 2131231181;
    public static final int root_dialog_no_rt_autorun_btn_cancel = 2131231182;

    /**
     * The netspeed_measure_ fields run without gaps from 2131231161 to 2131231178, eighteen values
     * in declaration order; few other blocks here keep that property.
     */
    public static final int netspeed_measure_title = 2131231161;
    public static final int netspeed_measure_network_delay = 2131231162;
    public static final int netspeed_measure_max_speed = 2131231163;
    public static final int netspeed_measure_average_speed = 2131231164;
    public static final int netspeed_measure_start_measure = 2131231165;
    public static final int netspeed_measure_cancel_measure = 2131231166;
    public static final int netspeed_measure_loading = 2131231167;
    public static final int netspeed_measure_result_title = 2131231168;
    public static final int netspeed_measure_average_speed_label = 2131231169;
    public static final int netspeed_measure_result_max_speed = 2131231170;
    public static final int netspeed_measure_error = 2131231171;
    public static final int netspeed_measure_no_network_tip = 2131231172;
    public static final int netspeed_measure_dialog_title = 2131231173;
    public static final int netspeed_measure_dialog_tips = 2131231174;
    public static final int netspeed_measure_share_text = 2131231175;
    public static final int netspeed_measure_result_speed_des = 2131231176;
    public static final int netspeed_measure_share_weixin_no_support = 2131231177;
    public static final int netspeed_measure_share_weibo_no_support = 2131231178;


    /**
     * These five run from 1015 to 1019 in order. screenlock_firewall_back_tip carries no net_
     * prefix yet sits at 1018 inside them.
     */
    public static final int net_screenlock_sorry = 2131231015;
    public static final int net_screenlock_dbfail = 2131231016;
    public static final int net_screenlock_tips = 2131231017;
    public static final int screenlock_firewall_back_tip = 2131231018;
    public static final int net_screenlock_close = 2131231019;

    /**
     * The two appmgr_app_upgrade_ ids (1281, 1282) sit between cancle (1280) and
     * appmgr_upgrade_network_setting (1283).
     */
    public static final int appmgr_app_upgrade_net_error_title = 2131231281;
    public static final int appmgr_app_upgrade_net_error_summary = 2131231282;

    /**
     * The my_about_ fields with menu_about_copyright and menu_submit_proposal run in order from
     * 2131231143 to 2131231155. sms_send_dialog_prompt (2131231301) and sms_send_sendbutton
     * (2131231292) after them fall inside the span used by the weibo_ fields.
     */
    public static final int my_about = 2131231143;
    public static final int menu_about_copyright = 2131231144;
    public static final int my_about_version = 2131231145;
    public static final int my_about_website = 2131231146;
    public static final int my_about_bbs = 2131231147;
    public static final int my_about_qq = 2131231148;
    public static final int my_about_private = 2131231149;
    public static final int my_about_question_diagnosis = 2131231150;
    public static final int my_about_protect_protocol = 2131231151;
    public static final int my_about_license_protocol = 2131231152;
    public static final int my_about_user_protocol = 2131231153;
    public static final int my_about_diagnosis = 2131231154;
    public static final int menu_submit_proposal = 2131231155;
    public static final int sms_send_dialog_prompt = 2131231301;
    public static final int sms_send_sendbutton = 2131231292;

    /**
     * weibo
     */
    public static final int weibo_fail_text = 2131231284;
    /**
     * weibo_ ids are interleaved with refer, refer_content, the sms_send_ pair and the my_ hints
     * between 2131231284 and 2131231320, so a value in that span does not imply a weibo_ name.
     */
    public static final int weibo_btn_login = 2131231285;
    /**
     * progress_auth (1287) is one above toast_empty_user (1286), which is declared after it.
     */
    public static final int weibo_progress_auth = 2131231287;
    public static final int weibo_toast_empty_user = 2131231286;
    public static final int weibo_toast_connect_fail = 2131231288;
    public static final int weibo_toast_wrong_user = 2131231289;
    public static final int weibo_toast_too_many_times = 2131231290;
    public static final int weibo_toast_no_weibo_active = 2131231291;


    /**
     * progress_publish (1294) is one above text_empty (1293), and text_empty is one above
     * sms_send_sendbutton (1292).
     */
    public static final int weibo_progress_publish = 2131231294;

    public static final int weibo_text_empty = 2131231293;

    public static final int weibo_text_link = 2131231307;

    public static final int weibo_text_default = 2131231306;

    /**
     * refer_content (1304) falls inside the weibo_ span, one below weibo_toast_sso_error (1305).
     */
    public static final int refer_content = 2131231304;

    /**
     * From weibo_toast_fail to weibo_toast_success the values drop by one per field, 2131231300
     * down to 2131231295, the reverse of numeric order.
     */
    public static final int weibo_toast_fail = 2131231300;

    public static final int weibo_btn_reauth = 2131231299;
    public static final int weibo_toast_token_out_of_date = 2131231298;

    public static final int weibo_toast_duplicate = 2131231297;

    public static final int weibo_toast_long = 2131231296;
    public static final int weibo_toast_success = 2131231295;
    /**
     * sso_error (1305) sits apart from the toast run that ends at weibo_toast_fail (1300).
     * sms_send_dialog_prompt (1301), publish_back_check_text (1302), content_black (1303) and
     * refer_content (1304) lie between them.
     */
    public static final int weibo_toast_sso_error = 2131231305;
    public static final int weibo_publish_back_check_text = 2131231302;
    public static final int weibo_toast_content_black = 2131231303;
    public static final int weibo_block_sms_default = 2131231308;
    /**
     * refer (2131231309) and the refer_share_ fields are distinct from refer_content (2131231304)
     * declared above.
     */
    public static final int refer = 2131231309;
    public static final int refer_share_weibo = 2131231310;
    /**
     * weibo_at (1311) and weibo_title_publish (1312) separate refer_share_weibo (1310) from
     * refer_share_sms (1313), so the refer_share_ ids are not contiguous.
     */
    public static final int weibo_at = 2131231311;
    public static final int weibo_title_publish = 2131231312;
    public static final int refer_share_sms = 2131231313;
    /**
     * wx_friend (1314) and wx_friends (1315) differ by one letter in name and by one in value.
     * Each selects a separate entry.
     */
    public static final int refer_share_wx_friend = 2131231314;
    public static final int refer_share_wx_friends = 2131231315;
    public static final int weibo_title = 2131231316;
    /**
     * The login hints run from 1317 to 1320 in order, directly after weibo_title (1316).
     */
    public static final int userlogin_password_tip = 2131231317;
    public static final int my_account_hint = 2131231318;
    public static final int my_weibo_login_username_hint = 2131231319;
    public static final int my_weibo_login_password_hint = 2131231320;

    /**
     * start_shield_title and start_shield_content (928, 929) follow firewall_list_back_traffic
     * (927) directly.
     */
    public static final int firewall_start_shield_title = 2131230928;
    public static final int firewall_start_shield_content = 2131230929;
    /**
     * single_app success and fail (1023, 1024), forbid_error (1025) and app_firewall_tips (1026)
     * sit just above the appstart_warn trio declared after them.
     */
    public static final int firewall_single_app_success_tips = 2131231023;
    public static final int firewall_single_app_fail_tips = 2131231024;
    public static final int net_traffic_toast_forbid_error = 2131231025;
    public static final int net_traffic_app_firewall_tips = 2131231026;
    /**
     * The appstart_warn msg, arrow and forbid ids run from 1020 to 1022, directly after
     * net_screenlock_close (1019).
     */
    public static final int net_traffic_firewall_appstart_warn_msg = 2131231020;
    public static final int net_traffic_firewall_appstart_warn_arrow = 2131231021;
    public static final int net_traffic_firewall_appstart_warn_forbid = 2131231022;

    /**
     * The net_notification_screen_ and net_screen*_ fields here share 2131231000 to 2131231014,
     * while other net_screenlock_ values sit at 2131231015 to 2131231019 above, so the name prefix
     * does not tell which block a value falls in.
     */
    public static final int net_notification_screen_waring = 2131231000;
    public static final int net_notification_screen_waring_above = 2131231001;
    public static final int net_notification_screen_waring_above_zero = 2131231002;
    /**
     * summary_zero (1008) and gprs_switcher (1011) are declared early though their values come
     * later. Sorted, the block reads 1000 to 1007, then summary_zero 1008, summary_part 1009,
     * app_name 1010, gprs_switcher 1011, and the setting ids 1012 to 1014.
     */
    public static final int net_notification_screen_net_close_summary_zero = 2131231008;
    public static final int net_screenlock_gprs_switcher = 2131231011;
    public static final int net_notification_screen_city_diff_title = 2131231003;
    public static final int net_notification_screen_adjust_total_title = 2131231004;
    public static final int net_notification_screen_lock_title = 2131231005;
    public static final int net_notification_screen_lock_net_close_title = 2131231006;
    public static final int net_notification_screen_net_close_summary = 2131231007;
    public static final int net_notification_screen_summary_part = 2131231009;
    public static final int net_screenlock_app_name = 2131231010;
    public static final int net_screen_lock_setting_close_gprs_text = 2131231012;
    public static final int net_screen_lock_setting_tip = 2131231013;
    public static final int net_screen_lock_setting_save = 2131231014;
    /**
     * Values from 2131230959 to 2131230999 are spread across this block and several that follow,
     * in no declaration order. Locate a field by name, not by its position or its neighbours'
     * numbers.
     */
    public static final int traffic_setting_sim_title = 2131230959;
    public static final int net_setting_label_month_quota = 2131230960;
    public static final int net_setting_label_warning = 2131230962;
    public static final int net_setting_label_warning_close_gprs = 2131230963;
    public static final int net_setting_value_not_set = 2131230964;
    /**
     * auto_adjust (974), float_settings_description (968) and whitelist_setting_tip (999) jump
     * across the range. whitelist_setting_tip is the last value before
     * net_notification_screen_waring (1000).
     */
    public static final int traffic_setting_general_auto_adjust = 2131230974;
    public static final int net_float_settings_description = 2131230968;
    public static final int net_screen_lock_whitelist_setting_tip = 2131230999;
    public static final int net_setting_screen_tips = 2131230972;
    public static final int net_setting_screen_lock_whitelist = 2131230973;
    public static final int net_setting_screen_warning_summary = 2131230971;

    /**
     * These are declared as 969, 961, 965, 966, 967. month_warning_left (961) fills the gap
     * between month_quota (960) and label_warning (962) above.
     */
    public static final int net_month_quota_not_set = 2131230969;
    public static final int net_setting_label_month_warning_left = 2131230961;
    public static final int net_setting_month_quota_state = 2131230965;
    public static final int net_setting_month_used = 2131230966;
    public static final int net_setting_traffic_above_title = 2131230967;

    /**
     * discount_time_explain (1035) and the total_warning ids (1036, then 1038 to 1042) skip 1037.
     * That value is net_adjust_notify_total, declared further down.
     */
    public static final int traffic_quota_discount_time_explain = 2131231035;
    public static final int net_adjust_notify_total_warning = 2131231036;
    public static final int net_adjust_notify_total_warning_discount_all = 2131231038;
    public static final int net_adjust_notify_total_warning_discount_normal = 2131231039;
    public static final int net_adjust_notify_total_warning_discount_free = 2131231040;
    public static final int net_adjust_notify_total_warning_auto = 2131231041;
    public static final int net_adjust_notify_total_warning_title = 2131231042;

    /**
     * free_time_input_label (1033) belongs by value to the traffic_quota_ run from 1027 to 1035.
     * The night and divide fields here take 993, 994, 996 and 998.
     */
    public static final int traffic_quota_free_time_input_label = 2131231033;
    public static final int net_setting_night_close_gprs = 2131230993;
    public static final int net_setting_night_close_gprs_tip = 2131230994;
    public static final int net_traffic_text_divide = 2131230996;
    public static final int net_setting_unexpected_traffic_remind = 2131230998;

    /**
     * The eight screen_lock setting ids run from 985 to 992 in declaration order.
     */
    public static final int net_setting_screen_lock = 2131230985;
    public static final int net_setting_screen_lock_open = 2131230986;
    public static final int net_setting_screen_lock_traffic_warn = 2131230987;
    public static final int net_setting_screen_lock_close_gprs = 2131230988;
    public static final int net_setting_screen_lock_close_gprs_setting = 2131230989;
    public static final int net_setting_screen_lock_close_gprs_tip = 2131230990;
    public static final int net_setting_screen_lock_threshold = 2131230991;
    public static final int net_setting_screen_lock_threshold_tip = 2131230992;


    /**
     * nosave_app (979) and total_count (980) come first, though the float settings declared after
     * them take the lower values 975 to 978.
     */
    public static final int net_setting_nosave_app = 2131230979;
    public static final int nosave_app_total_count = 2131230980;
    public static final int net_float_settings = 2131230975;
    public static final int net_floatview_immovable_title = 2131230976;
    public static final int float_window_net_on_but_netservice_close_title = 2131230977;
    public static final int float_window_net_on_but_netservice_close = 2131230978;

    /**
     * modify_tip (1043) comes right after the total warning title (1042). The two dicount_waning
     * ids (983, 984) sit between net_setting_night_time_same_start_end (982) and
     * net_setting_screen_lock (985).
     */
    public static final int net_adjust_notify_total_modify_tip = 2131231043;
    public static final int net_setting_dicount_waning_confirm_modify = 2131230983;
    public static final int net_setting_dicount_waning_not_modify = 2131230984;

    /**
     * discount_time_setting (1034) is one below discount_time_explain (1035). From
     * net_adjust_notify_traffic_success on, the values climb by one per line from 1044 to 1051.
     */
    public static final int traffic_quota_discount_time_setting = 2131231034;
    public static final int net_adjust_notify_total = 2131231037;
    public static final int net_adjust_notify_traffic_success = 2131231044;
    public static final int net_adjust_notify_traffic_failed = 2131231045;
    public static final int net_adjust_notify_iccid_diff = 2131231046;
    public static final int net_adjust_notify_iccid_diff_warning = 2131231047;
    public static final int net_adjust_notify_iccid_diff_warning_tips = 2131231048;
    public static final int net_adjust_notify_iccid_diff_warning_title = 2131231049;
    public static final int net_adjust_notify_iccid_diff_warning_modify = 2131231050;
    public static final int net_adjust_notify_iccid_diff_warning_cancel = 2131231051;

    /**
     * night_start_end_time (995) fills the gap between net_setting_night_close_gprs_tip (994) and
     * net_traffic_text_divide (996).
     */
    public static final int net_setting_night_start_end_time = 2131230995;

    /**
     * These six run from 1027 to 1032 in order, directly after net_traffic_app_firewall_tips
     * (1026).
     */
    public static final int traffic_quota_setting_title = 2131231027;
    public static final int traffic_quota_setting_title_plus = 2131231028;
    public static final int traffic_quota_month_label = 2131231029;
    public static final int traffic_quota_month_end_day = 2131231030;
    public static final int traffic_quota_month_day = 2131231031;
    public static final int traffic_quota_free_time_setting = 2131231032;


    /**
     * The net_api_ fields span 2131231069 to 2131231089 but are declared in scattered order,
     * remind_text (2131231071) first and dialog_title (2131231069) later. The net_unicom_ fields
     * below split into two ranges, 2131230879 to 2131230883 and 2131231067 to 2131231068.
     */
    public static final int net_api_remind_text = 2131231071;
    public static final int net_api_validate_phone_number = 2131231072;
    public static final int net_api_validate_code = 2131231073;
    public static final int net_api_validate_get_code = 2131231074;
    public static final int net_api_validate_notify_code_null = 2131231082;
    public static final int net_api_validate_success_nobill = 2131231079;
    public static final int net_api_invalid_json = 2131231085;
    public static final int net_api_validate_cancel = 2131231077;
    public static final int net_api_validate_not_quit = 2131231088;
    public static final int net_api_validate_validating = 2131231087;
    public static final int net_api_validate_fail = 2131231086;
    public static final int net_api_validate_dialog_title = 2131231069;
    public static final int net_api_validate_description = 2131231070;
    public static final int net_api_validate_loading = 2131231075;
    public static final int net_api_validate_validate = 2131231076;
    public static final int net_api_validate_code_request = 2131231078;
    public static final int net_api_validate_success = 2131231080;
    public static final int net_api_validate_notify_number_null = 2131231081;
    public static final int net_api_invalid_network = 2131231083;
    public static final int net_api_validate_request_code_error = 2131231084;
    public static final int net_api_validate_phone_not_support = 2131231089;
    /**
     * Sorted, the first unicom range reads loading 879, not_quit 880, confirm_quit 881, success
     * 882, fail 883. success and fail are declared first though they are the highest.
     */
    public static final int net_unicom_order_success = 2131230882;
    public static final int net_unicom_order_fail = 2131230883;
    public static final int net_unicom_order_loading = 2131230879;
    public static final int net_unicom_order_not_quit = 2131230880;
    public static final int net_unicom_order_confirm_quit = 2131230881;
    /**
     * The second unicom pair (1067, 1068) sits above nettraffic_charge_low_notify_summay (1066)
     * and directly below net_api_validate_dialog_title (1069).
     */
    public static final int net_unicom_validate_code = 2131231067;
    public static final int net_unicom_invalid_network = 2131231068;

    /**
     * The traffic_order_api_ trio runs from 1090 to 1092, after net_api_validate_phone_not_support
     * (1089) and before nettraffic_quota_type_wlan (1093).
     */
    public static final int traffic_order_api_validate_title = 2131231090;
    public static final int traffic_order_api_validate_tips = 2131231091;
    public static final int traffic_order_api_validate_progress_text = 2131231092;

    /**
     * The leisure_time_diff title (1118) and the five fields declared after the abnormal pair run
     * from 1118 to 1123 without gaps.
     */
    public static final int nettraffic_leisure_time_diff_title = 2131231118;

    /**
     * traffic_abnormal (1112) and not_prompt_again (1117) are five apart. The prompt contents,
     * close_traffic and continue_traffic (1113 to 1116), declared later, fill the space between
     * them.
     */
    public static final int nettraffic_traffic_abnormal = 2131231112;
    public static final int nettraffic_traffic_abnormal_not_prompt_again = 2131231117;

    public static final int nettraffic_leisure_time_diff_text = 2131231119;
    public static final int nettraffic_leisure_time_diff_btn_ok = 2131231120;
    public static final int nettraffic_leisure_time_diff_btn_cancel = 2131231121;
    public static final int nettraffic_leisure_time_diff_notify_title = 2131231122;
    public static final int nettraffic_leisure_time_diff_notify_summary = 2131231123;

    /**
     * The leisure quota cancel ids run from 1052 to 1055 in order, right after
     * net_adjust_notify_iccid_diff_warning_cancel (1051).
     */
    public static final int net_leisure_quota_cancel_title = 2131231052;
    public static final int net_leisure_quota_cancel_dlg_content = 2131231053;
    public static final int net_leisure_quota_cancel_notify_content = 2131231054;
    public static final int net_leisure_quota_cancel_btnok_text = 2131231055;

    /**
     * From category_telecom to the promotion install text the values climb by one per line, from
     * 1124 to 1130, across the blank line.
     */
    public static final int nettraffic_category_telecom = 2131231124;
    public static final int nettraffic_province_ui_chongqing = 2131231125;
    public static final int nettraffic_province_save_chongqing = 2131231126;
    public static final int nettraffic_wifi_disconnected_toast = 2131231127;

    public static final int nettraffic_promotion_free_wifi_precautions = 2131231128;
    public static final int nettraffic_promotion_free_wifi_promopt_msg = 2131231129;
    public static final int nettraffic_promotion_free_wifi_install = 2131231130;

    /**
     * wx_share_title and wx_share_content hold the two highest values here, 2131231321 and
     * 2131231322.
     */
    public static final int wx_share_title = 2131231321;
    public static final int wx_share_content = 2131231322;

    /**
     * nettraffic_quota_v2_traffic_total (2131231142) is the highest nettraffic_quota_ value yet
     * declared first. The rest split into 2131231093 to 2131231095 and 2131231138 to 2131231141.
     */
    public static final int nettraffic_quota_v2_traffic_total = 2131231142;
    public static final int nettraffic_quota_type_wlan = 2131231093;
    public static final int nettraffic_quota_no_quota = 2131231094;
    public static final int nettraffic_quota_setting_tip = 2131231095;
    public static final int nettraffic_quota_detail = 2131231138;
    public static final int nettraffic_quota_click_to_adjust = 2131231139;
    public static final int nettraffic_quota_adjusting = 2131231140;
    public static final int nettraffic_quota_jyb = 2131231141;

    /**
     * traffic_main_ from adjusting to unkonw runs in order from 2131231096 to 2131231107, twelve
     * consecutive values.
     */
    public static final int traffic_main_adjusting = 2131231096;
    public static final int traffic_main_wave_label = 2131231097;
    public static final int traffic_main_wave_label_over = 2131231098;
    public static final int traffic_main_wave_label_used = 2131231099;
    public static final int traffic_main_wave_label_free = 2131231100;
    public static final int traffic_main_wave_label_nomal = 2131231101;
    public static final int traffic_main_wave_label_free_used = 2131231102;
    public static final int traffic_main_wave_label_nomal_used = 2131231103;
    public static final int traffic_main_wave_label_free_over = 2131231104;
    public static final int traffic_main_wave_label_nomal_over = 2131231105;
    public static final int traffic_main_wave_total = 2131231106;
    public static final int traffic_main_unkonw = 2131231107;

    /**
     * no_remind_txt (2131231135) sits below btn_ok_txt (2131231136) and btn_cancel_txt
     * (2131231137) though declared last in this block.
     */
    public static final int nettraffic_balance_over_quota_notify_title = 2131231131;
    public static final int nettraffic_balance_over_quota_notify_summary = 2131231132;
    public static final int nettraffic_balance_over_quota_dialog_title = 2131231133;
    public static final int nettraffic_balance_over_quota_dialog_content = 2131231134;
    public static final int nettraffic_balance_over_quota_btn_ok_txt = 2131231136;
    public static final int nettraffic_balance_over_quota_btn_cancel_txt = 2131231137;
    public static final int nettraffic_balance_over_quota_no_remind_txt = 2131231135;

    /**
     * The roaming ids run from 1108 to 1111 in order, ending just below
     * nettraffic_traffic_abnormal (1112).
     */
    public static final int nettraffic_roaming_remind_title = 2131231108;
    public static final int nettraffic_roaming_remind_content = 2131231109;
    public static final int nettraffic_roaming_remind_continue_adjust = 2131231110;
    public static final int nettraffic_roaming_remind_cancel = 2131231111;
    public static final int nettraffic_traffic_abnormal_prompt_content1 = 2131231113;
    public static final int nettraffic_traffic_abnormal_prompt_content2 = 2131231114;
    public static final int nettraffic_close_traffic = 2131231115;
    public static final int nettraffic_continue_traffic = 2131231116;

    /**
     * The auto_adjust refusal ids run from 1056 to 1060 in order, right after the leisure cancel
     * button text (1055).
     */
    public static final int nettraffic_auto_adjust_refuse_notify_title = 2131231056;
    public static final int nettraffic_auto_adjust_refuse_notify_summary = 2131231057;
    public static final int nettraffic_auto_adjust_refuse_warn_title = 2131231058;
    public static final int nettraffic_auto_adjust_refuse_warn_summary = 2131231059;
    public static final int nettraffic_auto_adjust_refuse_warn_btn_call = 2131231060;

    /**
     * The manual_adjust title (2131231062) is one above its summary (2131231061).
     * nettraffic_free_time_set_title at the end (2131231064) falls between this block and the
     * nettraffic_charge_low_ pair (2131231065, 2131231066).
     */
    public static final int nettraffic_manual_adjust_refuse_warn_title = 2131231062;
    public static final int nettraffic_manual_adjust_refuse_warn_summary = 2131231061;
    public static final int nettraffic_manual_adjust_refuse_warn_btn_continue = 2131231063;

    public static final int nettraffic_charge_low_notify_title = 2131231065;
    public static final int nettraffic_charge_low_notify_summay = 2131231066;

    public static final int nettraffic_free_time_set_title = 2131231064;

    /**
     * Resources of the ongoing notification (NotificationHelper), taken from the generated R.
     */
    public static final int common_default_notification_icon = R.drawable.nettraffic_notification_statusbar_flow_icon;
    /**
     * The four remoteview fields are separate layouts named dark, light, night and day. A look
     * must be chosen by field name, since nothing here fixes how their values relate.
     */
    public static final int notification_remoteview_dark = R.layout.main_notify_partition;
    public static final int notification_remoteview_light = R.layout.main_notify_partition_whiteskin;
    public static final int notification_remoteview_night = R.layout.main_notify_partition_red;
    public static final int notification_remoteview_day = R.layout.main_notify_partition_whiteskin_red;
    /**
     * From here to notification_ll_del the values come from R.id rather than R.string, a different
     * kind of id from the string ids in this class. Both are plain ints, so the compiler does not
     * stop one being passed where the other is meant.
     */
    public static final int notification_title_id = R.id.notification_title_id;
    public static final int notification_small_title = R.id.notification_small_title;
    public static final int notification_textview_time = R.id.notification_textview_time;
    public static final int notification_textview_speedometer = R.id.notification_textview_speedometer;
    public static final int notification_pb_speedometer = R.id.notification_pb_speedometer;
    public static final int notification_textview_single = R.id.notification_textview_single;
    public static final int notification_tv_del = R.id.notification_tv_del;
    public static final int notification_ll_del = R.id.notification_ll_del;
    /**
     * Only these last three come from R.string. Their numbers are set by R, not written here, so
     * they cannot be checked against the literal ranges above by reading this file.
     */
    public static final int notification_text = R.string.notification_text;
    public static final int notification_text2 = R.string.notification_text2;
    public static final int net_traffic_notification_summary_format = R.string.net_traffic_notification_summary_format;
}
