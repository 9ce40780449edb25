/*
 * Posted to the UI thread by QuotaStatusObserver when the SIM slot reports done, it puts the quota
 * detail view into its calibrating look; QuotaHideRunnable undoes each of these steps.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.QuotaDetailFragment;

class QuotaShowRunnable implements Runnable {
    /**
     * The observer whose fragment supplies both containers.
     */
    final QuotaStatusObserver owner;

    QuotaShowRunnable(QuotaStatusObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Marks both containers as calibrating and makes the side container VISIBLE (0).
        this.owner.fragment.setCalibratingState(QuotaDetailFragment.getMainContainer(this.owner.fragment), true);
        this.owner.fragment.setCalibratingState(QuotaDetailFragment.getSideContainer(this.owner.fragment), true);
        QuotaDetailFragment.getSideContainer(this.owner.fragment).setVisibility(View.VISIBLE);
    }
}
