/*
 * Animation listener that swaps the order screen's animated image between two drawables on
 * alternate runs. It restarts the same animation each time it ends, so the animation keeps
 * looping.
 */
package unnamed;

import android.view.animation.Animation;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class ImageFlipListener implements Animation.AnimationListener {
    
    final TrafficOrder order;
    
    /**
     * Starts true, so the first run shows the first drawable; it is toggled after every end.
     */
    boolean flipped;

    public ImageFlipListener(TrafficOrder order) {
        this.order = order;
        flipped = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TrafficOrder.getAnimatedImage(order).startAnimation(animation);
        flipped = !flipped;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    	
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (flipped)
            TrafficOrder.getAnimatedImage(order).setImageResource(0x7f0200c6);
        else
            TrafficOrder.getAnimatedImage(order).setImageResource(0x7f0200c7);
    }
}
