package unnamed;

/**
 * The drawable resources that the code reads through this holder.
 */
public class DrawableRes {
    public static final int common_edit_psw_eye = R.drawable.common_edit_psw_eye;
    public static final int common_edittext_1 = R.drawable.common_edittext_1;
    public static final int common_icon17 = R.drawable.common_icon17;
    public static final int common_icon29 = R.drawable.common_icon29;
    public static final int common_switch_gray_enable_new = R.drawable.common_switch_gray_enable_new;
    public static final int common_switch_green_enable_new = R.drawable.common_switch_green_enable_new;
    public static final int float_window_bg_danger = R.drawable.float_window_bg_danger;
    public static final int float_window_bg_sneak = R.drawable.float_window_bg_sneak;
    public static final int float_window_nor_bg = R.drawable.float_window_nor_bg;
    public static final int share_wx_icon = R.drawable.share_wx_icon;
    public static final int shield_loading_bg = R.drawable.shield_loading_bg;
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
