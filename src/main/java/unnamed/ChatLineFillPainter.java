/*
 * Paints the filled area under a ChatLineView's line as one ViewLayer. init builds a fill paint
 * with a vertical gradient that fades from the highlight colour to transparent. draw traces a
 * closed path from the chart's bottom-left corner through every value point and back along the
 * bottom, then fills it. All geometry is read from the chart view on each draw, so layout changes
 * apply without calling init again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.qihoo.nettraffic.ui.component.ChatLineView;

public class ChatLineFillPainter implements ViewLayer {

    final ChatLineView chatLineView;
    
    private Context context;
    /**
     * paint settings
     */
    private Paint fillPaint;

    /**
     * to hold the fill path
     */
    private Path fillPath;

    private ChatLineFillPainter (ChatLineView chatLine) {
        chatLineView = chatLine;
        context = null;
        fillPaint = null;
        fillPath = new Path();
    }
    
    public ChatLineFillPainter (ChatLineView chatLineView, ChatLineViewConstructorTag tag) {
        this(chatLineView);
    }
    
    /**
     * Must run before draw, because fillPaint stays null until here.
     */
    @Override
    public void init(Context context) {
        
        this.context = context;
        
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        
        Resources res = this.context.getResources();
        
        int startColor = res.getColor(ResColor.chatline_highlight_start_color);
        int endColor = res.getColor(ResColor.nettraffic_transparent);
        
        // The gradient ends 1.4 unit heights down; with a unit height of 100 it is fully
        // transparent at y = 140, and CLAMP keeps that end colour below it.
        int maxY = (int) (ChatLineView.getUnitHeight(chatLineView) * 1.4);
        Shader gradient = new LinearGradient(0, 0, 0, maxY, startColor, endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
        
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn without values, so drawFill can rely on at least one point.
        if (ChatLineView.getValues(chatLineView) != null && ChatLineView.getValues(chatLineView).length > 0) {
            drawFill(canvas);            
        }
    }

    @Override
    public void release() {
        
    }
    
    /**
     * Point i sits at x = chartLeft + i × stepWidth and y = chartHeight − value × unitHeight; left
     * 10, step 20, height 200 and unit 2 put value 30 at index 2 on (50, 140).
     */
    private void drawFill(Canvas canvas) {
        
        float startX = ChatLineView.getChartLeft(chatLineView);
        float startY = ChatLineView.getChartHeight(chatLineView);
        
        // Reset lets the single Path be reused on every frame.
        fillPath.reset();
        fillPath.moveTo(startX, startY);

        for (int i = 0; i < ChatLineView.getValues(chatLineView).length; i++) {
            startX = ChatLineView.getChartLeft(chatLineView) + i * ChatLineView.getStepWidth(chatLineView);
            startY = ChatLineView.getChartHeight(chatLineView)
                    - ChatLineView.getValues(chatLineView)[i] * ChatLineView.getUnitHeight(chatLineView);
            fillPath.lineTo(startX, startY);
        }
        
        // close the area along the bottom of the chart
        fillPath.lineTo(startX, ChatLineView.getChartHeight(chatLineView));
        // The previous segment dropped from the last point to the bottom using startX from the
        // loop; this one returns to the start corner, and the FILL style treats the outline as
        // closed.
        fillPath.lineTo(ChatLineView.getChartLeft(chatLineView), ChatLineView.getChartHeight(chatLineView));
        
        canvas.drawPath(fillPath, fillPaint);
    }
    
}
