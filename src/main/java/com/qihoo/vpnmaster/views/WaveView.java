package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.qihoo.vpnmaster.R;

/**
 * The level as water: a rectangle in vpn_above_wave_color filled up to vpn_progress percent of
 * the height, over vpn_blow_wave_color. openAnim turns the drawing on and off.
 */
public class WaveView extends View {
    private final Paint above = new Paint();
    private final int belowColor;
    private final int progress;
    private boolean animating = true;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.vpn_WaveView);
        above.setColor(a.getColor(R.styleable.vpn_WaveView_vpn_above_wave_color, 0xff33b5e5));
        belowColor = a.getColor(R.styleable.vpn_WaveView_vpn_blow_wave_color, 0xffe0f4fb);
        progress = a.getInt(R.styleable.vpn_WaveView_vpn_progress, 0);
        a.recycle();
    }

    public void openAnim(boolean open) {
        animating = open;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(belowColor);
        if (animating) {
            int h = getHeight();
            canvas.drawRect(0, h - h * progress / 100f, getWidth(), h, above);
        }
    }
}
