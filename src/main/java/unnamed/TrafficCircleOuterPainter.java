/*
 * Paints the outer ring of a TrafficCircle as 72 short grey arcs, then animates coloured arcs
 * toward the share given by the data's threshold. The coloured animation runs only when data
 * exists and threshold is not -1, in three phases timed from animStart: fill to a full ring, step
 * back to the target count, then hold. isReady must run after the view is measured and before
 * draw, because drawSegment uses arcBounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.qihoo.nettraffic.ui.component.TrafficCircle;

/**
 * 流量环外环
 */
public class TrafficCircleOuterPainter implements ViewLayer {

    final TrafficCircle circle;

    private Paint bgPaint = null;

    private Paint fgPaint = null;

    private float outerRadius = 0;

    private RectF arcBounds = null;

    private float strokeWidth = 0;

    private TrafficCircleOuterPainter(TrafficCircle circle) {
        this.circle = circle;
    }

    public TrafficCircleOuterPainter(TrafficCircle circle, EmptyMarker3 marker) {
        this(circle);
    }

    @Override
    public void init(Context context) {
        final Resources res = context.getResources();

        outerRadius = res.getDimension(R.dimen.nettraffic_traffic_outer_circle_radius);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(res.getColor(R.color.nettraffic_traffic_circle_outer_grey));
        bgPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = res.getDimension(R.dimen.nettraffic_traffic_outer_circle_stoke_width);
        bgPaint.setStrokeWidth(strokeWidth);


        fgPaint = new Paint();
        fgPaint.setAntiAlias(true);
        fgPaint.setColor(res.getColor(R.color.nettraffic_traffic_circle_outer_fg));
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeWidth(strokeWidth);

    }

    @Override
    public boolean isReady() {
        arcBounds = new RectF();
        // Insetting by half the stroke width keeps the stroke's outer edge on outerRadius instead
        // of spilling past it; for example, radius 100 and stroke 8 give an arc path radius of 96.
        arcBounds.left = (TrafficCircle.getCircleWidth(circle) - outerRadius * 2) / 2 + strokeWidth / 2;
        arcBounds.top = (TrafficCircle.getCircleHeight(circle) - outerRadius * 2) / 2 + strokeWidth / 2;
        arcBounds.right = arcBounds.left + outerRadius * 2 - strokeWidth;
        arcBounds.bottom = arcBounds.top + outerRadius * 2 - strokeWidth;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {

        // 先绘制灰色圆环
        float startAngle = 180 - 54; // 从左下角开始绘制
        // 72 segments at a 4° pitch cover 288°, from 126° round to 414°, the same span as the
        // inner ring's arc.
        for (int i = 0; i < 72; i++) {
            drawSegment(canvas, startAngle, bgPaint);
            startAngle += 4;
        }

        if (TrafficCircle.getData(circle) == null) {
            return;
        }
        if (TrafficCircle.getData(circle).threshold == -1) {
            return;
        }

        // 动态绘制橙色圆环
        if (animStart <= 0) {
            // The first frame drawn with usable data starts the clock. Nothing in this class
            // resets animStart, so the animation plays once per painter.
            animStart = System.currentTimeMillis();
            phase = 1;
        }

        float elapse = ((float) (System.currentTimeMillis() - animStart)) / 1000f;
        if (phase == 1) {
            drawPhaseOne(canvas, elapse);
            // The phase switches after drawing, so phase 2 first runs on the next frame with
            // elapse just over 0.5 s.
            if (elapse > drawPhaseOneElapse) {
                phase = 2;
            }
            return;
        }
        if (phase == 2) {
            boolean finish = drawPhaseTwo(canvas, elapse - drawPhaseOneElapse);
            if (finish) {
                phase = 3;
            }
            return;
        }

        drawPhaseThree(canvas, TrafficCircle.getData(circle).threshold);
    }

    /**
     * 动画开始时间
     */
    private long animStart = 0;

    /**
     * 第一阶段用时，为所有阶段延时起点
     */
    private float drawPhaseOneElapse = 0.5f;

    /**
     * 动画阶段
     * 1：从左下角绘制到最右端
     * 2：从满环逐段回退到目标段数
     * 3：稳定显示段数
     */
    private int phase = 1;

    /**
     * 第一阶段：逐渐连接
     *
     * @param canvas
     * @param elapse
     */
    private void drawPhaseOne(Canvas canvas, float elapse) {
        // Half of drawPhaseOneElapse, 0.25 s, gives progress 0.5 and so 36 segments.
        int count = segmentsFor(elapse / drawPhaseOneElapse);
        float start = 180 - 54; // 从左端开始绘制
        for (int i = 0; i < count; i++) {
            drawSegment(canvas, start, fgPaint);
            start += 4;
        }

        circle.invalidate();
    }

    /**
     * 第二阶段：展示动画
     *
     * @param canvas
     * @param elapse
     */
    private boolean drawPhaseTwo(Canvas canvas, float elapse) {
        int count = segmentsFor(TrafficCircle.getData(circle).threshold);
        // A full target leaves nothing to remove, so phase 3 begins on the next frame.
        boolean used = count == 72;

        // One segment is removed every 0.017 s until only the target count is left. Threshold 0.25
        // gives 18 segments, so 54 are removed over about 0.92 s.
        int usedCount = (int) (elapse / 0.017f);
        int left = 72 - count;
        if (usedCount > left) {
            usedCount = left;
            used = true;
        }

        int drawCount = 72 - usedCount;

        float start = 180 - 54; // 从左端开始绘制
        for (int i = 0; i < drawCount; i++) {
            drawSegment(canvas, start, fgPaint);
            start += 4;
        }

        circle.invalidate();

        return used;
    }

    /**
     * 第三阶段：长期显示
     *
     * @param canvas
     * @param threshold
     */
    private void drawPhaseThree(Canvas canvas, float threshold) {
        // Phase 3 does not invalidate the circle, so the ring stops redrawing itself once the
        // target count is held.
        int count = segmentsFor(threshold);
        float start = 180 - 54; // 从左端开始绘制
        for (int i = 0; i < count; i++) {
            drawSegment(canvas, start, fgPaint);
            start += 4;
        }
    }

    /**
     * 每段绘制 3°，4° 为一个间隔
     *
     * @param canvas
     * @param start
     * @param paint
     */
    private void drawSegment(Canvas canvas, float start, Paint paint) {
        canvas.drawArc(arcBounds, start, 3.0f, false, paint);
    }

    /**
     * 根据进度，返回应绘制的小圆弧数
     *
     * @param progress
     * @return
     */
    private int segmentsFor(float progress) {
        // Maps progress in 0..1 to 0..72 segments, truncating. Any positive progress shows at
        // least 1 segment and any progress below 1 shows at most 71, so partial values never look
        // empty or full. Example: 0.01 gives 0.72, which is raised to 1.
        if (progress >= 1.0f) {
            return 72;
        }

        if (progress <= 0.0f) {
            return 0;
        }

        int count = (int) (72 * progress);
        if (count == 0) {
            if (progress > 0.0f) {
                count = 1;
            }
        } else if (count == 72) {
            if (progress < 1.0f) {
                count = 71;
            }
        }

        return count;
    }

    @Override
    public void release() {

    }

}
