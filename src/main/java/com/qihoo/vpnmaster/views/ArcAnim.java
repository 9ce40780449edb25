/*
 * Draws one anti-aliased stroked arc that starts at the top and sweeps clockwise by arc_y degrees,
 * inside a square view 19 units wide, where a unit is the arc_padding dimension. Static accessors
 * let other code read and set the sweep angle and the score text, and read the score passed to the
 * constructor. init sizes the view and registers an ArcAnimPreDrawListener built with this view.
 */
package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.vpnmaster.R;

import unnamed.ArcAnimPreDrawListener;

public class ArcAnim extends View {

	private int blackColor = 0;

	private int whiteColor = 0xddf3f4f5;

	/**
	 * Base length read from R.dimen.arc_padding; the stroke widths, text size, arc bounds and view
	 * size are all multiples of it.
	 */
	private float unit;

	private RectF rectf;

	private Paint paint_black;

	private Paint paint_white;

	private int score;

	private int score_text;

	/**
	 * Sweep angle in degrees handed to drawArc; at its starting value of 0 nothing visible is
	 * drawn.
	 */
	private float arc_y = 0f;

	private OnAnimFinishListener animFinishListener;

	public ArcAnim(Context context, int score) {
		super(context);
		init(score);
	}

	public static float getArcY(ArcAnim arc) {
		return arc.arc_y;
	}

	public static int getScore(ArcAnim arc) {
		return arc.score;
	}

	public static int getScoreText(ArcAnim arc) {
		return arc.score_text;
	}

	public static void setArcY(ArcAnim arc, float arc_y) {
		arc.arc_y = arc_y;
	}

	public static void setScoreText(ArcAnim arc, int score) {
		arc.score_text = score;
	}

	public void init(int score) {
		this.score = score;
		unit = getResources().getDimension(R.dimen.arc_padding);

		paint_black = new Paint();
		paint_black.setAntiAlias(true);
		paint_black.setColor(blackColor);
		paint_black.setStrokeWidth(unit * 0.2f);
		paint_black.setStyle(Paint.Style.STROKE);

		paint_white = new Paint();
		paint_white.setAntiAlias(true);
		paint_white.setColor(whiteColor);
		paint_white.setTextSize(unit * 6f);
		paint_white.setStrokeWidth(unit * 0.4f);
		paint_white.setTextAlign(Paint.Align.CENTER);
		paint_white.setStyle(Paint.Style.STROKE);

		rectf = new RectF();
		// The oval is inset half a unit on each side, so the 0.4-unit stroke (0.2 on each side of
		// the path) stays inside the view; with a unit of 10 px it spans 5..185 in a 190 px
		// square.
		rectf.set(unit * (0.5f), unit * (0.5f), unit * (18.5f), unit * (18.5f));
		setLayoutParams(new ViewGroup.LayoutParams((int) (unit * (19.0f)), (int) (unit * 19f)));
		// Each call to init adds another pre-draw listener.
		getViewTreeObserver().addOnPreDrawListener(new ArcAnimPreDrawListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// -90 puts the start at 12 o'clock, and a positive arc_y sweeps clockwise; useCenter false
		// draws only the outline, in paint_white.
		canvas.drawArc(rectf, -90, arc_y, false, paint_white);
	}

	public void setAnimFinishListener(OnAnimFinishListener l) {
		animFinishListener = l;
	}

	public interface OnAnimFinishListener {
		/*
		 * 动画执行完毕
		 */
		public void onAnimFinish();
	}

}
