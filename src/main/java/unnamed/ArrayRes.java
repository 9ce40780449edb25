package unnamed;

/**
 * The array resources that the code reads through this holder.
 */
public class ArrayRes {
    public static final int add_cardtype = R.array.add_cardtype;
    public static final int entries_category_chinamobile = R.array.entries_category_chinamobile;
    public static final int entries_category_chinatelecom = R.array.entries_category_chinatelecom;
    public static final int entries_category_chinaunicom = R.array.entries_category_chinaunicom;
    public static final int entries_mobilesafe_traffic = R.array.entries_mobilesafe_traffic;
    public static final int entries_operator = R.array.entries_operator;
    public static final int entries_operator_dial_number = R.array.entries_operator_dial_number;
    public static final int entries_telecom = R.array.entries_telecom;
    public static final int net_traffic_sms_schedule_str = R.array.net_traffic_sms_schedule_str;
    public static final int net_traffic_sms_schedule_value = R.array.net_traffic_sms_schedule_value;
}
