package unnamed;

/**
 * The layout resources that the code reads through this holder.
 */
public class LayoutIds {
    public static final int common_popup_row = R.layout.common_popup_row;
    public static final int float_big_window_app_item = R.layout.float_big_window_app_item;
    public static final int nettraffic_common_loading_anim = R.layout.nettraffic_common_loading_anim;
    public static final int weibo_share = R.layout.weibo_share;
}
