/*
 * Draws an animated water-in-a-glass gauge that shows the remaining traffic balance or, when the
 * balance is negative, the overdraft. setAllBalanceValue converts the amounts into a target
 * percent and calls invalidate. onDraw then moves level by one step per frame toward that percent,
 * calling invalidate again until the two are equal. drawBalance renders each frame in an offscreen
 * layer: a top rectangle, the water bitmap chosen by level, the foreground glass, and the label,
 * value and unit text. The green, yellow, red and foreground bitmaps must be set through the
 * setters before measuring and drawing, because onMeasure and drawBalance use them directly.
 */
package com.qihoo.nettraffic.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.math.BigDecimal;

import unnamed.TrafficUtils;

public class TrafficAniView extends ImageView {

    private static final String TAG = TrafficAniView.class.getSimpleName();
    private Bitmap bitmapGreen, bitmapYellow,bitmapRed, bitmapFG;      // 各余量区间的水位图及前景玻璃杯
    private Bitmap currentBitmap;      // 当前使用的水位图

    private int level = 100;       // 动画当前的百分比
    private double remainBalance;  // 余量
    private double totalBalance;   // 总量
    private double overAmount;  // 超额
    private int percent;           // 余量占总的百分比
    private float fillHeight = 0;          // 从顶部开始被扣除的空余部分高度
    private float viewWidth = 0;           // 水杯座的View的宽度
    private float viewHeight = 0;          // 水杯座的View的高度
    private final Context context;

    private boolean overLimit = false;         // 是否超额

    private float textSize = 25;           // 标签及单位文字大小
    private float bigTextSize = 80;
    private float textGap = 10;            // 余额的数字与单位之间的间距
    private String valueText;
    private String unitText;
    private boolean isFull = false;
    private boolean isEmpty = false;

    private int windowWidth = 480; //默认480

    public TrafficAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        updateViewSize(context);

        // Both balances are still 0.0 here, so isFull and isEmpty both start true until
        // setAllBalanceValue recomputes them.
        if(compareAmounts(totalBalance,remainBalance) == 0)
            isFull = true;

