/*
 * Draws a speed number and its unit centred on a SpeedPanelView, with the unit on a second line
 * below the number. init must run before draw, because it creates both paints and sets the
 * defaults "0" and "B/s". The static setters replace the strings between frames. The panel's width
 * and height are read at every draw, so the layout follows the view's size.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.qihoo.nettraffic.ui.component.SpeedPanelView;

public class SpeedPanelTextPainter implements ViewLayer {


    final SpeedPanelView panel;


    private Paint textPaint = null;

    private Paint unitPaint = null;

    private Rect textBounds = new Rect();

    private float centerPadding = 0;

    private float topPadding = 0;

    private String speedText = null;

    private String unitText = null;

    private SpeedPanelTextPainter(SpeedPanelView panel) {
        this.panel = panel;
    }

    public SpeedPanelTextPainter(SpeedPanelView panel, SpeedPanelConstructorTag marker) {
        this(panel);
    }

    /**
     * Stores the new text and returns it unchanged; the change appears on the next draw.
     */
    public static String setSpeedText(SpeedPanelTextPainter painter, String speedText) {
        painter.speedText = speedText;
        return speedText;
    }

    public static String setUnitText(SpeedPanelTextPainter painter, String unitText) {
        painter.unitText = unitText;
        return unitText;
    }

    @Override
    public void init(Context context) {
        Resources res = context.getResources();

        centerPadding = res.getDimension(R.dimen.netspeed_measure_speed_text_padding_center);
        topPadding = res.getDimension(R.dimen.netspeed_measure_speed_text_padding_top);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(res.getColor(R.color.n_common_font_color_3));
        float textSize = res.getDimension(R.dimen.n_common_font_size_a);
        textPaint.setTextSize(textSize);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(res.getColor(R.color.n_common_font_color_3));
        float unitSize = res.getDimension(R.dimen.n_common_font_size_e);
        unitPaint.setTextSize(unitSize);


        speedText = "0";
        unitText = "B/s";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // If a setter has set either string to null, the whole frame is skipped.
        if (speedText == null || unitText == null) {
            return;
        }


        textPaint.getTextBounds(speedText, 0, speedText.length(), textBounds);
        // Centres the glyph box rather than the advance width: panel width 200 with bounds left 2
        // and width 40 gives x = 100 - 2 - 20 = 78. Subtracting top, which is negative above the
        // baseline, puts the glyph top centerPadding below the panel centre.
        float x = SpeedPanelView.getPanelWidth(panel) / 2 - textBounds.left - textBounds.width() / 2;
        float y = SpeedPanelView.getPanelHeight(panel) / 2 + centerPadding - textBounds.top;

        canvas.drawText(speedText, x, y, textPaint);

        // Moves y from the number's baseline down to its lowest pixel, so that after the next
        // adjustment the unit's top lands topPadding below it.
        y += textBounds.bottom;

        unitPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        x = SpeedPanelView.getPanelWidth(panel) / 2 - textBounds.left - textBounds.width() / 2;
        y += topPadding - textBounds.top;

        canvas.drawText(unitText, x, y, unitPaint);
    }

    @Override
    public void release() {

    }
}
