/*
 * UI-thread task posted by QuotaStatusObserver when the SIM slot is not done: it schedules a
 * refresh of the quota fragment, turns off the calibrating state on both the main and side
 * containers, and hides the side container.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.QuotaDetailFragment;

class QuotaHideRunnable implements Runnable {
    final QuotaStatusObserver owner;

    QuotaHideRunnable(QuotaStatusObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QuotaDetailFragment.scheduleRefresh(this.owner.fragment);
        this.owner.fragment.setCalibratingState(QuotaDetailFragment.getMainContainer(this.owner.fragment), false);
        this.owner.fragment.setCalibratingState(QuotaDetailFragment.getSideContainer(this.owner.fragment), false);
        // INVISIBLE keeps the side container's space in the layout, unlike GONE.
        QuotaDetailFragment.getSideContainer(this.owner.fragment).setVisibility(View.INVISIBLE);
    }
}
