package unnamed;

import android.view.ViewTreeObserver;

import com.qihoo.vpnmaster.views.ArcAnim;

/**
 * Grows the arc a step before each frame until it covers the score (100 is a full ring), and
 * counts the shown score up with it.
 */
public class ArcAnimPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ArcAnim arc;

    public ArcAnimPreDrawListener(ArcAnim arc) {
        this.arc = arc;
    }

    @Override
    public boolean onPreDraw() {
        float end = ArcAnim.getScore(arc) * 3.6f;
        if (ArcAnim.getArcY(arc) < end) {
            ArcAnim.setArcY(arc, Math.min(end, ArcAnim.getArcY(arc) + 7.2f));
            ArcAnim.setScoreText(arc, (int) (ArcAnim.getArcY(arc) / 3.6f));
            arc.invalidate();
        }
        return true;
    }
}
