/*
 * Handler for the quota detail fragment that holds the fragment weakly and refreshes its views on
 * message 1; messages arriving after the fragment has been collected are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.ui.QuotaDetailFragment;

import java.lang.ref.WeakReference;

public final class QuotaRefreshHandler extends Handler {
    private WeakReference fragmentRef;

    public QuotaRefreshHandler(QuotaDetailFragment frag) {
        this.fragmentRef = new WeakReference(frag);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the fragment has been collected; the message is then ignored.
        QuotaDetailFragment detailFragment = (QuotaDetailFragment) this.fragmentRef.get();
        if (detailFragment != null) {
            switch (msg.what) {
                case 1:
                    QuotaDetailFragment.refreshViewsOf(detailFragment);
                    return;
                // Any code other than 1 does nothing.
                default:
                    return;
            }
        }
    }
}
