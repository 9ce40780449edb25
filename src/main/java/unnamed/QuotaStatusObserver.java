/*
 * Observer for SMS content changes that checks whether the quota fragment's SIM slot is done and
 * posts the matching UI update to the UI thread. A done slot posts QuotaShowRunnable; any other
 * result posts QuotaHideRunnable. Nothing happens while the fragment has no activity, because both
 * the runnable posting and the UI work need one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qihoo.nettraffic.ui.QuotaDetailFragment;
import com.qihoo.vpnmaster.global.GlobalConfig;

public class QuotaStatusObserver extends SmsContentObserver {
    final QuotaDetailFragment fragment;

    public QuotaStatusObserver(QuotaDetailFragment frag, Context context) {
        super(context);
        this.fragment = frag;
    }

    @Override
    public void onSmsChanged() {
        Log.d(QuotaDetailFragment.TAG, "onStatusChange");
        Activity activity = this.fragment.getActivity();
        // getActivity() returns null when the fragment is not attached, so a change arriving then
        // is dropped.
        if (activity != null) {
            // The slot manager is looked up in the global module registry on every change, and the
            // slot is chosen by the fragment's SIM id.
            ISimSlotManager slotManager = (ISimSlotManager) GlobalConfig.instance().getModule(ISimSlotManager.class);
            SimSlot slot = slotManager.getSlot(QuotaDetailFragment.getSimId(this.fragment));
            // A missing slot counts as not done and takes the refresh-and-hide path.
            if (slot == null || !slot.isDone()) {
                activity.runOnUiThread(new QuotaHideRunnable(this));
                Log.d(QuotaDetailFragment.TAG, "onStatusChange: false");
            } else {
                Log.d(QuotaDetailFragment.TAG, "onStatusChange: true");
                // Only a slot that reports isDone shows the calibrating state.
                activity.runOnUiThread(new QuotaShowRunnable(this));
            }
        }
    }
}
