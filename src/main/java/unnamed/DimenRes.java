package unnamed;

/**
 * The dimen resources that the code reads through this holder.
 */
public class DimenRes {
    public static final int chatline_grid_line_stroke = R.dimen.chatline_grid_line_stroke;
    public static final int chatline_highlight_line_stroke = R.dimen.chatline_highlight_line_stroke;
    public static final int chatline_point_inner_radius = R.dimen.chatline_point_inner_radius;
    public static final int chatline_point_outer_radius = R.dimen.chatline_point_outer_radius;
    public static final int common_divider_width = R.dimen.common_divider_width;
    public static final int common_font_size_d = R.dimen.common_font_size_d;
    public static final int common_font_size_f = R.dimen.common_font_size_f;
    public static final int n_common_font_size_e = R.dimen.n_common_font_size_e;
    public static final int netspeed_measure_graduation_text_padding = R.dimen.netspeed_measure_graduation_text_padding;
    public static final int netspeed_measure_inner_arc_width = R.dimen.netspeed_measure_inner_arc_width;
    public static final int netspeed_measure_inner_radius = R.dimen.netspeed_measure_inner_radius;
    public static final int netspeed_measure_outer_arc_width = R.dimen.netspeed_measure_outer_arc_width;
    public static final int netspeed_measure_outer_delta_radius = R.dimen.netspeed_measure_outer_delta_radius;
    public static final int netspeed_measure_outer_radius = R.dimen.netspeed_measure_outer_radius;
    public static final int netspeed_measure_pointer_circle_radius = R.dimen.netspeed_measure_pointer_circle_radius;
    public static final int netspeed_measure_pointer_radius = R.dimen.netspeed_measure_pointer_radius;
    public static final int netspeed_measure_pointer_radius_1 = R.dimen.netspeed_measure_pointer_radius_1;
    public static final int netspeed_measure_pointer_radius_2 = R.dimen.netspeed_measure_pointer_radius_2;
    public static final int nettraffic_traffic_circle_radius = R.dimen.nettraffic_traffic_circle_radius;
    public static final int toast_padding = R.dimen.toast_padding;
}
