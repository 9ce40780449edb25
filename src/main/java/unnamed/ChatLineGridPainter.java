/*
 * Draws the grid behind a ChatLineView as a ViewLayer: a vertical axis at the chart's left edge
 * and four horizontal lines spaced evenly down the chart. init must run first, because it creates
 * the paint and fixes the spacing from the chart height at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.qihoo.nettraffic.ui.component.ChatLineView;

public class ChatLineGridPainter implements ViewLayer {

    final ChatLineView chatLineView;
    
    private Paint gridPaint;
    
    private float gridStep;
    
    private ChatLineGridPainter (ChatLineView chatLine) {
        chatLineView = chatLine;
        
        gridPaint = null;
        gridStep = 0f;
    }
    
    public ChatLineGridPainter (ChatLineView chatLineView, ChatLineViewConstructorTag tag) {
        this(chatLineView);
    }
    
    @Override
    public void init(Context context) {
        
        // The spacing is a quarter of the height and is taken only once. With height 200 the lines
        // fall at y = 50, 100, 150 and 200, so the last one lies on the chart's bottom edge.
        gridStep = ChatLineView.getChartHeight(chatLineView) / 4f;
        
        Resources res = context.getResources();
        
        // paint coordinates
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(res.getColor(ResColor.nettraffic_quota_detail_line_color));
        gridPaint.setStyle(Paint.Style.STROKE);
        
        float stopWidth = res.getDimension(DimenRes.chatline_grid_line_stroke);
        gridPaint.setStrokeWidth(stopWidth);
        
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        
        // The axis runs from the top of the view (y = 0) down to the chart's bottom.
        canvas.drawLine(ChatLineView.getChartLeft(chatLineView), 0, 
            ChatLineView.getChartLeft(chatLineView), ChatLineView.getChartHeight(chatLineView), gridPaint);
        
        float startX = ChatLineView.getChartLeft(chatLineView);
        float stopX = ChatLineView.getChartLeft(chatLineView) + ChatLineView.getChartWidth(chatLineView);
        
        float startY = gridStep;
        for(int i=0; i<4; ++i) {
            canvas.drawLine(startX, startY, stopX, startY, gridPaint);
            startY += gridStep;
        }
        
    }

    @Override
    public void release() {
        
    }

}
