package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qihoo.vpnmaster.views.Rotate3d;

/**
 * When the first half-turn of a card ends, turns it the rest of the way back to face the user
 * (position 0: front to back, 1: back to front).
 */
public class RotationAnimationListener implements Animation.AnimationListener {
    final int position;
    final View view;
    final View other;

    public RotationAnimationListener(int position, View view, View other) {
        this.position = position;
        this.view = view;
        this.other = other;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Rotate3d rotation = new Rotate3d(position == 0 ? 90 : -90, 0, view.getWidth() / 2.0f,
                view.getHeight() / 2.0f, 50.0f, false);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        view.startAnimation(rotation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
