package unnamed;

/**
 * String resources of the blocking engine; RES_A to RES_F are set by DefaultHostFileBridge.
 */
public class StringRes {
    public static int RES_A;
    public static int RES_B;
    public static int RES_C;
    public static int RES_D;
    public static int RES_E;
    public static int RES_F;

    public static final int DATE_REMOVE_RES = R.string.date_remove_res;
    public static final int UNKNOWN_SENDER = R.string.unknown_sender;
    public static final int WAP_PUSH_NUMBER = R.string.wap_push_number;
    public static final int blockedText = R.string.blocked_text;
    public static final int charMapSource = R.string.char_map_source;
    public static final int charMapTarget = R.string.char_map_target;
}
