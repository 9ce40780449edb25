/*
 * Draws the needle of a SpeedPanelView gauge and animates it between values. init loads radii and
 * paints and derives the angles that shape the needle, and isReady centres the pivot bounds. draw
 * paints a centre disc, the needle and a cap on top. animateTo records a start time, start value
 * and target. Each later draw interpolates by elapsed time and invalidates the panel until the
 * duration has passed. The needle angle in degrees is value + 135.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.qihoo.nettraffic.ui.component.SpeedPanelView;

public class SpeedPanelNeedlePainter implements ViewLayer {

    final SpeedPanelView speedPanel;
    
    /**
     * paint settings
     */
    private Paint needlePaint;
    private Paint centerPaint;

    /**
     * paint parameters
     */
    private float pointerRadius;
    private float pointerCircleRadius;
    private float innerCircleRadius;
    private float outerCircleRadius;
    
    /**
     * halfAngle is in radians, halfAngleDegrees is the same angle in degrees, and sweepAngle is
     * the arc the outline runs round the pivot.
     */
    private double halfAngle;
    private float halfAngleDegrees;
    private float sweepAngle;
    
    /**
     * the bounds for the neddle center 
     */
    private RectF pivotBounds;
    
    /**
     * to hold the needle path
     */
    private Path needlePath;

    /**
     * animation parameters
     */
    private float targetValue;
    private float startValue;
    private float currentValue;
    private long animStartTime;
    private long animDuration;
    private boolean animating;    
    
    private SpeedPanelNeedlePainter (SpeedPanelView speedPanel) {
        this.speedPanel = speedPanel;
        
        // needle settings
        needlePaint = null;
        centerPaint = null;
        pointerRadius = 0f;
        pointerCircleRadius = 0f;
        innerCircleRadius = 0f;
        outerCircleRadius = 0f;
        halfAngle = 0d;
        halfAngleDegrees = 0f;
        sweepAngle = 0f;
        
        pivotBounds = null;
        
        targetValue = 0f;
        startValue = 0f;
        currentValue = 0f;
        animStartTime = 0L;
        animDuration = 0L;
        animating  = false;
    }
    
    public SpeedPanelNeedlePainter (SpeedPanelView speedPanel, SpeedPanelConstructorTag tag) {
        this(speedPanel);
    }
    
    
    @Override
    public void init(Context context) {
        
        Resources res = context.getResources();
        
        // pointer settings
        pointerRadius = res.getDimension(DimenRes.netspeed_measure_pointer_radius);
        pointerCircleRadius = res.getDimension(DimenRes.netspeed_measure_pointer_circle_radius);
        
        innerCircleRadius = res.getDimension(DimenRes.netspeed_measure_pointer_radius_1);
        outerCircleRadius = res.getDimension(DimenRes.netspeed_measure_pointer_radius_2);
        
        // needle settings
        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setColor(res.getColor(ResColor.netspeed_measure_panel_pointer_color));
        
        // center settings
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(res.getColor(ResColor.netspeed_measure_panel_outer_line_color));
        
        // helper parameters
        halfAngle = Math.PI/2 - Math.asin(pointerCircleRadius / pointerRadius);
        halfAngleDegrees = (float)(halfAngle * 180 / Math.PI);
        sweepAngle = 360 - 2 * halfAngleDegrees;

        needlePath = new Path();
    }
    
    @Override
    public boolean isReady() {
        
        // pivot bounds
        pivotBounds = new RectF();
        
        pivotBounds.left = (SpeedPanelView.getPanelWidth(speedPanel) - pointerCircleRadius * 2f) / 2f;
        pivotBounds.top = (SpeedPanelView.getPanelHeight(speedPanel) - pointerCircleRadius * 2f) / 2f;

        pivotBounds.right = pivotBounds.left + pointerCircleRadius * 2f;
        pivotBounds.bottom = pivotBounds.top + pointerCircleRadius * 2f;
        
        return true;
    }
    
    @Override
    public void draw(Canvas canvas) {
        
        // bottom center circle
        canvas.drawCircle(SpeedPanelView.getPanelWidth(speedPanel)/2, SpeedPanelView.getPanelHeight(speedPanel)/2,
                innerCircleRadius, centerPaint);
        // Each animated frame computes start + (elapsed / duration) × (target − start); going from
        // 0 to 90 over 1000 ms, 250 ms in gives 22.5.
        if(animating){
            long currentTime = System.currentTimeMillis();
            long currentAnimDuration = currentTime - animStartTime;
            
            if(currentAnimDuration >= animDuration){
                currentValue = targetValue;
                animating = false;
            } else {
                // Guards against dividing by a zero duration.
                if(animDuration != 0)
                    currentValue = startValue + ((float)currentAnimDuration / (float)animDuration) * (targetValue - startValue);
                else 
                    currentValue = targetValue;
            }
            
            // Invalidating from draw requests the next frame. It is also called on the frame that
            // reaches the target, so one more non-animating frame follows.
            speedPanel.invalidate();
        } else {
            currentValue = targetValue;
        }
        
        // the scale starts at 135 degrees
        drawNeedle(canvas, currentValue + 135f);
        
        // center cap
        canvas.drawCircle(SpeedPanelView.getPanelWidth(speedPanel)/2, SpeedPanelView.getPanelHeight(speedPanel)/2,
                outerCircleRadius, centerPaint);
    }

    @Override
    public void release() {
        
    }
    
    /**
     * Builds the needle outline. It runs from the tip at pointerRadius along the angle to the
     * tangent point at angle + halfAngle. It then goes round the back of the pivot circle for
     * sweepAngle degrees and returns to the tip.
     */
    private void drawNeedle(Canvas canvas, float angle) {
        
        double radians = angle / 180.0 * Math.PI;
                
        float needleStartX = (SpeedPanelView.getPanelWidth(speedPanel) / 2) + (float) (pointerRadius * Math.cos(radians));
        float needleStartY = (SpeedPanelView.getPanelHeight(speedPanel) / 2) + (float) (pointerRadius * Math.sin(radians));
        float needleStopXL = (SpeedPanelView.getPanelWidth(speedPanel) / 2) + (float) (pointerCircleRadius * Math.cos(halfAngle + radians));
        float needleStopYL = (SpeedPanelView.getPanelHeight(speedPanel) / 2) + (float) (pointerCircleRadius * Math.sin(radians + halfAngle));
        
        
        needlePath.reset();
        
        needlePath.moveTo(needleStartX, needleStartY);
        needlePath.lineTo(needleStopXL, needleStopYL);
        // The arc begins at the tangent point just reached and ends at angle − halfAngleDegrees,
        // the mirrored tangent point; the final line back to the tip forms the needle's other
        // side.
        needlePath.arcTo(pivotBounds, angle + halfAngleDegrees, sweepAngle);
        needlePath.lineTo(needleStartX, needleStartY);
        
        canvas.drawPath(needlePath, needlePaint);
    }
    
    /**
     * animate needle to given value
     * @param v target value
     * @param millis animation duration in milliseconds
     */
    public void animateTo(float v, long millis){
        // The animation starts from currentValue as last set by draw, so changing the target
        // mid-animation continues from where the needle is shown.
        animStartTime = System.currentTimeMillis();
        animating = true;
        animDuration = millis;
        startValue = currentValue;
        targetValue = v;
    }
    
}
