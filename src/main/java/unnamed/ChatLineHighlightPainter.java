/*
 * Draws the chart line of a ChatLineView and a marker at every data point, as a ViewLayer. init
 * loads two radii and builds three paints. draw strokes a polyline through the values and then
 * stacks two discs at each point. Points use the same mapping as the fill layer: x = chartLeft + i
 * × stepWidth and y = chartHeight − value × unitHeight.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.qihoo.nettraffic.ui.component.ChatLineView;

public class ChatLineHighlightPainter implements ViewLayer {

    final ChatLineView chatLineView;
    
    /**
     * paint settings
     */
    private Paint linePaint;
    private Paint pointPaint;
    private Paint pointBorderPaint;

    /**
     * paint parameters
     */
    private float innerRadius;
    private float outerRadius;
    
    /**
     * to hold the line path
     */
    private Path path;

    private ChatLineHighlightPainter (ChatLineView chatLine) {
        chatLineView = chatLine;
        
        linePaint = null;
        pointPaint = null;
        pointBorderPaint = null;
        innerRadius = 0f;
        outerRadius = 0f;
    }
    
    public ChatLineHighlightPainter (ChatLineView chatLineView, ChatLineViewConstructorTag tag) {
        this(chatLineView);
    }
    
    /**
     * init must precede draw, since the paints and the path are null until it runs.
     */
    @Override
    public void init(Context context) {
        
        Resources res = context.getResources();
        
        // pointer settings
        innerRadius = res.getDimension(DimenRes.chatline_point_inner_radius);
        outerRadius = res.getDimension(DimenRes.chatline_point_outer_radius);
        
        // line properties
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(res.getColor(ResColor.chatline_highlight_line_color));
        linePaint.setStyle(Paint.Style.STROKE);
        
        float stopWidth = res.getDimension(DimenRes.chatline_highlight_line_stroke);
        linePaint.setStrokeWidth(stopWidth);
        
        // point properties
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(res.getColor(ResColor.chatline_highlight_line_color));
        
        // point border properties
        pointBorderPaint = new Paint();
        pointBorderPaint.setAntiAlias(true);
        pointBorderPaint.setStyle(Paint.Style.FILL);
        pointBorderPaint.setColor(res.getColor(ResColor.nettraffic_white));
        
        path = new Path();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no values nothing is drawn, and the check also lets drawHighlightLine read
        // values[0] directly.
        if (ChatLineView.getValues(chatLineView) != null && ChatLineView.getValues(chatLineView).length > 0) {
            // The line comes first so that the point markers are painted over it.
            drawHighlightLine(canvas);
            drawPoints(canvas);
        }
    }

    @Override
    public void release() {
        
    }
    
    /**
     * The path starts at point 0 and adds one segment to each later point. A single value leaves
     * only a moveTo, which strokes nothing visible.
     */
    private void drawHighlightLine(Canvas canvas) {
        
        float startX = ChatLineView.getChartLeft(chatLineView);
        float startY = ChatLineView.getChartHeight(chatLineView)
                - ChatLineView.getValues(chatLineView)[0] * ChatLineView.getUnitHeight(chatLineView);
        
        path.reset();
        path.moveTo(startX, startY);
        
        for(int i = 1; i < ChatLineView.getValues(chatLineView).length; ++i){
            startX = ChatLineView.getChartLeft(chatLineView) + i * ChatLineView.getStepWidth(chatLineView);
            startY = ChatLineView.getChartHeight(chatLineView)
                    - ChatLineView.getValues(chatLineView)[i] * ChatLineView.getUnitHeight(chatLineView);
            path.lineTo(startX, startY);
        }
        
        canvas.drawPath(path, linePaint);
    }
    
    private void drawPoints(Canvas canvas) {
        float startX = ChatLineView.getChartLeft(chatLineView);
        float startY = ChatLineView.getChartHeight(chatLineView);
        
        for (int i = 0; i < ChatLineView.getValues(chatLineView).length; i++) {
            startX = ChatLineView.getChartLeft(chatLineView) + i * ChatLineView.getStepWidth(chatLineView);
            startY = ChatLineView.getChartHeight(chatLineView)
                    - ChatLineView.getValues(chatLineView)[i] * ChatLineView.getUnitHeight(chatLineView);
            
            // The white outer disc goes down first and the line-coloured inner disc over it. This
            // leaves a white ring of width outerRadius − innerRadius whenever outer is larger.
            canvas.drawCircle(startX, startY, outerRadius, pointBorderPaint);
            canvas.drawCircle(startX, startY, innerRadius, pointPaint);
        }
        
    }

}