        if(compareAmounts(remainBalance,0) == 0)
            isEmpty  = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // level starts at 100 and moves one step per frame toward percent: it drains while above,
        // rises while below, and draws the final frame once equal.
        if (level > percent && level>=0) {
            //画填充
            level--;
            // The empty top height maps level onto viewHeight minus a 15-pixel margin at each end.
            // For example, with viewHeight 330 and level 50 it is 300 * 50 / 100 + 15 = 165; the
            // cap keeps at least a 20-pixel strip of water at the bottom.
            fillHeight = (viewHeight - 30) * (100 - level) / 100f + 15;
            if(fillHeight > viewHeight - 15 - 5) {
                fillHeight = viewHeight - 15 - 5;
            }
            drawBalance(canvas, false);

            invalidate();
        } else if(level == percent && level<=100) {

            // The final frame overrides the margins: a full or overdrawn gauge removes the empty
            // part entirely, and an empty one removes the whole height.
            if( (level == 0 && overLimit) || (level == 100 && isFull))
                fillHeight = 0;
            else if(level == 0 && isEmpty)
                fillHeight = viewHeight;
            drawBalance(canvas,true);
        } else {
            //画填充
            level++;
            // When rising, the empty part never shrinks below the 15-pixel top margin.
            fillHeight = (viewHeight - 30) * (100 - level) / 100f + 15;
            if(fillHeight < 15) {
                fillHeight = 15;
            }
            drawBalance(canvas, false);

            invalidate();
        }
    }

    public void drawBalance(Canvas canvas, boolean isFinal) {

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // 画中间的填充
        Paint mPaint = new Paint();
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setColor(Color.argb(255, 255, 255, 255));
        mTextPaint.setColor(Color.argb(255, 255, 255, 255));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(textSize);

        // 保存画布状态
        int saveLayerID = canvas.saveLayer(0, 0, viewWidth + 0, viewHeight + 0, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The water colour follows level rather than percent, so it changes during the animation:
        // 10 or below is red, 11 to 30 is yellow, and above 30 is green.
        if(level <=10)
            currentBitmap = bitmapRed;
        else if(level <=30)
            currentBitmap = bitmapYellow;
        else
            currentBitmap = bitmapGreen;
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.FILL);
        // The rectangle marks the empty top part. Drawing the water bitmap over it with XOR keeps
        // water only where the rectangle is absent and clears the pixels where both overlap.
        canvas.drawRect(0, 0, viewWidth, fillHeight, mPaint);

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));   // 交叉取剩余的地方
        Matrix matrix = new Matrix();

        // The same uniform scale, viewWidth over the bitmap width, is used for both the water and
        // the glass, so it assumes the glass bitmap has the same width as the water bitmaps.
        matrix.setScale(this.viewWidth / currentBitmap.getWidth(), this.viewWidth / currentBitmap.getWidth());
        canvas.drawBitmap(currentBitmap, matrix, mPaint);   // 水的遮罩

        mPaint.setXfermode(null);  // 清除转换模式

        canvas.restoreToCount(saveLayerID);

        canvas.drawBitmap(bitmapFG, matrix, mPaint);  // 玻璃杯
        canvas.restoreToCount(saveLayerID);

		// 绘制文字
        mTextPaint.setTextSize(bigTextSize);

        if(level == 0 && overLimit) {
            canvas.drawText("超额", viewWidth / 2, viewHeight / 2 - mTextPaint.getTextSize() / 2 + mCenterTextPaint.getTextSize() / 5, mCenterTextPaint);


            // The text from formatSize is split so that its last character is the unit and
            // everything before it is the number.
            String overTrafficStr = TrafficUtils.formatSize(context, (long)(overAmount*1024));
            int overTrafficStrLength = overTrafficStr.length();

            valueText = overTrafficStr.substring(0,overTrafficStrLength - 1);
            // While animating, the fraction is dropped, so "1.5G" shows value "1" and unit "G";
            // only the final frame keeps "1.5".
            if(!isFinal) {
                if(valueText.contains(".")) {
                    valueText = valueText.substring(0, valueText.indexOf("."));
                }
            }
            unitText = overTrafficStr.substring(overTrafficStrLength - 1, overTrafficStrLength);

            canvas.drawText(valueText, viewWidth / 2, viewHeight / 2 + mTextPaint.getTextSize() / 2, mTextPaint);
        } else {
            canvas.drawText("剩余", viewWidth / 2, viewHeight / 2 - mTextPaint.getTextSize() / 2 + mCenterTextPaint.getTextSize() / 5, mCenterTextPaint);


            // 处理消耗流量单位不好看的问题
            double remain = totalBalance * level / 100;
            if (percent != level) {
                String tempString = TrafficUtils.formatSize(context, (long)(remain*1024));
                int tempLength = tempString.length();
                valueText = tempString.substring(0,tempLength - 1);
                if(!isFinal) {
                    if(valueText.contains("."))
                        valueText = valueText.substring(0, valueText.indexOf("."));
                }
                unitText = tempString.substring(tempLength - 1,tempLength);

                canvas.drawText(valueText, viewWidth / 2, viewHeight / 2 + mTextPaint.getTextSize() / 2, mTextPaint);
            } else {
                String tempString = TrafficUtils.formatSize(context, (long)(remainBalance*1024));
                int tempLength = tempString.length();
                valueText = tempString.substring(0,tempLength - 1);
                if(!isFinal) {
                    if(valueText.contains("."))
                        valueText = valueText.substring(0, valueText.indexOf("."));
                }
                unitText = tempString.substring(tempLength - 1,tempLength);

                canvas.drawText(valueText, viewWidth / 2, viewHeight / 2 + mTextPaint.getTextSize() / 2, mTextPaint);

            }
        }

        float unitWidth = mTextPaint.measureText(valueText);
        // The unit sits to the right of the centred value: its x is the view centre plus half the
        // value's width plus textGap.
        canvas.drawText(unitText, viewWidth / 2 + unitWidth / 2 + textGap, viewHeight / 2, mCenterTextPaint);

        canvas.restoreToCount(saveLayerID);

    }

    public void updateViewSize(Context context) {
        // Measured sizes are 0 before the first layout pass; onSizeChanged later overwrites these
        // fields with the real size.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }


    public void setmBitmapGreen(int green) {
        bitmapGreen = ((BitmapDrawable) this.getResources().getDrawable(green)).getBitmap();
    }

    public void setmBitmapFG(int fg) {
        bitmapFG = ((BitmapDrawable) this.getResources().getDrawable(fg)).getBitmap();
    }

    public void setmBitmapYellow(int yellow){bitmapYellow = ((BitmapDrawable) this
            .getResources().getDrawable(yellow)).getBitmap();}

    public void setmBitmapRed(int red){bitmapRed = ((BitmapDrawable) this
            .getResources().getDrawable(red)).getBitmap();}

    public int getmWindowWidth() {
        return windowWidth;
    }

    public void setmWindowWidth(int mWindowWidth) {
        this.windowWidth = mWindowWidth;

        // Sizes are scaled from a 480-pixel-wide reference using their current values. For
        // example, 720 turns textSize 25 into 37.5 and bigTextSize 80 into 120.
        textSize = mWindowWidth * textSize /480;
        bigTextSize = mWindowWidth * bigTextSize / 480;
        textGap = mWindowWidth * textGap / 480;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The view is always square: whichever width is chosen is also used as the height. The
        // non-EXACTLY branches need bitmapFG to be set already.
        if (widthMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            widthSize = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Use as much as we can.
            int w = getPaddingLeft() + getPaddingRight() + bitmapFG.getWidth();

            widthSize = Math.min(w, width);

        } else {
            //   The parent has not imposed any constraint on the child.
            widthSize = Math.max(100, getPaddingLeft() + getPaddingRight() + bitmapFG.getWidth());
        }

        setMeasuredDimension(widthSize, widthSize);

    }

    /**
     * Both amounts are rounded half-up to two decimals before comparing, so 9.996 and 10.0 count
     * as equal (both become 10.00).
     */
    private int compareAmounts(double a,double b) {
        BigDecimal aBigDecimal = new BigDecimal(a);
        aBigDecimal = aBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal bBigDecimal = new BigDecimal(b);
        bBigDecimal = bBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return aBigDecimal.compareTo(bBigDecimal);
    }
    /**
     * 更新view尺寸
     *
     */
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, ow, oh);
    }

    public void setAllBalanceValue(double total,double remain) {
        // 确认是正常计算流量，还是已经超额

        if(remain>=0) {
            totalBalance = total;
            remainBalance = remain;
            isFull = compareAmounts(totalBalance,remainBalance) == 0;
            isEmpty = compareAmounts(remainBalance,0) == 0;

            // percent is truncated. A small positive remainder such as 3 of 1000 gives 0, which is
            // raised to 1 so the gauge does not look empty or use the empty-state drawing.
            percent = (int) ((100 * remain) / total);
            if(percent == 0 && remain > 0) {
                percent  = 1;
            }
			overLimit = false;
            invalidate();
        } else {
            // A negative remainder is treated as an overdraft and passed on as a positive amount.
            setOverdraft(total,0-remain);
        }

    }

    private void setOverdraft(double total,double amount) {
        totalBalance = total;
        overAmount = amount;
        overLimit = true;
        // A percent of 0 makes onDraw drain to level 0, where overLimit switches the text to the
        // overdraft label and amount.
        percent = 0;
        invalidate();
    }


}
