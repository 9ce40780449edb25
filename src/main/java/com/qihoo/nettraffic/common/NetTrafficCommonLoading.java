/*
 * Makes a vertical, centered layout that inflates a loading view and plays a six-step bounce on
 * its icon: squash, stretch, rise, fall, squash, stretch. When its window becomes visible it
 * builds the animation set once, resets it on later calls, and posts message 1 with arg 10 to the
 * handler after 40 ms. When the window is hidden it clears the icon's animation. The static
 * accessors let the animation listener and the handler reach the set, icon and handler.
 */
package com.qihoo.nettraffic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import unnamed.ResourceIds;
import unnamed.LayoutIds;
import unnamed.LoadingAnimationListener;
import unnamed.LoadingHandler;

public class NetTrafficCommonLoading extends LinearLayout {
	private final Context mContext;
	private boolean mAnimationBuilt = false;
	private ImageView mLoadingIcon;
	private AnimationSet mAnimationSet;
	public int playCount = 0;
	/**
	 * The handler holds only a weak reference to this view, so a pending message does not keep the
	 * view reachable.
	 */
	private final LoadingHandler mHandler = new LoadingHandler(new WeakReference<NetTrafficCommonLoading>(this));

	// Accessors used by the animation listener and the handler
	public static AnimationSet getAnimationSet(NetTrafficCommonLoading loading) {
		return loading.mAnimationSet;
	}

	public static ImageView getLoadingIcon(NetTrafficCommonLoading loading) {
		return loading.mLoadingIcon;
	}

	public static LoadingHandler getHandler(NetTrafficCommonLoading loading) {
		return loading.mHandler;
	}

	public NetTrafficCommonLoading(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		mContext = context;

		initViews();
	}

	private void initViews() {
		// Passing this as root attaches the inflated children to this layout, so the icon lookup
		// must come after this call.
		inflate(mContext, LayoutIds.nettraffic_common_loading_anim, this);
		mLoadingIcon = (ImageView) findViewById(ResourceIds.common_loading_icon);
		// False means the set does not share one interpolator, so each child keeps the accelerate
		// or decelerate interpolator it is given below.
		mAnimationSet = new AnimationSet(false);
		mAnimationSet.setAnimationListener(new LoadingAnimationListener(this));
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		if (visibility == View.VISIBLE) {
			buildAnimations(10);

			// The message has what 1, arg1 10 (the same value as startTime) and arg2 -1, and is
			// posted 2 * 20 = 40 ms later.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(1, 10, -1), 2 * 20);
		} else {
			mLoadingIcon.clearAnimation();
		}
	}

	/**
	 * startTime divides every timing, so 10 gives 128 and 96 ms steps, and zero would throw
	 * ArithmeticException.
	 */
	private void buildAnimations(int startTime) {
		// After the first build this only resets the set, so a different startTime on a later call
		// has no effect.
		if (mAnimationBuilt) {
			mAnimationSet.reset();

		} else {
			mAnimationBuilt = true;

			// With startTime 10, duration is 1280 / 10 = 128 ms and the interpolator factor k is
			// 14.
			int duration = 128 * 10 / startTime;
			final float k = 1.4f * startTime;
			final float translateDistance = 1.40f;

			// The decelerating scale
			// 1st interval
			final ScaleAnimation scaleAnimation1 = new ScaleAnimation(
					1.000f, 1f * 1.2f,
					1.000f, 1f * 0.75f,
					Animation.RELATIVE_TO_SELF, 0.5f,// scale center
					Animation.RELATIVE_TO_SELF, 1.0f);// scale center
			scaleAnimation1.setDuration(duration);
			scaleAnimation1.setInterpolator(new DecelerateInterpolator(k));
			mAnimationSet.addAnimation(scaleAnimation1);

			// The acceleration scale
			// 2nd interval
			final int durationAccelerate = 96 * 10 / startTime;
			// 0.8333 is the reciprocal of 1.2, so this undoes the first widening, while 1.6667
			// against the 0.75 squash gives a height factor of 1.25.
			final ScaleAnimation scaleAnimation2 = new ScaleAnimation(
					1f,
					1f * 1.0f * 0.8333333f,
					1f, 1.6666666f,
					Animation.RELATIVE_TO_SELF, 0.5f,// scale center
					Animation.RELATIVE_TO_SELF, 1.0f);// scale center
			scaleAnimation2.setDuration(durationAccelerate);
			scaleAnimation2.setStartOffset(duration);
			scaleAnimation2.setInterpolator(new AccelerateInterpolator(k));
			mAnimationSet.addAnimation(scaleAnimation2);

			// The decelerating translate up
			// 3rd interval
			final int startOffset2 = duration + durationAccelerate - 160 / startTime;
			final int durationAccelerate2 = 96 * 10 / startTime;
			// The icon moves up by 1.4 times its own height.
			final TranslateAnimation translateAnimation1 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1f * translateDistance);
			translateAnimation1.setDuration(durationAccelerate2);
			translateAnimation1.setInterpolator(new DecelerateInterpolator(k));
			translateAnimation1.setStartOffset(startOffset2);
			mAnimationSet.addAnimation(translateAnimation1);

			// The accelerating translate down
			// 4th interval
			final int durationAccelerate3 = 128 * 10 / startTime;
			// 208 + 96 + 32 = 336 ms, which leaves a 32 ms hold at the top before the fall.
			final int startOffset3 = startOffset2 + durationAccelerate2 + 32;
			final TranslateAnimation translateAnimation2 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1f * translateDistance);
			translateAnimation2.setDuration(durationAccelerate3);
			translateAnimation2.setInterpolator(new AccelerateInterpolator(k));
			translateAnimation2.setStartOffset(startOffset3);
			mAnimationSet.addAnimation(translateAnimation2);

			// The decelerating scale
			// 5th interval
			final int durationAccelerate4 = 96 * 10 / startTime;
			// 336 + 128 - 16 = 448 ms, so the landing squash starts 16 ms before the fall ends.
			final int startOffset4 = startOffset3 + durationAccelerate3 - 160 / startTime;
			final ScaleAnimation scaleAnimation3 = new ScaleAnimation(
					1.000f, 1f * 1.2f,
					1.000f, 1f * 0.6f,
					Animation.RELATIVE_TO_SELF, 0.5f,// scale center
					Animation.RELATIVE_TO_SELF, 1.0f);// scale center
			scaleAnimation3.setDuration(durationAccelerate4);
			scaleAnimation3.setStartOffset(startOffset4);
			scaleAnimation3.setInterpolator(new DecelerateInterpolator(k));
			mAnimationSet.addAnimation(scaleAnimation3);

			// The acceleration scale
			// 6th interval
			final int durationAccelerate5 = 128 * 10 / startTime;
			// 448 + 96 = 544 ms, and with its 128 ms duration the whole sequence ends at 672 ms.
			final int startOffset5 = startOffset4 + durationAccelerate4;
			final ScaleAnimation scaleAnimation4 = new ScaleAnimation(
					1f,
					1f * 1.0f * 0.8333333f,
					1f, 1f * 1.0f * 1.3333334f,
					Animation.RELATIVE_TO_SELF, 0.5f,// scale center
					Animation.RELATIVE_TO_SELF, 1.0f);// scale center
			scaleAnimation4.setDuration(durationAccelerate5);
			scaleAnimation4.setStartOffset(startOffset5);
			scaleAnimation4.setInterpolator(new AccelerateInterpolator(k));
			mAnimationSet.addAnimation(scaleAnimation4);
		}
	}
}
