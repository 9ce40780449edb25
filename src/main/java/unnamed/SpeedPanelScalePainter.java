/*
 * Draws the outer scale of a SpeedPanelView: a 270-degree arc, short ticks just outside it, and
 * fixed speed labels beyond the ticks. init loads radii, padding and paints, and isReady centres
 * the arc bounds in the panel. draw strokes the arc, one tick per graduationAngles entry and seven
 * labels. Ticks run between outerRadius and outerRadius + outerDeltaRadius about the panel centre,
 * and labels sit on labelRadius.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.qihoo.nettraffic.ui.component.SpeedPanelView;

public class SpeedPanelScalePainter implements ViewLayer {

    final SpeedPanelView speedPanel;
    
    /**
     * paint settings
     */
    private Paint outerLinePaint;
    private Paint textPaint;

    /**
     * paint parameters
     */
    private float outerRadius;
    private float outerDeltaRadius;
    private float labelRadius;
    private float textPadding;
    
    /**
     * the bounds for the arc 
     */
    private RectF arcBounds;
    
    /**
     * angles of the graduation marks, in degrees
     */
    private final double[] graduationAngles = 
            new double[] { 0, 45, 90, 135, 180, 225, 315, 330};

    
    /**
     * helper parameters
     */
    private Rect textBounds;
    
    private SpeedPanelScalePainter (SpeedPanelView speedPanel) {
        this.speedPanel = speedPanel;
        
        // arc settings
        this.outerLinePaint = null;
        this.textPaint = null;
        this.outerRadius = 0f;
        this.outerDeltaRadius = 0f;
        this.labelRadius = 0F;
        this.textPadding = 0f;
        this.arcBounds = null;
        
        // helper parameters
        this.textBounds = new Rect();
    }
    
    public SpeedPanelScalePainter (SpeedPanelView speedPanel, SpeedPanelConstructorTag tag) {
        this(speedPanel);
    }
    
    
    @Override
    public void init(Context context) {
       
        Resources res = context.getResources();
        
        // arc settings
        outerRadius = res.getDimension(DimenRes.netspeed_measure_outer_radius);
        outerDeltaRadius = res.getDimension(DimenRes.netspeed_measure_outer_delta_radius);
        textPadding = res.getDimension(DimenRes.netspeed_measure_graduation_text_padding);
        
        // Labels sit textPadding beyond the tick tips; outerRadius 120, delta 10 and padding 8
        // give a labelRadius of 138.
        labelRadius = outerRadius + outerDeltaRadius + textPadding;
        
        outerLinePaint = new Paint();
        outerLinePaint.setAntiAlias(true);
        outerLinePaint.setColor(res.getColor(ResColor.netspeed_measure_panel_outer_line_color));
        outerLinePaint.setStyle(Paint.Style.STROKE);
        
        float stopWidth = res.getDimension(DimenRes.netspeed_measure_outer_arc_width);
        outerLinePaint.setStrokeWidth(stopWidth);
        
        // text settings
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(res.getColor(ResColor.n_common_font_color_4));
    
        float textSize = res.getDimension(DimenRes.n_common_font_size_e);
        textPaint.setTextSize(textSize);        
    }
    
    @Override
    public boolean isReady() {
        
        // arc bounds
        arcBounds = new RectF();
        
        arcBounds.left = (SpeedPanelView.getPanelWidth(speedPanel) - outerRadius * 2f) / 2f;
        arcBounds.top = (SpeedPanelView.getPanelHeight(speedPanel) - outerRadius * 2f) / 2f;

        arcBounds.right = arcBounds.left + outerRadius * 2f;
        arcBounds.bottom = arcBounds.top + outerRadius * 2f;
        
        return true;
    }
    
    @Override
    public void draw(Canvas canvas) {
        // draw arc
        canvas.drawArc(arcBounds, 135f, 270f, false, outerLinePaint);
        // graduationAngles go counter-clockwise from east because drawGraduation subtracts the
        // sine from y. So 0 is the right end, 90 the top, and 225 the bottom-left arc start.
        for(int i=0; i<graduationAngles.length; ++i){
            drawGraduation(canvas, graduationAngles[i]);
        }
        
        drawLabels(canvas);
    }

    @Override
    public void release() {
        
    }
    
    /**
     * Each tick runs radially inward. At 90 degrees, with centre (200, 200), radius 120 and delta
     * 10, it goes from (200, 70) to (200, 80).
     */
    private void drawGraduation(Canvas canvas, double angle) {
        
        double angleSin = Math.sin(angle / 180 * Math.PI);
        double angleCos = Math.cos(angle / 180 * Math.PI);
        
        float startX = (SpeedPanelView.getPanelWidth(speedPanel) / 2) + (float) ((outerRadius + outerDeltaRadius) * angleCos);
        float startY = (SpeedPanelView.getPanelHeight(speedPanel) / 2) - (float) ((outerRadius + outerDeltaRadius) * angleSin);
        float stopX = (SpeedPanelView.getPanelWidth(speedPanel) / 2) + (float) (outerRadius * angleCos);
        float stopY = (SpeedPanelView.getPanelHeight(speedPanel) / 2) - (float) (outerRadius * angleSin);
        
        canvas.drawLine(startX, startY, stopX, stopY, outerLinePaint);
        
    }
    
    /**
     * Each label is offset by its measured text bounds, so the glyph box rather than the baseline
     * origin touches the label circle on the side facing the centre.
     */
    private void drawLabels(Canvas canvas) {
        
        String label = "128K";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // x puts the right edge of the "128K" box exactly on the circle's leftmost point, cx −
        // labelRadius.
        float x= SpeedPanelView.getPanelWidth(speedPanel) / 2 - labelRadius - textBounds.left - textBounds.width();
        float y= (SpeedPanelView.getPanelHeight(speedPanel) / 2) + textBounds.bottom + (textBounds.height()/2);
        canvas.drawText(label, x, y, textPaint);
        
        
        label = "5M";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The left edge of the "5M" box lands on the rightmost point, cx + labelRadius.
        x= SpeedPanelView.getPanelWidth(speedPanel) / 2 + labelRadius - textBounds.left;
        y= (SpeedPanelView.getPanelHeight(speedPanel) / 2) + textBounds.bottom + (textBounds.height()/2);
        canvas.drawText(label, x, y, textPaint);
        
        
        // "512K" sits centred above the 90-degree tick, with its bottom edge labelRadius
        // above the centre.
        label = "512K";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        x= SpeedPanelView.getPanelWidth(speedPanel) / 2 - textBounds.left - textBounds.width()/2;
        y= SpeedPanelView.getPanelHeight(speedPanel) / 2 - labelRadius - textBounds.top - textBounds.height();
        canvas.drawText(label, x, y, textPaint);        
        
        
        // sin pi/4
        float sinPQ = (float) (labelRadius * Math.sin(Math.PI / 4));
        
        // "0K" hangs below-left of the lower-left diagonal point, with its right edge at cx −
        // sinPQ and its top edge at cy + sinPQ.
        label = "0K";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        x= SpeedPanelView.getPanelWidth(speedPanel) / 2 - sinPQ - textBounds.left - textBounds.width();
        y= SpeedPanelView.getPanelHeight(speedPanel) / 2 + sinPQ - textBounds.top;
        canvas.drawText(label, x, y, textPaint);        
        
        // "256K" sits above-left of the upper-left point, with its bottom edge at cy − sinPQ.
        label = "256K";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        x= SpeedPanelView.getPanelWidth(speedPanel) / 2 - sinPQ - textBounds.left - textBounds.width();
        y= SpeedPanelView.getPanelHeight(speedPanel) / 2 - sinPQ - textBounds.bottom;
        canvas.drawText(label, x, y, textPaint);
        
        // "1M" mirrors "256K" at the upper right, with its left edge at cx + sinPQ.
        label = "1M";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        x= SpeedPanelView.getPanelWidth(speedPanel) / 2 + sinPQ - textBounds.left;
        y= SpeedPanelView.getPanelHeight(speedPanel) / 2 - sinPQ - textBounds.bottom;
        canvas.drawText(label, x, y, textPaint);        
        
        
        // angle pi/6
        label = "10M";
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The top-left corner of "10M" lands 30 degrees below the right end, since y grows
        // downward. For labelRadius 138 that is (cx + 119.5, cy + 69).
        x= (float) (SpeedPanelView.getPanelWidth(speedPanel) / 2) + (float)(labelRadius * Math.cos(Math.PI / 6)) - textBounds.left;
        y= (float) (SpeedPanelView.getPanelHeight(speedPanel) / 2) + (float)(labelRadius * Math.sin(Math.PI / 6)) - textBounds.top;
        canvas.drawText(label, x, y, textPaint);
    }
    
}
