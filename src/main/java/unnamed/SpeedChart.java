package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;
import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.share.ScreenShotUtils;

/**
 * Result of a speed test shown over the screen: peak and average speed, a line of the samples,
 * and buttons to copy or share the result (its text and a picture of it). Back closes it and
 * tells the screen to stop.
 */
public class SpeedChart {
    private final Activity activity;
    private final SpeedTestCallback callback;
    private LinearLayout root = null;
    private TextView resultText = null;
    private ChartView chartView = null;
    private String result = null;

    public SpeedChart(Activity activity, SpeedTestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void update(float maxSpeed, float avgSpeed, float[] speeds) {
        if (root == null) {
            build();
        }
        result = activity.getString(R.string.netspeed_measure_share_text) + ": "
                + activity.getString(R.string.netspeed_measure_result_max_speed) + " " + TrafficUtils.formatSpeed(maxSpeed) + ", "
                + activity.getString(R.string.netspeed_measure_average_speed_label) + " " + TrafficUtils.formatSpeed(avgSpeed);
        resultText.setText(result);
        chartView.speeds = speeds;
        chartView.invalidate();
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return root != null && root.getVisibility() == View.VISIBLE;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns true when the chart was showing and is now closed.
     */
    public boolean handleBack() {
        if (!isShowing()) {
            return false;
        }
        root.setVisibility(View.GONE);
        callback.onSpeedTestStopped();
        return true;
    }

    private void build() {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        TextView title = new TextView(activity);
        title.setText(R.string.netspeed_measure_result_title);
        root.addView(title);
        resultText = new TextView(activity);
        root.addView(resultText);
        chartView = new ChartView(activity);
        root.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F));
        Button copy = new Button(activity);
        copy.setText(R.string.netspeed_measure_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NetworkSpeedMeasureActivity.copyText((NetworkSpeedMeasureActivity) activity, result);
            }
        });
        root.addView(copy);
        Button share = new Button(activity);
        share.setText(R.string.nettraffic_share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, NetSpeedMeasureShareActivity.class);
                intent.putExtra("share_text", result);
                // a picture of the result, for the share rows that send one
                ScreenShotUtils.deleteExpiredScreenShot(activity);
                intent.putExtra("share_img_path", ScreenShotUtils.saveToFile(activity,
                        ScreenShotUtils.getScreenShot(root), "aqiScreenShot_" + System.currentTimeMillis() + ".jpg"));
                activity.startActivity(intent);
            }
        });
        root.addView(share);
        root.setVisibility(View.GONE);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Draws the samples as a line, the highest at the top.
     */
    static class ChartView extends View {
        float[] speeds = new float[0];
        private final Paint paint = new Paint();

        ChartView(Context context) {
            super(context);
            paint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
            paint.setStrokeWidth(3F);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float max = 0F;
            for (float s : speeds) {
                max = Math.max(max, s);
            }
            if (speeds.length < 2 || max <= 0F) {
                return;
            }
            float dx = (float) getWidth() / (speeds.length - 1);
            for (int i = 1; i < speeds.length; i++) {
                canvas.drawLine((i - 1) * dx, getHeight() * (1 - speeds[i - 1] / max), i * dx,
                        getHeight() * (1 - speeds[i] / max), paint);
            }
        }
    }
}
