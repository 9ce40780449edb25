package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qihoo.nettraffic.ui.firewall.FirewallActivityS2;

/**
 * Message 1 puts the firewall list into its screen in place of the loading view; the loader fills
 * it.
 */
public class RefreshHandler extends Handler {
    final FirewallActivityS2 activity;

    public RefreshHandler(FirewallActivityS2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || activity.destroyed) {
            return;
        }
        FirewallListView list = new FirewallListView(FirewallActivityS2.getContext(activity), activity);
        list.setItems(activity.items);
        FirewallActivityS2.setListView(activity, list);
        FirewallActivityS2.getListContainer(activity).addView(list);
        FirewallActivityS2.getListContainer(activity).setVisibility(View.VISIBLE);
        FirewallActivityS2.getLoadingView(activity).setVisibility(View.GONE);
    }
}
