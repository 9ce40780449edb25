/*
 * Holds the three speed labels of the measurement screen (current, average, top) and the two
 * colors used to mark them. initViews must run after the activity's layout is set and before any
 * other method, because it finds the views and loads the colors the other methods use. Each show
 * method sets one label's text and highlights that column, and resetViews brings all three back to
 * zero texts and the normal color.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedTextViews {
    final NetworkSpeedMeasureActivity activity;
    /**
     * Null until initViews runs; the other methods would throw a NullPointerException before then.
     */
    private TextView nowSpeedText;
    private TextView avgSpeedText;
    private TextView maxSpeedText;
    /**
     * Color ints loaded by initViews; until then both are 0, which as ARGB is fully transparent.
     */
    private int highlightColor;
    private int normalColor;

    /**
     * Leaves every view and color empty; initViews fills them in.
     */
    public SpeedTextViews(NetworkSpeedMeasureActivity act) {
        this.nowSpeedText = null;
        this.avgSpeedText = null;
        this.maxSpeedText = null;
        this.highlightColor = 0;
        this.normalColor = 0;
        this.activity = act;
    }

    public void initViews() {
        // The screen width sets the width of each label below.
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        this.highlightColor = this.activity.getResources().getColor(R.color.v5_0_1_history_title_red);
        this.normalColor = this.activity.getResources().getColor(R.color.v5_0_1_color_536);

        this.nowSpeedText = (TextView) this.activity.findViewById(R.id.nowspeed);
        // The cast needs each label's parent to be a RelativeLayout, or a ClassCastException is
        // thrown.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) this.nowSpeedText.getLayoutParams();
        // Each label gets a third of the screen width by integer division; e.g. 1080 or 1081
        // pixels both give 360.
        params1.width = metrics.widthPixels / 3;
        this.nowSpeedText.setLayoutParams(params1);
        // The current speed starts as a plain "0", while the average and top labels use
        // formatSpeed(0.0f), so the placeholders can differ in form.
        this.nowSpeedText.setText(this.activity.getString(R.string.network_measure_speed_now, new Object[]{"0"}));

        this.avgSpeedText = (TextView) this.activity.findViewById(R.id.avgspeed);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.avgSpeedText.getLayoutParams();
        params2.width = metrics.widthPixels / 3;
        this.avgSpeedText.setLayoutParams(params2);
        this.avgSpeedText.setText(this.activity.getString(R.string.network_measure_speed_avg, new Object[]{TrafficUtils.formatSpeed(0.0f)}));

        this.maxSpeedText = (TextView) this.activity.findViewById(R.id.topspeed);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) this.maxSpeedText.getLayoutParams();
        params3.width = metrics.widthPixels / 3;
        this.maxSpeedText.setLayoutParams(params3);
        this.maxSpeedText.setText(this.activity.getString(R.string.network_measure_speed_top, new Object[]{TrafficUtils.formatSpeed(0.0f)}));
    }

    /**
     * The caller passes the full display text; the format strings used in initViews are not
     * applied here.
     */
    public void showNowSpeed(String speed) {
        this.nowSpeedText.setText(speed);
        highlightColumn(1);
    }

    public void showAvgSpeed(String speed) {
        this.avgSpeedText.setText(speed);
        highlightColumn(2);
    }

    public void showMaxSpeed(String speed) {
        this.maxSpeedText.setText(speed);
        highlightColumn(3);
    }

    /**
     * Column 1 is current, 2 is average and 3 is top; any other value leaves all colors unchanged.
     */
    public void highlightColumn(int column) {
        if (column == 1) {
            this.nowSpeedText.setTextColor(this.highlightColor);
            this.avgSpeedText.setTextColor(this.normalColor);
            this.maxSpeedText.setTextColor(this.normalColor);
        } else if (column == 2) {
            this.nowSpeedText.setTextColor(this.normalColor);
            this.avgSpeedText.setTextColor(this.highlightColor);
            this.maxSpeedText.setTextColor(this.normalColor);
        } else if (column == 3) {
            this.nowSpeedText.setTextColor(this.normalColor);
            this.avgSpeedText.setTextColor(this.normalColor);
            this.maxSpeedText.setTextColor(this.highlightColor);
        }
    }

    /**
     * Resets texts and colors to the initViews state but leaves the widths alone, so initViews
     * must already have run.
     */
    public void resetViews() {
        this.nowSpeedText.setTextColor(this.normalColor);
        this.avgSpeedText.setTextColor(this.normalColor);
        this.maxSpeedText.setTextColor(this.normalColor);
        this.nowSpeedText.setText(this.activity.getString(R.string.network_measure_speed_now, new Object[]{"0"}));
        this.avgSpeedText.setText(this.activity.getString(R.string.network_measure_speed_avg, new Object[]{TrafficUtils.formatSpeed(0.0f)}));
        this.maxSpeedText.setText(this.activity.getString(R.string.network_measure_speed_top, new Object[]{TrafficUtils.formatSpeed(0.0f)}));
    }
}
