/*
 * Turns packed integer keys into Android resource ids through five switch lookups, one for each
 * kind of resource: colors, arrays, drawables, dimensions and strings. Every method works the same
 * way: a switch sets a local result, keys with no case take the default 0, and a single return
 * hands the value back. The methods share no state, so they can be called in any order. A caller
 * must pass a key from the matching group, because a valid string key given to getArrayId also
 * reaches default and yields 0.
 */
package unnamed;

/**
 * Maps packed integer keys to resource ids. The high 16 bits pick the method and the low 16 bits
 * the entry, e.g. 131074 = 0x20002 is entry 2 of getArrayId. An unknown key yields 0, which is
 * never a valid resource id, so Resources lookups with it throw NotFoundException.
 */
public class ResourceIdResolver implements IntValueProvider {
    /**
     * Only key 65537 = 0x10001 is known here.
     */
    @Override
    public int getColorId(int key) {
        int result;
        switch (key) {
            // 65537 - 65536 = 1, entry 1 of group 1; a neighbour such as 65538, or an array key
            // such as 131074, falls to default.
            case 65537:
                result = ResColor.white;
                break;

            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * Keys 131073..131082 (0x20001..0x2000A). OperatorEntriesProvider depends on 131074 and
     * 131076..131078 staying mapped to these arrays.
     */
    @Override
    public int getArrayId(int key) {
        int result;
        switch (key) {
            // Case order does not matter; a new key only needs its own case with a distinct value.
            case 131074:
                // 131074 - 131072 = 2, entry 2 of group 2. For example, a name found at position 1
                // of this array leads OperatorEntriesProvider to key 131077, the chinaunicom
                // category case below.
                result = ArrayRes.entries_operator;
                break;

            case 131073:
                result = ArrayRes.entries_telecom;
                break;

            // 131078 is entry 6 (0x20006), the array reached from position 2 of the operator
            // array.
            case 131078:
                result = ArrayRes.entries_category_chinatelecom;
                break;

            case 131077:
                result = ArrayRes.entries_category_chinaunicom;
                break;

            case 131076:
                result = ArrayRes.entries_category_chinamobile;
                break;

            case 131079:
                result = ArrayRes.add_cardtype;
                break;

            case 131080:
                result = ArrayRes.net_traffic_sms_schedule_str;
                break;

            case 131081:
                result = ArrayRes.net_traffic_sms_schedule_value;
                break;

            case 131075:
                result = ArrayRes.entries_operator_dial_number;
                break;

            case 131082:
                result = ArrayRes.entries_mobilesafe_traffic;
                break;

            // Keys outside 131073..131082 return 0, for example 131083, or 131072, whose entry 0
            // has no case.
            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * Only key 196609 = 0x30001 is known here.
     */
    @Override
    public int getDrawableId(int key) {
        int result;
        switch (key) {
            // 196609 - 196608 = 1, entry 1 of group 3; 196610 already returns 0.
            case 196609:
                result = DrawableRes.shield_loading_bg;
                break;

            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * Only key 262145 = 0x40001 is known here.
     */
    @Override
    public int getDimenId(int key) {
        int result;
        switch (key) {
            // 262145 - 262144 = 1, entry 1 of group 4 and the only dimension key.
            case 262145:
                result = DimenRes.toast_padding;
                break;

            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * Keys 327681..327716, i.e. 0x50001..0x50024, each mapped to one string.
     */
    @Override
    public int getStringId(int key) {
        int result;
        // Subtract 327680 (0x50000) to get the entry number: 327702 becomes 22 (0x16), and 327716
        // becomes 36 (0x24), the highest key.
        switch (key) {
            case 327702:
                result = StringIds.net_traffic_unknown_app;
                break;

            case 327703:
                result = StringIds.nettraffic_category_telecom;
                break;

            case 327699:
                result = StringIds.nettraffic_province_save_chongqing;
                break;

            case 327698:
                result = StringIds.nettraffic_province_ui_chongqing;
                break;

            case 327701:
                result = StringIds.nettraffic_sim_change_notification_summary;
                break;

            case 327700:
                result = StringIds.net_traffic_set_quota;
                break;

            case 327709:
                result = StringIds.err_no_network;
                break;

            case 327710:
                result = StringIds.float_window_nettraffic_formatspeed;
                break;

            case 327711:
                result = StringIds.float_window_nettraffic_android_label;
                break;

            // Cases are not sorted by key, and 327689 and 327690 sit apart from 327681..327688
            // further down, so look a key up by its value rather than by where it stands when
            // editing.
            case 327690:
                result = StringIds.net_adjust_notify_traffic_success;
                break;

            case 327689:
                result = StringIds.net_adjust_notify_traffic_failed;
                break;

            case 327693:
                result = StringIds.net_traffic_toast_sms_query_traffic_data;
                break;

            case 327692:
                result = StringIds.net_traffic_toast_query_code_not_support;
                break;

            case 327696:
                result = StringIds.net_traffic_toast_sms_err;
                break;

            case 327697:
                result = StringIds.net_traffic_toast_sms_time_failed;
                break;

            case 327695:
                result = StringIds.net_trafic_toast_another_card_adjust;
                break;

            case 327691:
                result = StringIds.net_taffic_balance_toast_query_code_not_support;
                break;

            case 327694:
                result = StringIds.net_trafic_toast_service_closed;
                break;

            case 327704:
                result = StringIds.nettraffic_wifi_disconnected_toast;
                break;

            case 327705:
                result = StringIds.root_dialog_no_rt_firewall_title;
                break;

            case 327706:
                result = StringIds.root_dialog_no_rt_firewall_msg;
                break;

            case 327707:
                result = StringIds.root_dialog_no_rt_autorun_btn_ok;
                break;

            case 327708:
                result = StringIds.root_dialog_no_rt_autorun_btn_cancel;
                break;

            // The firewall strings fill the low end of the range, keys 327681..327688, which are
            // entries 1 to 8.
            case 327686:
                result = StringIds.firewall_start_shield_title;
                break;

            case 327688:
                result = StringIds.firewall_start_shield_content;
                break;

            case 327687:
                result = StringIds.firewall_iptables_not_support;
                break;

            case 327681:
                result = StringIds.firewall_exlist_group_forbid_title;
                break;

            case 327682:
                result = StringIds.firewall_exlist_group_allow_title;
                break;

            case 327683:
                result = StringIds.firewall_exlist_group_conotforbid_title;
                break;

            case 327684:
                result = StringIds.firewall_exlist_group_assist_title;
                break;

            case 327685:
                result = StringIds.firewall_exlist_group_proxy_title_mobile;
                break;

            // 327712..327716 are entries 32 to 36, so the next unused key in this group is 327717
            // (0x50025).
            case 327716:
                result = StringIds.security_dialog_neterror_title;
                break;

            case 327715:
                result = StringIds.security_dialog_config_network;
                break;

            case 327714:
                result = StringIds.scan_fee_send_page_updating;
                break;

            case 327713:
                result = StringIds.scan_fee_check_data_other_error;
                break;

            case 327712:
                result = StringIds.scan_fee_check_data_network_error;
                break;

            // Any key not listed, including keys from another group, falls through to 0.
            default:
                result = 0;
                break;
        }

        return result;
    }
}
