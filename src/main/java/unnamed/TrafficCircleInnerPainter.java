/*
 * Paints the inner ring of a TrafficCircle, either as an open arc with short inward ticks at both
 * ends or, when spinning is set, as a rotating sweep-gradient circle. init loads sizes and paints
 * from resources and keeps the context. isReady then uses the circle's measured size to build
 * arcBounds and the gradient, so it must run before draw. The spinning style keeps itself
 * animating by invalidating the circle on every frame.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import com.qihoo.nettraffic.ui.component.TrafficCircle;

public class TrafficCircleInnerPainter implements ViewLayer {

    final TrafficCircle circle;


    private Context context = null;

    private Paint strokePaint = null;

    private Paint sweepPaint = null;

    private float innerRadius = 0;

    private boolean spinning = false;

    private RectF arcBounds = null;

    /**
     * 下部圈凹凸相隔距离
     */
    private float radiusDelta = 0f;

    private TrafficCircleInnerPainter(TrafficCircle circle) {
        this.circle = circle;
    }

    public TrafficCircleInnerPainter(TrafficCircle circle, EmptyMarker3 marker) {
        this(circle);
    }

    @Override
    public void init(Context context) {
        this.context = context;

        final Resources res = context.getResources();

        innerRadius = res.getDimension(R.dimen.nettraffic_traffic_inner_circle_radius);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(res.getColor(R.color.nettraffic_traffic_circle_inner_stoke_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        float w = res.getDimension(R.dimen.nettraffic_traffic_inner_circle_stroke_width);
        strokePaint.setStrokeWidth(w);

        radiusDelta = res.getDimension(R.dimen.nettraffic_traffic_inner_circle_delta_radius);

        sweepPaint = new Paint();
        sweepPaint.setAntiAlias(true);
        sweepPaint.setStyle(Paint.Style.STROKE);
        float sw = res.getDimension(R.dimen.nettraffic_traffic_inner_circle_stroke_width);
        sweepPaint.setStrokeWidth(sw);
    }

    @Override
    public boolean isReady() {

        // Builds a new square of side 2 * innerRadius centred in the view on every call; for
        // example, width 300 and innerRadius 100 give left 50 and right 250.
        arcBounds = new RectF();
        arcBounds.left = (TrafficCircle.getCircleWidth(circle) - innerRadius * 2) / 2;
        arcBounds.top = (TrafficCircle.getCircleHeight(circle) - innerRadius * 2) / 2;
        arcBounds.right = arcBounds.left + innerRadius * 2;
        arcBounds.bottom = arcBounds.top + innerRadius * 2;

        Resources res = context.getResources();
        int startColor = res.getColor(R.color.nettraffic_traffic_circle_start_color);
        int endColor = res.getColor(R.color.nettraffic_traffic_circle_end_color);

        // The gradient is centred on the view centre, so rotating its local matrix about that same
        // point spins the colours in place.
        SweepGradient shader = new SweepGradient(TrafficCircle.getCircleWidth(circle) / 2, TrafficCircle.getCircleHeight(circle) / 2, endColor, startColor);
        sweepPaint.setShader(shader);

        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (spinning) {
            drawSpinning(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    private Matrix rotationMatrix = new Matrix();

    private long startTime = 0;

    /**
     * 测速中循环扫描
     *
     * @param canvas
     */
    private void drawSpinning(Canvas canvas) {
        canvas.drawCircle(TrafficCircle.getCircleWidth(circle) / 2, TrafficCircle.getCircleHeight(circle) / 2, innerRadius, sweepPaint);

        sweepPaint.getShader().getLocalMatrix(rotationMatrix);
        // reset discards what getLocalMatrix copied in, so each frame sets an absolute angle
        // measured from startTime instead of adding to the previous rotation.
        rotationMatrix.reset();
        // 每秒转 0.75 圈
        float angle = (float) (System.currentTimeMillis() - startTime) / 1000f * 0.75f * 360;
        // At 0.75 turns a second, 2 s after startTime gives 540°, which the rotation treats as
        // 180°.
        rotationMatrix.postRotate(angle, TrafficCircle.getCircleWidth(circle) / 2, TrafficCircle.getCircleHeight(circle) / 2);
        sweepPaint.getShader().setLocalMatrix(rotationMatrix);

        // Requests another frame, so the sweep keeps turning for as long as spinning stays true.
        circle.invalidate();
    }

    /**
     * 默认样式
     *
     * @param canvas
     */
    private void drawStatic(Canvas canvas) {
        // Angles run clockwise from 3 o'clock, so starting at 126° and sweeping 288° ends at 414°
        // (54°). That leaves a 72° gap centred straight down at 90°.
        canvas.drawArc(arcBounds, 126, 288, false, strokePaint);

        // 圆弧两端向内的短线，与竖直方向夹角 36°
        double jiaodu = 0.6283185307179586;
        double sin = Math.sin(jiaodu);
        double cos = Math.cos(jiaodu);
        // (cx - r·sin, cy + r·cos) is the point at 126°, the arc's left end. The end point uses
        // innerRadius - radiusDelta so that the tick points inward. With r 100 and delta 10, sin ≈
        // 0.588 and cos ≈ 0.809 give a tick from (cx - 58.8, cy + 80.9) to (cx - 52.9, cy + 72.8).
        float sx = (float) (TrafficCircle.getCircleWidth(circle) / 2) - (float) (innerRadius * sin);
        float sy = (TrafficCircle.getCircleHeight(circle) / 2) + (float) (innerRadius * cos);
        float ex = (float) (TrafficCircle.getCircleWidth(circle) / 2) - (float) ((innerRadius - radiusDelta) * sin);
        float ey = (TrafficCircle.getCircleHeight(circle) / 2) + (float) ((innerRadius - radiusDelta) * cos);
        canvas.drawLine(sx, sy, ex, ey, strokePaint);

        // The right tick mirrors the left across the vertical axis, so sy and ey are reused and
        // only the x offsets change sign.
        sx = (float) (TrafficCircle.getCircleWidth(circle) / 2) + (float) (innerRadius * sin);
        ex = (float) (TrafficCircle.getCircleWidth(circle) / 2) + (float) ((innerRadius - radiusDelta) * sin);
        canvas.drawLine(sx, sy, ex, ey, strokePaint);
    }

    @Override
    public void release() {

    }

}
