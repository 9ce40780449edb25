/*
 * Draws the coloured 270-degree arc of a SpeedPanelView gauge. init loads the radius and stroke
 * width and creates the paint. isReady must follow init and precede draw: it centres the arc
 * bounds and builds a sweep gradient from the panel's current size. In Android's
 * clockwise-from-east angles the arc starts at 135 degrees (bottom-left), passes the top and ends
 * at 45 degrees.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.qihoo.nettraffic.ui.component.SpeedPanelView;

public class SpeedPanelArcPainter implements ViewLayer {

    final SpeedPanelView speedPanel;

    private Context context;
    
    /**
     * the paint properties
     */
    private Paint arcPaint;

    /**
     * the radius of the arc
     */
    private float radius;

    /**
     * the bounds for the arc 
     */
    private RectF arcBounds;
    
    private Matrix matrix;
    
    
    private SpeedPanelArcPainter (SpeedPanelView speedPanel) {
        this.speedPanel = speedPanel;
        
        // common settings
        this.context = null;
        
        //arc settings
        arcPaint = null;
        radius = 0f;
        arcBounds = null;
        
        matrix = new Matrix();
    }
    
    public SpeedPanelArcPainter (SpeedPanelView speedPanel, SpeedPanelConstructorTag tag) {
        this(speedPanel);
    }
    
    
    @Override
    public void init(Context context) {
        
        this.context = context;
        
        Resources res = this.context.getResources();
        
        // arc settings
        radius = res.getDimension(DimenRes.netspeed_measure_inner_radius);
        
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        
        float stopWidth = res.getDimension(DimenRes.netspeed_measure_inner_arc_width);
        arcPaint.setStrokeWidth(stopWidth);
    }
    
    /**
     * The panel size is read on each call, so calling it again after a resize rebuilds the bounds
     * and the shader; it always returns true.
     */
    @Override
    public boolean isReady() {
        
        // arc bounds
        arcBounds = new RectF();
        
        // Centres a square of side 2 × radius; a 400-wide panel with radius 150 gives left = (400
        // − 300) / 2 = 50 and right = 350.
        arcBounds.left = (SpeedPanelView.getPanelWidth(speedPanel) - radius * 2f) / 2f;
        arcBounds.top = (SpeedPanelView.getPanelHeight(speedPanel) - radius * 2f) / 2f;

        arcBounds.right = arcBounds.left + radius * 2f;
        arcBounds.bottom = arcBounds.top + radius * 2f;
        
        Resources res = this.context.getResources();
        
        // create sweep gradient
        int[] colors = new int[] {
                res.getColor(ResColor.netspeed_measure_panel_blue), 
                res.getColor(ResColor.netspeed_measure_panel_yellow_color), 
                res.getColor(ResColor.netspeed_measure_panel_red_color) 
                };
        // Blue sits at 0, yellow at half a turn and red at three quarters, and red holds from 0.75
        // to the end.
        float[] positions = new float[] { 0f, 0.5f, 0.75f };
        
        Shader shader = new SweepGradient(SpeedPanelView.getPanelWidth(speedPanel) / 2, 
                                          SpeedPanelView.getPanelHeight(speedPanel) / 2, 
                                          colors, 
                                          positions);
        
        // rotate the gradient so that it starts where the arc starts
        shader.getLocalMatrix(matrix);
        matrix.reset();
        // A sweep gradient starts at east and runs clockwise, so a 135-degree turn puts blue at
        // the arc's start. Yellow then lands at 315 degrees, and red at 405, which is the arc's
        // end at 45 degrees.
        matrix.postRotate(135f, SpeedPanelView.getPanelWidth(speedPanel) / 2,
                SpeedPanelView.getPanelHeight(speedPanel) / 2);
        shader.setLocalMatrix(matrix);
        
        arcPaint.setShader(shader);
        
        return true;
    }
    
    @Override
    public void draw(Canvas canvas) {
        // draw arc
        canvas.drawArc(arcBounds, 135f, 270f, false, arcPaint);
    }

    @Override
    public void release() {
        
    }
    
}
