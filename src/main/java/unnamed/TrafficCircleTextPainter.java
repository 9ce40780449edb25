/*
 * Draws the TrafficCircle's centre text: an animated value with its unit and an arrow bitmap, plus
 * optional top and bottom lines, all read from the circle's data on each frame. The value counts
 * up to the data's value, then counts down until the scale reaches threshold, then shows
 * valueText; state and stateStart track this progress. drawValueLine fills valueBounds, which
 * drawTopLine and drawBottomLine use to sit above and below the value, so it must run first in
 * each draw. init must precede draw, and release frees the arrow bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.qihoo.nettraffic.ui.component.TrafficCircle;

import java.util.Locale;

public class TrafficCircleTextPainter implements ViewLayer {


    final TrafficCircle circle;

    private Paint valuePaint = null;

    private Paint unitPaint = null;

    private Paint arrowPaint = null;

    private Paint bottomPaint = null;

    private Paint pulsePaint = null;


    private Bitmap arrowBitmap = null;

    private Rect tmpBounds = new Rect();

    private float unitPadding = 0;

    private float arrowPadding = 0;

    /**
     * 上线行底部到数字基准线距离，及基准线到下填行顶部距离
     */
    private float topLinePadding = 0;
    private float bottomLinePadding = 0;

    private Rect valueBounds = new Rect();

    private TrafficCircleTextPainter(TrafficCircle circle) {
        this.circle = circle;
    }

    public TrafficCircleTextPainter(TrafficCircle circle, EmptyMarker3 marker) {
        this(circle);
    }


    @Override
    public void init(Context context) {
        final Resources res = context.getResources();


        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(res.getColor(R.color.nettraffic_font_color_1));
        float valueSize = res.getDimension(R.dimen.nettraffic_traffic_circle_title_text_size);
        valuePaint.setTextSize(valueSize);


        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(res.getColor(R.color.nettraffic_font_color_1));
        float unitSize = res.getDimension(R.dimen.nettraffic_font_size_d);
        unitPaint.setTextSize(unitSize);
        unitPadding = res.getDimension(R.dimen.nettraffic_traffic_unit_text_padding_left);

        // Because release sets the field to null, this check lets a later init decode the bitmap
        // again.
        if (arrowBitmap == null) {
            arrowBitmap = BitmapFactory.decodeResource(res, R.drawable.nettraffic_arrow_white);
        }
        arrowPaint = new Paint();
        arrowPadding = res.getDimension(R.dimen.nettraffic_traffic_circel_arraw_padding_left);

        bottomPaint = new Paint();
        bottomPaint.setAntiAlias(true);
        bottomPaint.setColor(res.getColor(R.color.nettraffic_font_color_2));
        float bottomSize = res.getDimension(R.dimen.nettraffic_font_size_c);
        bottomPaint.setTextSize(bottomSize);

        topLinePadding = res.getDimension(R.dimen.nettraffic_traffic_circle_top_line_padding_bottom);
        bottomLinePadding = res.getDimension(R.dimen.nettraffic_traffic_circle_bottom_line_padding_top);


        pulsePaint = new Paint();
        pulsePaint.setAntiAlias(true);
        pulsePaint.setColor(res.getColor(R.color.nettraffic_font_color_2));
        float pulseSize = res.getDimension(R.dimen.nettraffic_font_size_c);
        pulsePaint.setTextSize(pulseSize);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * 0 counts up, 1 counts down, and 2 shows valueText as it is.
     */
    private int state = 0;
    private long stateStart = 0;

    /**
     * 上涨阶段时长（秒）
     */
    private float rampSeconds = 0.5f;

    @Override
    public void draw(Canvas canvas) {
        if (TrafficCircle.getData(circle) == null) {
            return;
        }
        if (TrafficCircle.getData(circle).valueText == null) {
            return;
        }

        if (TrafficCircle.getData(circle).threshold == -1) {
            state = 2;
        }

        // Value
        if (stateStart <= 0) {
            stateStart = System.currentTimeMillis();
            state = 0;
        }

        float elapse = ((float) (System.currentTimeMillis() - stateStart)) / 1000f;
        float downStart = 1.224f;
        float maxTraffic = TrafficCircle.getData(circle).value;

        // Negative values animate toward 100. The 999.9 cap keeps "%3.1f" output to at most three
        // digits before the point.
        if (maxTraffic < 0) {
            maxTraffic = 100;
        }
        if (maxTraffic > 999.9f) {
            maxTraffic = 999.9f;
        }

        if (state == 0) {
            // Linear ramp over rampSeconds: value 50 at 0.25 s shows "25.0". While the product is
            // not positive, the text is "0".
            float traffic = maxTraffic * (elapse / rampSeconds);
            traffic = traffic > 999.9f ? 999.9f : traffic;
            String text = traffic <= 0 ? "0" : String.format(Locale.US, "%3.1f", traffic);
            drawValueLine(canvas, text, TrafficCircle.getData(circle).unitText);
            if (elapse > rampSeconds) {
                state = 1;
            }
            circle.invalidate();
        } else if (state == 1) {
            // The scale falls from 1 at a rate of 1 per downStart seconds. With threshold 0.3 it
            // reaches 0.3 after 0.7 × 1.224 ≈ 0.86 s in this state, about 1.36 s from the start,
            // and then valueText replaces the number.
            float scale = 1 - (elapse - rampSeconds) / downStart;
            String text = String.format(Locale.US, "%3.1f", maxTraffic * scale);
            if (scale <= TrafficCircle.getData(circle).threshold) {
                text = TrafficCircle.getData(circle).valueText;
                state = 2;
            }
            drawValueLine(canvas, text, TrafficCircle.getData(circle).unitText);

            circle.invalidate();
        } else {
            drawValueLine(canvas, TrafficCircle.getData(circle).valueText, TrafficCircle.getData(circle).unitText);
        }

        // Ring Top line
        if (TrafficCircle.getData(circle).topText != null) {
            drawTopLine(canvas);
        }

        // Ring Bottom line
        if (TrafficCircle.getData(circle).bottomText != null) {
            if (pulsing) {
                float elapsed = ((float)(System.currentTimeMillis() - pulseStart)) / 1000.0f;

                // 透明度按余弦在 115~243 之间变化，1s 0.5个圈
                int color = ((int) (((float) Math.cos((System.currentTimeMillis() - pulseStart) / 1000f * 0.5f * 360 * Math.PI / 180) + 1.0f) * 64.0f) + 115) << 24;

                // Only the RGB bits of the current colour are kept, so replacing the alpha every
                // frame never accumulates.
                color += pulsePaint.getColor() & 0x00_ffffff;

                pulsePaint.setColor(color);

                // drawBottomLine measures with bottomPaint even when it draws with pulsePaint.
                // Both get the same text size in init, so the bounds match.
                drawBottomLine(canvas, pulsePaint);

                circle.invalidate();
            } else {
                drawBottomLine(canvas, bottomPaint);
            }
        }
    }

    /**
     * ValueLine
     *
     * @param canvas
     */
    private void drawValueLine(Canvas canvas, String value, String unit) {
        // 先量Unit宽度，尽量在圈中间绘制数字区域，向左偏移可保证数字和单位整体居中
        unitPaint.getTextBounds(unit, 0, unit.length(), tmpBounds);

        // Value
        valuePaint.getTextBounds(value, 0, value.length(), valueBounds);
        // 水平居中
        float x = TrafficCircle.getCircleWidth(circle) / 2 - valueBounds.left - valueBounds.width() / 2 - tmpBounds.width() / 2;
        // 尽量垂直居中基准线
        float y = TrafficCircle.getCircleHeight(circle) / 2 - valueBounds.top - valueBounds.height() / 2;
        // With circle width 300, value bounds left 1 and width 80, and unit width 30, x = 150 - 1
        // - 40 - 15 = 94. The baseline centres the value's glyph box on the circle centre.
        canvas.drawText(value, x, y, valuePaint);

        // Unit
        x += valueBounds.width() + valueBounds.left - tmpBounds.left + unitPadding;
        // The unit shares the value's baseline and starts unitPadding after the value's right
        // edge, corrected by the unit's own left bearing.
        y = TrafficCircle.getCircleHeight(circle) / 2 - valueBounds.top - valueBounds.height() / 2;
        canvas.drawText(unit, x, y, unitPaint);

        // Arrow
        // 尽量垂直居中基准线
        x += tmpBounds.width() + arrowPadding;
        // The arrow follows the unit's right edge after arrowPadding. Its bitmap is centred
        // vertically on the circle centre rather than on the text baseline.
        y = TrafficCircle.getCircleHeight(circle) / 2 - arrowBitmap.getHeight() / 2;
        canvas.drawBitmap(arrowBitmap, x, y, arrowPaint);
    }

    /**
     * TopTextLine
     *
     * @param canvas
     */
    private void drawTopLine(Canvas canvas) {
        bottomPaint.getTextBounds(TrafficCircle.getData(circle).topText, 0, TrafficCircle.getData(circle).topText.length(), tmpBounds);
        // 水平居中
        float x = TrafficCircle.getCircleWidth(circle) / 2 - tmpBounds.left - tmpBounds.width() / 2;
        // Puts the top line's lowest pixel topLinePadding above the value's top. That top is taken
        // as the centre minus half the valueBounds height from the last value draw.
        float y = TrafficCircle.getCircleHeight(circle) / 2 - tmpBounds.bottom - valueBounds.height() / 2 - topLinePadding;
        canvas.drawText(TrafficCircle.getData(circle).topText, x, y, bottomPaint);
    }

    /**
     * BottomTextLine
     *
     * @param canvas
     */
    private void drawBottomLine(Canvas canvas, Paint paint) {
        bottomPaint.getTextBounds(TrafficCircle.getData(circle).bottomText, 0, TrafficCircle.getData(circle).bottomText.length(), tmpBounds);
        // 水平居中
        float x = TrafficCircle.getCircleWidth(circle) / 2 - tmpBounds.left - tmpBounds.width() / 2;
        // Mirrors the top line: the bottom text's highest pixel sits bottomLinePadding below the
        // value's lower edge.
        float y = TrafficCircle.getCircleHeight(circle) / 2 - tmpBounds.top + valueBounds.height() / 2 + bottomLinePadding;
        canvas.drawText(TrafficCircle.getData(circle).bottomText, x, y, paint);
    }

    @Override
    public void release() {
        // After this, init must run again before drawValueLine can draw the arrow.
        if (arrowBitmap != null) {
            arrowBitmap.recycle();
            arrowBitmap = null;
        }
    }


    /**
     * When true, the bottom line is drawn with pulsePaint, whose alpha pulses on a cosine timed
     * from pulseStart, instead of with bottomPaint.
     */
    private boolean pulsing = false;

    private long pulseStart = 0;


}
