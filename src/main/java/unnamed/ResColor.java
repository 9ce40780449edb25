package unnamed;

/**
 * The color resources that the code reads through this holder.
 */
public class ResColor {
    public static final int chatline_highlight_line_color = R.color.chatline_highlight_line_color;
    public static final int chatline_highlight_start_color = R.color.chatline_highlight_start_color;
    public static final int common_font_color_2 = R.color.common_font_color_2;
    public static final int common_font_color_4 = R.color.common_font_color_4;
    public static final int common_font_color_7 = R.color.common_font_color_7;
    public static final int common_grey_color1 = R.color.common_grey_color1;
    public static final int n_common_font_color_4 = R.color.n_common_font_color_4;
    public static final int netspeed_measure_panel_blue = R.color.netspeed_measure_panel_blue;
    public static final int netspeed_measure_panel_outer_line_color = R.color.netspeed_measure_panel_outer_line_color;
    public static final int netspeed_measure_panel_pointer_color = R.color.netspeed_measure_panel_pointer_color;
    public static final int netspeed_measure_panel_red_color = R.color.netspeed_measure_panel_red_color;
    public static final int netspeed_measure_panel_yellow_color = R.color.netspeed_measure_panel_yellow_color;
    public static final int nettraffic_quota_detail_line_color = R.color.nettraffic_quota_detail_line_color;
    public static final int nettraffic_transparent = R.color.nettraffic_transparent;
    public static final int nettraffic_white = R.color.nettraffic_white;
    public static final int white = R.color.white;
}
